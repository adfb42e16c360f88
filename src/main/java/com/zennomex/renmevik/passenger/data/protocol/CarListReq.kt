/*
 * Body for getCarList: coordinates, a distance, and paging defaulting to page 1, limit 1000.
 */
package com.zennomex.renmevik.passenger.data.protocol

data class CarListReq(
    val longitude: Double,
    val latitude: Double,
    val distance: Double,
    val version: String = "1.0",
    val page: Int = 1,
    val limit: Int = 1000
):com.zennomex.renmevik.base.data.protocol.BaseReq()
