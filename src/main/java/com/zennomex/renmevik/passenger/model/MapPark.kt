/*
 * Open parking-lot record stored through LitePal and extended by ParkDetailBean; lat and lng are
 * kept as strings.
 */
package com.zennomex.renmevik.passenger.model

import org.litepal.crud.LitePalSupport

open class MapPark(
        var parkid: String,
        var parkname: String?,
        var dist: String?,
        var unuse: Int,
        var price: String?,
        var mchid: String?,
        var address: String?,
        var totalspace: Int?,
        var lat: String,
        var lng: String,
        val ischarge: Boolean = false,
        val isgeomagnetic: Int? = 0,//是否是地磁车位 1 是
        val isbook: Boolean = false //是否是预订的车位

) : LitePalSupport() {
    /**
     * This no-arg constructor starts with empty strings and zeros, price and totalspace null, and
     * flags at their defaults. ParkDetailBean builds its base part through it.
     */
    constructor() : this("", "", "", 0, null, "", "", null, "", "")
}
