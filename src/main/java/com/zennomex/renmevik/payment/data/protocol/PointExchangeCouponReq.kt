/*
 * Data class with mutable id and userid, so both can be reassigned after construction.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class PointExchangeCouponReq(
        var id: Int,
        var userid: String):BaseReq()
