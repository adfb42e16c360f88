package com.zennomex.renmevik.passenger.model

/**
 * A map point sent by an H5 page through the JS bridge (lat/lng as text), the destination of a
 * navigation.
 */
data class LocationPiontBean(
    val lat: String?,
    val lng: String?
)
