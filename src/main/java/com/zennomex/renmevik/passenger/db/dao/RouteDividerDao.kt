/*
 * Keeps route history in the DBRouteDividerBean table, each route named by its start and end
 * poiIds joined with a colon. save finds an existing route by that id and refreshes its time, or
 * stores a new one with both addresses as JSON. saveOrUpdate stamps the time on a given bean and
 * saves it only if it has an id. Queries run async and deliver rows newest first.
 */
package com.zennomex.renmevik.passenger.db.dao

import android.text.TextUtils
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean
import com.zennomex.renmevik.passenger.db.DBRouteDividerBean
import org.litepal.LitePal

class RouteDividerDao {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("lazyInstance")
        val instance: RouteDividerDao by lazy { RouteDividerDao() }
    }

    fun saveOrUpdate(routeDivider: DBRouteDividerBean) {
        // The time is set before the id check, so a bean with a blank id is stamped but not
        // written.
        routeDivider.updateTime = DateUtils.curTime
        if (!TextUtils.isEmpty(routeDivider.dividerId)) {
            routeDivider.save()
        }
    }

    //保存或更新
    fun save(currentDivider: DBQueryAddressBean, targetDivider: DBQueryAddressBean) {
        val nowTime = DateUtils.curTime

        // For example poiIds A1 and B2 give A1:B2; the same two places in reverse order form a
        // different route.
        val divderId = "${currentDivider.poiId}:${targetDivider.poiId}"
        val list = LitePal.where("dividerId=?", divderId)
            .find(DBRouteDividerBean::class.java)

        if (list.isNotEmpty()) {
            //存在则更新时间
            val bean = list[0]
            bean.updateTime = nowTime
            // The found row already exists in the table, so saving it updates that row rather than
            // inserting another.
            bean.save()
        } else {
            //不存在时新增
            DBRouteDividerBean(
                divderId,
                GsonUtils.instance.getBeanToJson(currentDivider),
                GsonUtils.instance.getBeanToJson(targetDivider),
                nowTime
            ).save()
        }
    }

    fun findAll(method: (List<DBRouteDividerBean>) -> Unit) {
        LitePal
            .order("updateTime DESC")
            .findAsync(DBRouteDividerBean::class.java)
            .listen {
                method(it)
            }
    }

    /**
     * limit with offset 0 returns the newest limit routes, ordered by updateTime.
     */
    fun findAllByLimit(limit: Int, method: (List<DBRouteDividerBean>) -> Unit) {
        LitePal
            .limit(limit)
            .offset(0)
            .order("updateTime DESC")
            .findAsync(DBRouteDividerBean::class.java)
            .listen {
                method(it)
            }
    }

    //删除所有
    fun deleteAll() {
        LitePal.deleteAll(DBRouteDividerBean::class.java)
    }
}
