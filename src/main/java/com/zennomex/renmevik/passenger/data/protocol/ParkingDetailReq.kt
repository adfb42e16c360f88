/*
 * Because version comes first, callers keep its "1.0" default only by naming later arguments;
 * parkid defaults to null.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class ParkingDetailReq(val version:String = "1.0", val userId: String, val parkid: String? = null):BaseReq()
