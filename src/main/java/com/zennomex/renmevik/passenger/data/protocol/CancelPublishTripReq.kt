/*
 * Body for cancelTrip, identifying the trip by id and serialNo.
 */
package com.zennomex.renmevik.passenger.data.protocol

data class CancelPublishTripReq(
    val userId: Long,
    val id: Long,
    val serialNo: String,
    val version: String = "1.0"
):com.zennomex.renmevik.base.data.protocol.BaseReq()
