/*
 * Keeps one shared manager that stores the Application and owns a single NetStateReceiver, to
 * which all observer registration is passed. init stores the application, then hooks the receiver
 * to connectivity changes: a system network callback on Lollipop and later, or a broadcast
 * registration before it. init or setApplication must run before getApplication, which
 * NetworkUtils calls for every query.
 */
package com.zennomex.renmevik.networkStatus

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

import com.zennomex.renmevik.networkStatus.core.NetworkCallbackImpl
import com.zennomex.renmevik.networkStatus.utils.Constants

class NetworkManager {

    companion object {
        /**
         * by lazy uses synchronized mode by default, so only one instance is built, on first
         * access.
         */
        val instance: NetworkManager by lazy { NetworkManager() }
    }

    private var application: Application? = null

    fun setApplication(application: Application?) {
        this.application = application
    }

    /**
     * Throws if neither init nor setApplication has stored a non-null application.
     */
    fun getApplication() = application ?: throw RuntimeException("networkManager 未 init")

    /**
     * Built with the manager, so observers can register before init, and both change paths feed
     * this same receiver.
     */
    private val  receiver = NetStateReceiver()

    /**
     * On Lollipop and later the network callback is registered and hands each change to the
     * receiver, which tells the observers; below it the receiver gets the connectivity broadcast.
     */
    fun init(application: Application) {
        this.application = application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each callback event becomes a synthetic connectivity-action intent, so the receiver
            // handles both API paths with the same onReceive.
            val callback = NetworkCallbackImpl {
                receiver.onReceive(application, Intent(Constants.ANDROID_NET_CHANGE_ACTION))
            }
            // A request built with no added criteria.
            val request = NetworkRequest.Builder().build()
            val connMgr = instance.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connMgr.registerNetworkCallback(request, callback)
        } else {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Constants.ANDROID_NET_CHANGE_ACTION)
            // The receiver is registered for the connectivity broadcast on the application
            // context.
            application.registerReceiver(receiver, intentFilter)
        }
    }

    fun registerObserver(register: Any) {
        receiver.registerObserver(register)
    }

    fun unregisterObserver(unregister: Any) {
        receiver.unregisterObserver(unregister)
    }

    fun unregisterAllObserver() {
        receiver.unregisterAllObserver()
    }

}
