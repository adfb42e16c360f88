/*
 * Body for getPlateStateForParking; latitude is its only nullable field.
 */
package com.zennomex.renmevik.passenger.data.protocol

data class GetLocationReq(
    val userId:Int,
    val longitude: String,
    val latitude: String?,
    val version: String
):com.zennomex.renmevik.base.data.protocol.BaseReq()
