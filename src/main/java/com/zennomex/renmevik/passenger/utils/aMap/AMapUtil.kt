/*
 * Keeps one shared AMapUtil, reached through getInstance() or instance. It copies latitude and
 * longitude between the map and search point types and turns metres and seconds into short Chinese
 * text.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * Conversions between the map and search coordinate types, and readable lengths and times.
 */
class AMapUtil private constructor() {

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Renaming this getter to lazyInstance stops it clashing with the getInstance() function
         * on the JVM. The object is built on first access and then reused.
         */
        @get:JvmName("lazyInstance")
        val instance: AMapUtil by lazy { AMapUtil() }
    }

    fun convertToLatLng(point: LatLonPoint): LatLng {
        return LatLng(point.latitude, point.longitude)
    }

    fun convertToLatLonPoint(latLng: LatLng): LatLonPoint {
        return LatLonPoint(latLng.latitude, latLng.longitude)
    }

    /**
     * Metres as text: under 1000 m in metres ("850米"), else in kilometres with one decimal ("1.2公里").
     */
    fun getFriendlyLength(lenMeter: Int): String {
        if (lenMeter >= 1000) {
            // Integer division first drops to whole hundreds of metres: 1250 gives 12, then 1.2;
            // 1999 gives 1.9, not 2.0.
            val dis = lenMeter / 100 / 10.0
            return "${dis}公里"
        }
        return "${lenMeter}米"
    }

    /**
     * Seconds as text: "1小时5分钟", "12分钟", or "30秒" under a minute.
     */
    fun getFriendlyTime(second: Int): String {
        if (second >= 3600) {
            val hour = second / 3600
            // 3725 s gives hour 1 and minute 125 / 60 = 2; the last 5 seconds are dropped, and 125
            // s below shows as 2 minutes.
            val minute = second % 3600 / 60
            return "${hour}小时${minute}分钟"
        }
        if (second >= 60) {
            return "${second / 60}分钟"
        }
        return "${second}秒"
    }
}
