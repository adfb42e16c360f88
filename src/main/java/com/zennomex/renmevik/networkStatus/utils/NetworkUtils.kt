/*
 * Stateless helpers that ask ConnectivityManager for state through the application stored in
 * NetworkManager. They throw until that application is set. One helper opens the system wireless
 * settings screen for a result.
 */
package com.zennomex.renmevik.networkStatus.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.zennomex.renmevik.networkStatus.NetworkManager
import com.zennomex.renmevik.networkStatus.type.NetType

object NetworkUtils {

    /**
     * 判断是否开始连接网络
     * @return 是否有网络
     */
    fun isNetworkAvailable(): Boolean {
        val connMgr = NetworkManager.instance.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfos = connMgr.allNetworkInfo

        // Scans every network, not just the active one. It returns true at the first CONNECTED
        // entry and false for an empty array.
        for (networkInfo in networkInfos) {
            if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }

    /**
     * 获取当前网络类型
     */
    fun getNetType(): NetType {
        val connMgr = NetworkManager.instance.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network the result is NONE.
        val networkInfo = connMgr.activeNetworkInfo ?: return NetType.NONE
        when (networkInfo.type) {
            ConnectivityManager.TYPE_MOBILE -> {
                // Only an extra-info string that lowercases to "cmnet" gives CMNET. A null or any
                // other value, such as "internet", gives CMWAP.
                return if ("cmnet" == networkInfo.extraInfo?.toLowerCase()) {
                    NetType.CMNET
                } else {
                    NetType.CMWAP
                }
            }
            ConnectivityManager.TYPE_WIFI -> return NetType.WIFI
        }

        // Other connected types, such as ethernet or bluetooth, also end up here as NONE.
        return NetType.NONE
    }

    /**
     * 打开网络设置界面
     */
    fun openSetting(context: Context, requestCode: Int) {
        // The "/" action is replaced below. The explicit component targets the settings
        // WirelessSettings screen. The context must be an Activity, or the cast throws
        // ClassCastException.
        val intent = Intent("/")
        val cm = ComponentName("com.android.settings", "com.android.settings.WirelessSettings")
        intent.component = cm
        intent.action = "android.intent.action.VIEW"
        (context as Activity).startActivityForResult(intent, requestCode)
    }

}
