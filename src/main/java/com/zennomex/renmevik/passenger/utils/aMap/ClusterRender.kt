package com.zennomex.renmevik.passenger.utils.aMap

import com.amap.api.maps.model.BitmapDescriptor

/**
 * 自定义聚合中心点渲染
 */
interface ClusterRender {
    /**
     * 通过自定义view 回传bitmapdes
     */
    fun getBitmapDes(cluster: Cluster): BitmapDescriptor
}
