/*
 * Builds AMap settings for the passenger map: location-client options for repeated or one-off
 * fixes, the my-location marker style, LatLng values from the map view's centre or from coordinate
 * strings, and a permission-gated launch of AMapNaviActivity. Nothing here holds mutable state,
 * and the two colour constants feed only getUpLocationStyle.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import android.Manifest
import android.graphics.Color
import android.graphics.Point

import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.navi.model.NaviLatLng
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.ui.activity.AMapNaviActivity

import android.content.Intent
import android.os.Bundle

object AMapConfigUtils {
    /**
     * Alpha 60 and 30 out of 255 keep the accuracy circle's outline and fill translucent.
     */
    val STROKE_COLOR = Color.argb(60, 3, 145, 255)
    val FILL_COLOR = Color.argb(30, 0, 0, 100)

    /**
     * Gets repeating fixes every 20000 ms, GPS first, with the address and a 30000 ms network
     * timeout.
     */
    fun getDefaultOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationMode.Hight_Accuracy
        option.isGpsFirst = true
        option.httpTimeOut = 30000
        option.interval = 20000
        option.isNeedAddress = true
        option.isOnceLocation = false
        option.isOnceLocationLatest = false
        return option
    }

    /**
     * Adds half the laid-out width and height to the view's x and y. The halves use integer
     * division, so a view at x = 0 that is 1080 px wide gives centerX = 540, which the projection
     * turns into map coordinates.
     */
    fun getMapCenterPoint(mMapView: TextureMapView): LatLng {
        val left: Int = mMapView.left
        val top: Int = mMapView.top
        val right: Int = mMapView.right
        val bottom: Int = mMapView.bottom
        // 获得中心点的坐标
        val centerX = (mMapView.x + (right - left) / 2).toInt()
        val centerY = (mMapView.y + (bottom - top) / 2).toInt()
        return mMapView.map.projection.fromScreenLocation(Point(centerX, centerY))
    }

    /**
     * Both strings must match the whole pattern, or the result is null: "39.9" and "0.5" pass,
     * while "0", "0.0" and "-116.4" fail, since the pattern allows no sign and needs a non-zero
     * digit.
     */
    fun getParkingLatLng(lat: String, lng: String): LatLng? {
        return if (lat.matches(Regex("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*"))) {
            if (lng.matches(Regex("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*"))) {
                LatLng(lat.toDouble(), lng.toDouble())
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Differs from getDefaultOption only in isOnceLocation = true, so the client stops after one
     * fix.
     */
    fun getSingleDefaultOption(): AMapLocationClientOption =
        AMapLocationClientOption().apply {
            locationMode = AMapLocationMode.Hight_Accuracy
            isGpsFirst = true
            httpTimeOut = 30000
            interval = 20000
            isNeedAddress = true
            isOnceLocation = true
            isOnceLocationLatest = false
        }

    fun getUpLocationStyle(isFirstLoc: Boolean): MyLocationStyle {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.dw))
        myLocationStyle.strokeColor(STROKE_COLOR)
        myLocationStyle.strokeWidth(0f)
        myLocationStyle.radiusFillColor(FILL_COLOR)
        if (isFirstLoc) {
            myLocationStyle.myLocationType(1)
        } else {
            myLocationStyle.myLocationType(5)
        }
        return myLocationStyle
    }

    /**
     * Location permissions are requested first, and the activity starts only in onGranted. eNode
     * is always put in the Bundle; sNode defaults to null and is then left out, so
     * AMapNaviActivity finds no "sNode" key.
     */
    fun routePlainToNavi(activity: BaseActivity, sNode: NaviLatLng? = null, eNode: NaviLatLng) {
        activity.handlePermission(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), object : DefaultPermissionListener(activity) {
                override fun onGranted() {
                    super.onGranted()
                    val bundle = Bundle()
                    bundle.putParcelable("eNode", eNode)
                    if(sNode != null){
                        bundle.putParcelable("sNode", sNode)
                    }
                    val gotoCalculateRouteActivity = Intent(activity, AMapNaviActivity::class.java)
                    // 将Bundle对象赋给Intent
                    gotoCalculateRouteActivity.putExtras(bundle)
                    activity.startActivity(gotoCalculateRouteActivity)
                }
            })
    }
}
