/*
 * Callback contract: connect gets the current NetType, and onDisconnect takes nothing.
 */
package com.zennomex.renmevik.networkStatus.listener

import com.zennomex.renmevik.networkStatus.type.NetType

interface NetChangeObserver {

    /**
     * 连接到连接时的回调
     */
    fun connect(netType: NetType)

    /**
     * 与网络断开时的回调
     */
    fun onDisconnect()
}
