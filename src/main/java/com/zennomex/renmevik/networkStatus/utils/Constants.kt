/*
 * Shared connectivity broadcast action, used for receiver registration and for synthetic change
 * intents.
 */
package com.zennomex.renmevik.networkStatus.utils

import android.net.ConnectivityManager

object Constants {

    /**
     * android 广播 监听网络状态的action
     */
    const val ANDROID_NET_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION
}
