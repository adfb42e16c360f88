/*
 * Runs as a permission callback that dials the driver number carried in the order screen's
 * websocket message once phone permission is granted.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.utils.AppUtils

class AMapOrderActivityOnClick2(private val orderActivity: AMapOrderActivity) : DefaultPermissionListener(orderActivity) {

    override fun onGranted() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Throws NullPointerException if mWebSocketMsgBean or its driverPhoneNumber is null.
            AppUtils.instance.callPhone(activity, orderActivity.mWebSocketMsgBean?.driverPhoneNumber!!)
        }
    }
}
