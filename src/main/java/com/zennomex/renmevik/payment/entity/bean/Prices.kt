package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 充值金额选项
 */
class Prices(val price: String, var select: Boolean = false)
