/*
 * Keeps each user's picked cities in the LitePal HistoryCityBean table, matching rows by city name
 * and getUserId(). save builds a bean and checks find for an existing row, then passes one of them
 * to update, which stamps DateUtils.curTime and stores it. findAll returns the user's three latest
 * rows through a callback.
 */
package com.zennomex.renmevik.tingche.subjoin.city.manager

import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.provider.ext.getUserId
import com.zennomex.renmevik.tingche.subjoin.city.bean.City
import com.zennomex.renmevik.tingche.subjoin.city.manager.db.HistoryCityBean
import org.litepal.LitePal
import org.litepal.extension.find

/**
 * <p>
 * 历史常用城市数据库管理
 */
class HistoryCityDao {

    companion object {
        val instance: HistoryCityDao by lazy { HistoryCityDao() }
    }

    fun findAll(method: (history: List<HistoryCityBean>) -> Unit) {
        // Ordering by createTime descending before limit(3) yields the three newest picks, newest
        // first.
        val list: List<HistoryCityBean> = LitePal.where("userid =?", getUserId())
                .order("createTime DESC")
                .limit(3)
                .find<HistoryCityBean>()
        method(list)
    }

    fun find(dbParkPlateBean: HistoryCityBean): List<HistoryCityBean> {
        val list = LitePal.where("city =? and userid =?", dbParkPlateBean.city, getUserId())
                .find<HistoryCityBean>()
        return list
    }

    fun update(dbParkPlateBean: HistoryCityBean, method: () -> Unit) {
        dbParkPlateBean.createTime = DateUtils.curTime
        // LitePal's save inserts a new bean but updates a row loaded from the table.
        dbParkPlateBean.save()
        method()
    }

    fun deleteAll() {
        // Clears rows of every user, unlike delete.
        LitePal.deleteAll(HistoryCityBean::class.java)
    }

    fun delete(city: String) {
        LitePal.deleteAll(HistoryCityBean::class.java, "city =? and userid =?", city, getUserId())
    }

    /**
     * Records a picked city for the current user; a city already recorded only gets a new time.
     */
    fun save(history: City) {
        val bean = HistoryCityBean(history.city ?: "", history.code ?: "", getUserId(), DateUtils.curTime)
        val saved = find(bean)
        // Reusing saved[0] refreshes that row's time instead of adding a duplicate; if several
        // rows match, only the first changes.
        update(if (saved.isEmpty()) bean else saved[0]) {}
    }
}
