package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 可选优惠券: a coupon with its selection mark
 */
class SelectCouponBean(
    val id: Int,
    val amount: Float,
    val endtime: String,
    val limitprice: Int,
    val title: String,
    val content: String,
    var isSelect: Boolean = false
)
