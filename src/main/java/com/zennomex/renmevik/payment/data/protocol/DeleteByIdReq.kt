/*
 * Pairs an Int id with a userid; neither has a default.
 */
package com.zennomex.renmevik.payment.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class DeleteByIdReq (

    val id:Int,
    val userid :String

):BaseReq(){

}
