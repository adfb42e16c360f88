/*
 * Holds a paged park search by name near a location, extending BaseReq.
 */
package com.zennomex.renmevik.passenger.data.protocol

import com.zennomex.renmevik.base.data.protocol.BaseReq

class SearchParkListReq(
    val parkname: String,
    val lat: String, //纬度
    val lng: String, //经度
    val page: Int,
    val limit: Int
) : BaseReq()
