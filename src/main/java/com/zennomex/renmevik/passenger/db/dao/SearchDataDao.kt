/*
 * Keeps the current user's parking search history in the DbMapPark table, matched by park id and
 * userId. save refreshes createTime on an existing entry or adds a new one carrying the park's
 * JSON. findByLimit and deleteAll touch only the current user's rows, while findAll reads every
 * user's rows; lists come newest first.
 */
package com.zennomex.renmevik.passenger.db.dao

import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.passenger.db.DbMapPark
import com.zennomex.renmevik.passenger.model.MapPark
import com.zennomex.renmevik.provider.ext.userId
import org.litepal.LitePal

class SearchDataDao {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: SearchDataDao by lazy { SearchDataDao() }
    }

    fun saveOrUpdate(dbMapPark: DbMapPark) {
        // Stamps the time and saves without looking for an existing entry.
        dbMapPark.createTime = DateUtils.curTime
        dbMapPark.save()
    }

    //保存或更新
    fun save(mapPark: MapPark) {
        val nowTime = DateUtils.curTime
        // Scoped by both parkid and userId, so one park searched by two users gives two rows.
        val list = LitePal
            .where("parkid=? and userid=?", mapPark.parkid, userId)
            .find(DbMapPark::class.java)

        if (list.isNotEmpty()) {
            //存在则更新时间
            val bean = list[0]
            bean.createTime = nowTime
            bean.save()
        } else {
            //不存在时新增
            DbMapPark(
                userId,
                mapPark.parkid,
                nowTime
            ).apply {
                // Serialises the park into content before saving so later reads can rebuild it.
                setContent(mapPark)
            }.save()
        }
    }

    fun findByLimit(limit: Int, method: (List<DbMapPark>) -> Unit) {
        LitePal
            .where("userid=?", userId)
            .order("createTime DESC")
            .limit(limit)
            .offset(0)
            .findAsync(DbMapPark::class.java)
            .listen {
                method(it)
            }
    }

    fun findAll(method: (List<DbMapPark>) -> Unit) {
        LitePal
            .order("createTime DESC")
            .findAsync(DbMapPark::class.java)
            .listen {
                method(it)
            }
    }

    //删除所有
    fun deleteAll() {
        LitePal.deleteAll(DbMapPark::class.java, "userid=?", userId)
    }
}
