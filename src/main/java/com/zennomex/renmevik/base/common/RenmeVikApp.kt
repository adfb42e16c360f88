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
        val mHandler: Handler = Handler(Looper.getMainLooper())
        var isDebug = BuildConfig.DEBUG
        val instance: RenmeVikApp by lazy {
            RenmeVikApp()
        }
    }



    /**
     * 当前选中的城市
     */
    var currentCity = ""
    var currentUserId = ""
    var location: AMapLocation? = null
    val currentLat: LatLng? get() {
        return if (location == null) null else LatLng(location!!.latitude, location!!.longitude)
    }
    @get:Throws(PackageManager.NameNotFoundException::class)
    val versionName: String get() = BaseApplication.mContext.packageManager.getPackageInfo(BaseApplication.mContext.packageName, 0).versionName
    val versionCode: String get() {
        val info = BaseApplication.mContext.packageManager.getPackageInfo(BaseApplication.mContext.packageName, 0)
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) info.versionCode.toString() else info.longVersionCode.toString()
    }

}
