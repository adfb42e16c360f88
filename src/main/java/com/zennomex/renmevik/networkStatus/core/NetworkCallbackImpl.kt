/*
 * Receives connectivity callbacks from ConnectivityManager. A network arriving or going is logged
 * and passed on through the onChange function given at construction, while capability changes are
 * only logged.
 */
package com.zennomex.renmevik.networkStatus.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

/**
 * Network callback of NetworkManager (Lollipop and later): logs when a network comes, goes, or
 * changes between Wi-Fi and mobile, and calls onChange when one comes or goes.
 */
class NetworkCallbackImpl(private val onChange: () -> Unit = {}) : ConnectivityManager.NetworkCallback() {

    companion object {
        private const val TAG = "NetworkCallbackImpl"
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.i(TAG, "网络已连接")
        // With the default onChange, a network arriving or going is only logged.
        onChange()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.i(TAG, "网络已断开")
        onChange()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only validated networks are logged, so a network that has not passed the connectivity
        // check logs nothing here.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            when {
                // Wi-Fi is tested first, so a network with both transports logs as Wi-Fi.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Log.i(TAG, "网络类型：WIFI")
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Log.i(TAG, "网络类型：移动网络")
                else -> Log.i(TAG, "网络类型：其他")
            }
        }
    }
}
