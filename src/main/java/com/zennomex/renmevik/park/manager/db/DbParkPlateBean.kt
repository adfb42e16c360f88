/*
 * Defines a LitePal table row for one plate number, holding its user id, a createTime used for
 * ordering, and a type that defaults to LAYOUT_HEADER.
 */
package com.zennomex.renmevik.park.manager.db

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class DbParkPlateBean(
    @Column(unique = true)
    val plateNumber: String,

    val userId: String = "",
    var createTime: Long = 0,

    @Column(ignore = false)
    val type: Int = LAYOUT_HEADER//1表示头部 2为原数据
) : LitePalSupport() {

    /**
     * Gives LitePal a no-argument constructor to instantiate rows when reading.
     */
    constructor() : this("")

    companion object {
        const val LAYOUT_HEADER = 1
        const val LAYOUT_FOOTER = 2
    }

}
