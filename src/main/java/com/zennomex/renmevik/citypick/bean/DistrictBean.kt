package com.zennomex.renmevik.citypick.bean

/**
 * A district (area) of a city.
 */
data class DistrictBean(
    var name: String = ""
)
