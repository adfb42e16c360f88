package com.zennomex.renmevik.payment.entity.bean

/**
 @描述 月卡缴费记录 (times as "yyyy-MM-dd HH:mm:ss")
 */
class MonthlyPaymentBean(val id: Int, val carno: String, val starttime: String, val endtime: String)
