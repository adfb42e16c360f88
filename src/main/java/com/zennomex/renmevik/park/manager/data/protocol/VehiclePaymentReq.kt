/*
 * Payment request for a plate at a park, with a merchant id, the amount as a string, the record
 * serialno and a user coupon id.
 */
package com.zennomex.renmevik.park.manager.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class VehiclePaymentReq(val userid: String,
                        val parkid: String,
                        val mchid: String,
                        val carno: String,
                        val amount: String,
                        val serialno: String,
                        val usercouponid: String) : BaseReq()
