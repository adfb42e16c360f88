package com.zennomex.renmevik.citypick.bean

/**
 * A province with its cities (from assets/province_data.xml).
 */
data class ProvinceBean(
    var name: String = "",
    var cityList: MutableList<CityBean> = ArrayList()
)
