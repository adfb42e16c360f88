/*
 * Holds a deposit request's fields as read-only properties of a BaseReq subclass.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.provider.ext.getUserId

/**
 * Omitting userid calls getUserId() anew for each construction.
 */
class AddDepositReq(
    val amount: String,
    val cardno: String,
    val depositbank: String,
    val poundage: Double,
    val username: String,
    val note: String,
    val userid: String = getUserId(),
    val phonenum: String = "12345678"

) : BaseReq()
