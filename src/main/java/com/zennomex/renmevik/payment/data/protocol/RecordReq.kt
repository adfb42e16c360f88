/*
 * Request carrying user id, page size, limit and flag, in that order.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class RecordReq(
        val userid: String,
        val pageSize: Int,
        val limit: Int,
        val flag: Int
) : BaseReq()
