/*
 * Carries a chosen coupon's id and its price as read-only values.
 */
package com.zennomex.renmevik.provider.event

class ChoiceUsableCouponEvent constructor(price: Float,
                                          couponId: Int){
    val price = price

    val couponId = couponId

}
