/*
 * Keeps a per-user history of plate numbers in LitePal, filtering every query except deleteAll by
 * the userId extension as read at call time. save either inserts a row or refreshes the createTime
 * of an existing one. findAll then returns the newest rows first. One shared instance is created
 * lazily in the companion.
 */
package com.zennomex.renmevik.park.manager.db

import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.provider.ext.userId

import org.litepal.LitePal

class VehicleHistoryDao {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: VehicleHistoryDao by lazy { VehicleHistoryDao() }
    }

    /**
     * Results arrive asynchronously in the listen callback: at most three rows for the current
     * user, newest createTime first.
     */
    fun findAll(method: (MutableList<DbParkPlateBean>) -> Unit) {
        LitePal.where("userid =?", userId)
            .order("createTime DESC")
            .limit(3)
            .findAsync(DbParkPlateBean::class.java)
            .listen {
                method(it)
            }
    }

    /**
     * Matches on the bean's plate number and the current userId, not on the bean's own userId
     * field.
     */
    fun find(dbParkPlateBean: DbParkPlateBean): MutableList<DbParkPlateBean> {
        var items = LitePal.where("plateNumber =? and userid =?", dbParkPlateBean.plateNumber, userId)
            .find(DbParkPlateBean::class.java)
        return items
    }

    fun update(dbParkPlateBean: DbParkPlateBean, method: () -> Unit) {
        // Refreshing the timestamp moves this row to the top of findAll's ordering.
        dbParkPlateBean.createTime = DateUtils.curTime
        dbParkPlateBean.save()
    }

    /**
     * For example, saving the same plate twice inserts it the first time. The second time it finds
     * the row and only rewrites its createTime.
     */
    fun save(plateNumber: String) {
        val curTime = DateUtils.curTime
        val dbParkPlateBean = DbParkPlateBean(plateNumber, userId, curTime)
        val items = find(dbParkPlateBean)
        if (items.isNotEmpty()) {
            val dbPlateBean = items[0]
            dbPlateBean.createTime = curTime
            // updateAll writes the new createTime to every row matching this plate and user.
            dbPlateBean.updateAll("plateNumber =? and userid =?", plateNumber, userId)
        } else {
            dbParkPlateBean.save()
        }
    }

    fun deleteAll() {
        // Removes rows of all users, unlike delete, which is limited to the current user.
        LitePal.deleteAll(DbParkPlateBean::class.java)
    }

    fun delete(plateNumber: String) {
        LitePal.deleteAll(
            DbParkPlateBean::class.java,
            "plateNumber =? and userid =?",
            plateNumber,
            userId
        )
    }


}
