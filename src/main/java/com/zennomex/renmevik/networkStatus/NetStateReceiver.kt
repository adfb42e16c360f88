/*
 * Keeps a map from each registered observer to its @Network methods, found once by reflection at
 * registration. On each connectivity broadcast it reads the current NetType and calls every method
 * whose filter and parameter type accept it.
 */
package com.zennomex.renmevik.networkStatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zennomex.renmevik.networkStatus.annotation.Network
import com.zennomex.renmevik.networkStatus.bean.MethodManager
import com.zennomex.renmevik.networkStatus.type.NetType
import com.zennomex.renmevik.networkStatus.utils.Constants
import com.zennomex.renmevik.networkStatus.utils.NetworkUtils

/**
 * Receives connectivity broadcasts and calls the observers' @Network methods (one NetType
 * parameter) with the new network type. A method for AUTO hears every change; one for WIFI,
 * CMNET or CMWAP hears that type and its loss (NONE); one for NONE hears only the loss.
 */
class NetStateReceiver : BroadcastReceiver() {

    /**
     * Keyed by the observer itself, so registering the same or an equal observer again changes
     * nothing.
     */
    private val networkList = HashMap<Any, List<MethodManager>>()

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Constants.ANDROID_NET_CHANGE_ACTION) {
            post(NetworkUtils.getNetType())
        }
    }

    private fun post(netType: NetType) {
        // Iterates over a copy of the entries, so an observer may register or unregister from
        // inside its callback without disturbing the loop.
        for ((observer, methods) in networkList.entries.toList()) {
            for (manager in methods) {
                // E.g. a WIFI method is called for WIFI and NONE but not for CMNET.
                val wanted = when (manager.netType) {
                    NetType.AUTO -> true
                    NetType.NONE -> netType == NetType.NONE
                    else -> netType == manager.netType || netType == NetType.NONE
                }
                // The parameter must accept the NetType instance, as NetType or Object does; a
                // method with another parameter type is passed over.
                if (wanted && manager.type.isAssignableFrom(netType.javaClass)) {
                    manager.method.isAccessible = true
                    manager.method.invoke(observer, netType)
                }
            }
        }
    }

    fun registerObserver(register: Any) {
        if (!networkList.containsKey(register)) {
            networkList[register] = findAnnotationMethod(register)
        }
    }

    private fun findAnnotationMethod(register: Any): List<MethodManager> {
        val methods = ArrayList<MethodManager>()
        // getMethods lists public methods only, inherited ones included.
        for (method in register.javaClass.methods) {
            val network = method.getAnnotation(Network::class.java) ?: continue
            // A wrongly shaped method fails at registration rather than at the first broadcast.
            if (method.returnType != Void.TYPE) {
                throw RuntimeException(method.name + " must return void")
            }
            val params = method.parameterTypes
            if (params.size != 1) {
                throw RuntimeException(method.name + " must take exactly one NetType parameter")
            }
            // Each entry keeps the parameter type, the annotation's network filter and the method
            // to invoke.
            methods.add(MethodManager(params[0], network.netType, method))
        }
        return methods
    }

    fun unregisterObserver(unregister: Any) {
        networkList.remove(unregister)
    }

    fun unregisterAllObserver() {
        networkList.clear()
    }
}
