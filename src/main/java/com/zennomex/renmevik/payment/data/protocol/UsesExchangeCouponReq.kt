/*
 * Mutable paged request with a type filter and no user id.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class UsesExchangeCouponReq(
        var type: Int,
        var limit: Int,
        var page: Int
) : BaseReq()
