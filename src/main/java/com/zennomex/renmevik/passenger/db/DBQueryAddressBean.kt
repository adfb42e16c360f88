/*
 * Holds one saved search address as a LitePal row, with name, address, coordinates kept as strings
 * and a last-used time; type marks a normal row or a list footer.
 */
package com.zennomex.renmevik.passenger.db

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 历史地址 数据库存储
 */
class DBQueryAddressBean(
    /**
     * POI信息唯一Id
     */
    val poiId: String,
    //名称
    val placeName: String,
    //详细地址
    val address: String,
    //纬度
    var lat: String,
    //经度
    var lng: String,
    //修改时间
    var updateTime: Long,
    @Column(ignore = false)
    val type: Int = CONTENT_TYPE
) : LitePalSupport() {

    /**
     * Builds a blank row of the given type, e.g. a FOOTER_TYPE placeholder with empty fields and
     * zero time.
     */
    constructor(type: Int) : this("", "", "", "", "", 0, type)
    constructor() : this(CONTENT_TYPE)

    companion object {
        const val CONTENT_TYPE = 0
        const val FOOTER_TYPE = 2
    }
}
