/*
 * Holds one coupon's amount, validity times, price threshold, display texts and id, and type is 0
 * unless given.
 */
package com.zennomex.renmevik.payment.entity.bean

class CouponBean(var amount:Float,var createtime: String,var endtime:String,var limitprice:Int,var title:String
                 ,var content:String,var bewrite:String,var money:String,var iconurl:String,val id:Int,var type:Int = 0)
