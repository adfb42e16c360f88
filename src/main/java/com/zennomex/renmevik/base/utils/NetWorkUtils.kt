/*
 * Reads the active network from ConnectivityManager on every call and reports whether it is
 * connected and, if so, its kind as one of the NETWORK_* codes. Nothing is cached, so each answer
 * reflects the connection at the time of the call. The single instance holds no state; instance
 * and getInstance() return the same object.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network checks on the system ConnectivityManager.
 */
class NetWorkUtils private constructor() {

    companion object {
        /** No connection. */
        const val NETWORK_NONE = 0
        /** Connected over Wi-Fi. */
        const val NETWORK_WIFI = 1
        /** Connected over the mobile network. */
        const val NETWORK_MOBILE = 2
        /** Connected over another kind of network. */
        const val NETWORK_OTHER = 3

        @JvmField
        val instance: NetWorkUtils = NetWorkUtils()

        @JvmStatic
        fun getInstance(): NetWorkUtils = instance
    }

    /**
     * True when the active network is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing ConnectivityManager and a null active network both count as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo ?: return false
        return info.isConnected
    }

    /**
     * The kind of the active connection: NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER.
     */
    fun getNetworkState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        // A missing or disconnected network answers NETWORK_NONE before its type is read.
        if (info == null || !info.isConnected) return NETWORK_NONE
        // Only TYPE_WIFI and TYPE_MOBILE get their own codes. Any other connected type, such as
        // TYPE_ETHERNET, maps to NETWORK_OTHER (3).
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
            ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
            else -> NETWORK_OTHER
        }
    }
}
