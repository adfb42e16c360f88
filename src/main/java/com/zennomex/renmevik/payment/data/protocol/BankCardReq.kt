/*
 * Carries username, cardno, bankname and depositbank with userid; no field has a default.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class BankCardReq (
     val username:String,
     val cardno:String,
     val bankname:String,
     val depositbank:String,
     val userid:String

):BaseReq(){
}
