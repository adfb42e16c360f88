/*
 * Keeps process-wide state in a lazily built singleton: a main-thread Handler, a debug flag, the
 * selected city, the user id, the last map location, and version data from the package manager.
 * The explicit getters and setters expose the same fields to Java callers. versionName and
 * versionCode need BaseApplication.mContext to be set before they are read.
 */
package com.zennomex.renmevik.base.common

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.zennomex.renmevik.base.tinker.utils.BuildConfig

class RenmeVikApp private constructor(){
    companion object {
        @JvmField val mHandler: Handler = Handler(Looper.getMainLooper())
        var isDebug = BuildConfig.DEBUG
        @get:JvmName("lazyInstance")
        val instance: RenmeVikApp by lazy {
            RenmeVikApp()
        }
        @JvmStatic fun getInstance() = instance
        fun getMHandler(): Handler = mHandler
    }



    /**
     * 当前选中的城市
     */
    @JvmField var currentCity = ""
    var currentUserId = ""
    @JvmField var location: AMapLocation? = null
    fun getCurrentCity(): String = currentCity
    fun setCurrentCity(city: String?) { currentCity = city ?: "" }
    fun setLocation(location: AMapLocation?) { this.location = location }
    fun getCurrentLat(): LatLng? = currentLat
    /**
     * Builds a new LatLng from the stored location on every read, and returns null while no
     * location has been set.
     */
    val currentLat: LatLng? @JvmName("currentLatLng") get() {
        return if (location == null) null else LatLng(location!!.latitude, location!!.longitude)
    }
    @get:Throws(PackageManager.NameNotFoundException::class)
    val versionName: String get() = BaseApplication.mContext.packageManager.getPackageInfo(BaseApplication.mContext.packageName, 0).versionName
    val versionCode: String get() {
        val info = BaseApplication.mContext.packageManager.getPackageInfo(BaseApplication.mContext.packageName, 0)
        // Below API 28 this reads the int versionCode; from API 28 on, it reads longVersionCode.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) info.versionCode.toString() else info.longVersionCode.toString()
    }

}
