/*
 * Receives a marker with its CarBean items, and either argument may be null.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import com.amap.api.maps.model.Marker
import com.zennomex.renmevik.passenger.model.CarBean

/**
 * 聚合对单个点击事件回调
 */
interface ClusterClickListener {
    fun onClick(marker: Marker?, clusterItems: List<CarBean>?)
}
