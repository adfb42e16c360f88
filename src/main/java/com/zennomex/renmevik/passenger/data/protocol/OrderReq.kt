/*
 * Carries only a Long user id and a version that defaults to "1.0".
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class OrderReq(val userId:Long, val version:String="1.0") :BaseReq()
