/*
 * Groups CarBean items around a centre LatLng fixed at construction, and holds a Marker and an
 * earlier LatLng that callers set and read back.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.zennomex.renmevik.passenger.model.CarBean

class Cluster(latLng: LatLng) {
    private val mClusterItems: ArrayList<CarBean> = ArrayList<CarBean>()

    //中心店latlng
    private var mLatLng: LatLng? = null

    // 记录中心点marker
    private var mMarker: Marker? = null

    //记录上一次的点坐标
    private var mOldLatLng: LatLng? = null

    fun addClusterItem(clusterItem: CarBean) {
        mClusterItems.add(clusterItem)
    }

    val clusterCount: Int
        get() = mClusterItems.size

    val centerLatLng: LatLng?
        get() = mLatLng

    fun setMarker(marker: Marker) {
        mMarker = marker
    }

    internal fun getMarker(): Marker? {
        return mMarker
    }

    /**
     * Returns the backing list itself, not a copy, so later addClusterItem calls show up in it,
     * and duplicates are kept.
     */
    fun getClusterItems(): List<CarBean> {
        return mClusterItems
    }

    /** The same items and marker as properties. */
    val clusterItems: List<CarBean>
        /**
         * The JvmName renames keep these accessors from clashing on the JVM with getClusterItems
         * and setMarker.
         */
        @JvmName("clusterItemsValue") get() = mClusterItems

    var marker: Marker?
        @JvmName("markerValue") get() = mMarker
        @JvmName("markerValue") set(value) {
            mMarker = value
        }

    fun setOldLatLng(latLng: LatLng) {
        mOldLatLng = latLng
    }

    fun getOldLatLng(): LatLng? {
        return mOldLatLng
    }

    init {
        mLatLng = latLng
    }
}
