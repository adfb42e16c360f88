package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 钱包流水: flag 1 = 充值 (income), 2 = 消费
 */
class RechargeBean(val createtime: String, val note: String, val flag: Int, val amount: String)
