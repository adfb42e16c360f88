/*
 * Request body for getAPPRegister, carrying only a device type code.
 */
package com.zennomex.renmevik.passenger.data.protocol

data class AppOnLineReq(val deviceType:Int):com.zennomex.renmevik.base.data.protocol.BaseReq()
