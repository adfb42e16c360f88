/*
 * Holds one coupon record as a data class; every field except amount can be reassigned after
 * construction.
 */
package com.zennomex.renmevik.payment.entity.bean

data class ExchangeCouponBean(
    var id:Int,
    var refid:Int,
    var title:String,
    val amount:String,
    var point:Int,
    var desc:String,
    var type:Int,
    var iconurl:String,
    var isshow:Boolean,
    var createtime:String,
    var endtime:String,
    var isSelect:Boolean
    )
