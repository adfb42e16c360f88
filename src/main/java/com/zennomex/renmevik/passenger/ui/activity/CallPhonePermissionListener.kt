/*
 * Places a phone call from the user info screen once a CALL_PHONE permission request succeeds, by
 * extending the shared permission listener and overriding only its granted callback.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.utils.AppUtils

/**
 * 类描述:拨打电话
 */
 class CallPhonePermissionListener(private val activity: UserInfoActivityV2) :
        DefaultPermissionListener(activity) {
    @SuppressLint("MissingPermission")
    override fun onGranted() {
        // The permission is checked again before dialing, so a call happens only when the system
        // reports CALL_PHONE as granted, not merely because this callback ran.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            //拨打电话
            AppUtils.instance.callPhone(activity, "000-00000000000")
        }
    }
}
