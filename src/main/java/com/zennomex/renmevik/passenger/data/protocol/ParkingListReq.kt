/*
 * Holds lat and lng as strings, unlike HotelReq's doubles, plus integer distance, page and limit.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

data class ParkingListReq(val lat: String, val lng: String, val distance:Int, val page:Int, val limit: Int): BaseReq()
