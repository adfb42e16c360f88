/*
 * Holds one address, with coordinates stored as strings.
 */
package com.zennomex.renmevik.base.model

/**
 * Only isSeletc is mutable; it starts false.
 */
class AddressBean (
    val id:Long,
    val addrName: String,
    val area: String?,
    val road: String?,
    val lat: String,
    val lng: String,
    val status: Int,
    val address: String,
    var isSeletc: Boolean = false,
    val img: String?,
    val distance: Double?,
    val poiId:String="",
    val createTime:String=""
)
