/*
 * Holds one hotel query: current and target coordinates, string filters, paging and a distance.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

/**
 * Only scenicTypes and distance are var, so they can change after construction; version defaults
 * to "1.0".
 */
data class HotelReq(val userId:Long, val version:String="1.0",
                    val latNow: Double, val lngNow: Double,
                    val latTarget: Double, val lngTarget: Double,
                    var scenicTypes: String, val openStates: String,
                    val chargeModes: String,
                    val hotelType: String,
                    val page: Int,
                    val limit: Int,
                    var distance: Double): BaseReq()
