/*
 * Sends a paypassword with the userid; both are required strings.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class PayRightReq (
    val paypassword:String,
    val userid:String
):BaseReq()
