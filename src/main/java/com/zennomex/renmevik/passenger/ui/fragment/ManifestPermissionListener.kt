/*
 * Reacts to the location-permission result for a ParkingContentFragment. When permission is
 * granted, it gives the fragment's map the style returned by
 * AMapConfigUtils.getUpLocationStyle(true) and turns on the map's my-location layer. When
 * permission is denied, it passes the denied list to DefaultPermissionListener's handling.
 */
package com.zennomex.renmevik.passenger.ui.fragment

import android.support.v4.app.FragmentActivity
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils

/**
 * 申请定位权限
 * 成功与失败回调
 */
class ManifestPermissionListener internal constructor(
    private val hostActivity: FragmentActivity,
    private val fragment: ParkingContentFragment
) :
    DefaultPermissionListener(hostActivity) {

    override fun onGranted() {
        fragment.aMap.myLocationStyle = AMapConfigUtils.getUpLocationStyle(true)
        fragment.aMap.isMyLocationEnabled = true
    }

    override fun onDenied(deniedPermissions: MutableList<String>) {
        super.onDenied(deniedPermissions)
    }
}
