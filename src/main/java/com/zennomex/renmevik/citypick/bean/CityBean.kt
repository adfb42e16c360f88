package com.zennomex.renmevik.citypick.bean

/**
 * A city with its districts.
 */
data class CityBean(
    var name: String = "",
    var districtList: MutableList<DistrictBean> = ArrayList()
)
