/*
 * Mutable paged request keyed by user id; limit comes before page.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class RecordListReq(
        var userid: String,
        var limit: Int,
        var page: Int
) : BaseReq()
