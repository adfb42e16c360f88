package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 可开发票的停车缴费订单; select marks it chosen in the invoice list (local only)
 */
data class OrderBean(
    val id: Int,
    val amount: Float,
    val parkname: String,
    val paytime: String,
    val carno: String,
    val type: Int,
    var select: Boolean = false
)
