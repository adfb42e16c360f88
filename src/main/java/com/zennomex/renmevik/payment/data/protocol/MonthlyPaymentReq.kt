/*
 * Describes a payment for carno from starttime to endtime, with vipid, a Float totalfee, num,
 * paytype and paymode.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class MonthlyPaymentReq (
     val carno:String,
     val starttime:String,
     val endtime:String,
     val vipid:Int,
     val totalfee:Float,
     val num:Int,
     val paytype:String,
     val paymode:String,
     val userid:String

) : BaseReq()
