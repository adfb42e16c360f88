/*
 * Request body for a recharge: user id, amount as text, pay mode and pay type.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class RechargeReq(
    val userid: String,
    val amount: String,
    val paymode: String,
    val paytype: Int
) : BaseReq()
