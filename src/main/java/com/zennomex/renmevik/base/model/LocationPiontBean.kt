package com.zennomex.renmevik.base.model

/**
 * A map point sent by an H5 page (lat/lng as text).
 */
data class LocationPiontBean(
    val lat: String?,
    val lng: String?
)
