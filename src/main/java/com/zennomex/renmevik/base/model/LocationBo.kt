/*
 * Holds a location with every field nullable, coordinates as strings.
 */
package com.zennomex.renmevik.base.model

class LocationBo (
    val id:String?,
    val addrName:String?,
    val area:String?,
    val address:String?,
    val lng:String?,
    val lat:String?,
    val road:String?
)
