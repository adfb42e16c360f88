/*
 * Groups compile-time string constants used as lookup keys for location, parking detail,
 * navigation radius, advert data and model values.
 */
package com.zennomex.renmevik.passenger.common

object ParkConstantLab {
    const val MY_LOCATION_POI_ID = "myLocationId"
    const val PARKING_DETAIL = "parkDetailBean"
    const val AMAP_NAVI_RADIUS = "radius"
    const val ADVERT_KEY = "adPictureUrl"
    const val ADVERT_ADDRESS = "adPictureAddress"
    const val ADVERT_MESSAGE = "advertMessage"
    const val MODEL = "model"
}
