package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * Paged coupon list request; page and limit are passed through unchecked.
 */
class CouponListReq (

    val userid : String,
    val page : Int,
    val limit : Int,
    // 1 = usable now, 2 = history (used or expired)
    val flag : Int = 1
) : BaseReq(){

}
