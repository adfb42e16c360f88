/*
 * Records one parking lot a user searched for, as a LitePal row with user id, park id, creation
 * time and the whole park as JSON in content. setContent writes that JSON, while getContent,
 * mapPark and content_2 read it back and give null while content is empty.
 */
package com.zennomex.renmevik.passenger.db

import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.provider.ext.userId
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 搜索历史记录
 */
class DbMapPark(
    /**
     * 用户id
     */
    @Column(defaultValue = "")
    val userid: String,

    /**
     * 停车场唯一Id
     */
    val parkid: String,

    /**
     * 创建时间
     */
    var createTime: Long,

    /**
     * 类型
     */
    @Column(ignore = true)
    var type: Int = 0
) : LitePalSupport() {

    /**
     * Empty row of the given type for the current userId, with blank parkid and zero time.
     */
    constructor(type: Int) : this(userId, "", 0, type)

    /**
     * 停车场信息
     */
    var content: String = ""

    fun setContent(mapPark: MapPark) {
        content = GsonUtils.instance.getBeanToJson<MapPark>(mapPark)
    }

    /**
     * The content property already yields a JVM getContent() getter, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("getContentPark")
    fun getContent(): MapPark? {
        return if (content.isNotEmpty()) {
            GsonUtils.instance.getJsonToBean(content, MapPark::class.java)
        } else {
            null
        }
    }

    /** The stored park, as the lists read it. */
    val mapPark: MapPark?
        get() = getContent()

    val content_2: MapPark?
        get() = getContent()
}
