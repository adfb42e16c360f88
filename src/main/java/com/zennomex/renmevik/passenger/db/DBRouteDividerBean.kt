/*
 * Stores one past route as a LitePal row keyed by dividerId, with its start and end addresses kept
 * as DBQueryAddressBean JSON strings that currentAddress and targetAddress decode on each read.
 * type is not saved as a column.
 */
package com.zennomex.renmevik.passenger.db

import com.zennomex.renmevik.base.utils.GsonUtils
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 历史路线 数据库存储
 */
class DBRouteDividerBean(
    /**
     * 路线唯一Id（起点poiId:终点poiId）
     */
    @Column(unique = true,defaultValue = "0")
    val dividerId: String,
    //起点 历史地址
    val currentPoi: String,
    //终点 历史地址
    val targetPoi: String,
    //修改时间
    var updateTime: Long,
    @Column(ignore = true)
    var type: Int = CONTENT_TYPE
) : LitePalSupport() {

    /**
     * Blank route of the given type, with empty id and strings and zero time.
     */
    constructor(type: Int) : this("", "", "", 0, type)
    /**
     * Parses currentPoi again on every access; the !! throws if parsing yields null.
     */
    val currentAddress: DBQueryAddressBean
        get() { return GsonUtils.instance.getJsonToBean<DBQueryAddressBean>(
            currentPoi,
            DBQueryAddressBean::class.java
        )!!
    }

    val targetAddress: DBQueryAddressBean
        get() { return GsonUtils.instance.getJsonToBean<DBQueryAddressBean>(
            targetPoi,
            DBQueryAddressBean::class.java
        )!!
    }

    companion object {
        const val CONTENT_TYPE = 0
        const val FOOTER_TYPE = 2
    }
}
