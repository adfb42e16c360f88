package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 检查支付密码
 */
class CheckPayPassword(val flag:Boolean)
