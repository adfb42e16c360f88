/*
 * Runs as a permission callback for the order screen and dials a fixed phone number once access is
 * granted.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.utils.AppUtils

class AMapOrderActivityOnClick1(private val orderActivity: AMapOrderActivity) : DefaultPermissionListener(orderActivity) {

    override fun onGranted() {
        // Checks CALL_PHONE again itself before dialling, so nothing is dialled if the grant is
        // absent.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            AppUtils.instance.callPhone(activity, "00853555000")
        }
    }
}
