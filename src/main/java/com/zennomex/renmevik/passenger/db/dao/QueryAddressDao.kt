/*
 * Keeps the history of searched addresses in the DBQueryAddressBean table through LitePal,
 * matching rows by poiId. saveOrUpdate and save refresh updateTime on an existing row or insert a
 * new one. findAll and findAllByLimit hand rows to a callback, newest first, once an async query
 * ends, and deleteAll clears the table. One shared instance is created lazily.
 */
package com.zennomex.renmevik.passenger.db.dao

import android.text.TextUtils
import com.amap.api.services.core.PoiItem
import com.zennomex.renmevik.base.utils.DateUtils
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean
import org.litepal.LitePal

class QueryAddressDao {

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * The instance property would also compile to getInstance(), clashing with the function
         * above, so its getter gets another JVM name.
         */
        @get:JvmName("lazyInstance")
        val instance: QueryAddressDao by lazy { QueryAddressDao() }
    }

    fun saveOrUpdate(queryAddressBean: DBQueryAddressBean){

        val nowTime = DateUtils.curTime

        val list = LitePal.where("poiId=?",queryAddressBean.poiId).find(DBQueryAddressBean::class.java)
        // If the id exists, the passed bean gets the new time and its values are written to every
        // row with that poiId; otherwise it is inserted only when poiId is non-empty, so blank ids
        // never add rows.
        if (list.isNotEmpty()){//存在则更新时间
            queryAddressBean.updateTime = nowTime
            queryAddressBean.updateAll("poiId=?", queryAddressBean.poiId)
        }else{//不存在时新增

            if (!TextUtils.isEmpty(queryAddressBean.poiId)) {
                queryAddressBean.save()
            }

        }
    }

    //保存或更新
    fun save(poiItem: PoiItem) {
        val nowTime = DateUtils.curTime

        // Looks up by the PoiItem's id; on a match only the first row's time is refreshed and
        // written back.
        val list = LitePal.where("poiId=?",poiItem.poiId).find(DBQueryAddressBean::class.java)
        if (list.isNotEmpty()){
            //存在则更新时间
            val bean = list[0]
            bean.updateTime = nowTime
            bean.updateAll("poiId=?", poiItem.poiId)
        }else{
            //不存在时新增
            DBQueryAddressBean(poiItem.poiId,
                poiItem.title,
                poiItem.snippet,
                poiItem.latLonPoint.latitude.toString(),
                poiItem.latLonPoint.longitude.toString(),
                nowTime).save()
        }
    }

    fun findAll(method:(List<DBQueryAddressBean>)-> Unit){
        LitePal
            .order("updateTime DESC")
            .findAsync(DBQueryAddressBean::class.java)
            .listen {
                method(it)
            }
    }

    /**
     * Offset 0 with a limit gives the newest rows, e.g. limit 5 returns the five rows with the
     * latest updateTime.
     */
    fun findAllByLimit(limit: Int,method:(List<DBQueryAddressBean>)-> Unit){
        LitePal
            .offset(0)
            .limit(limit)
            .order("updateTime DESC")
            .findAsync(DBQueryAddressBean::class.java)
            .listen {
                method(it)
            }
    }

    //删除所有
    fun deleteAll(){
        LitePal.deleteAll(DBQueryAddressBean::class.java)
    }
}
