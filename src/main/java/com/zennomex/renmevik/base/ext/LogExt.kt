/*
 * Each helper reads RenmeVikApp.isDebug on every call, so switching the flag at run time takes
 * effect at once. The tag is the shared constant unless the caller supplies one.
 */
package com.zennomex.renmevik.base.ext

import android.util.Log
import com.zennomex.renmevik.base.common.RenmeVikApp

/*
 * Debug logging, written only while RenmeVikApp.isDebug is on.
 */
private const val LOG_TAG = "RenmeVik"

fun logDebug(msg: String) {
    if (RenmeVikApp.isDebug) Log.d(LOG_TAG, msg)
}

/**
 * Logs under the caller's class name.
 */
fun logDebug(any: Any, msg: String) {
    if (RenmeVikApp.isDebug) Log.d(any.javaClass.simpleName, msg)
}

fun logWarn(msg: String) {
    if (RenmeVikApp.isDebug) Log.w(LOG_TAG, msg)
}

/**
 * Passing the Throwable lets Log.w append its stack trace after the message.
 */
fun logWarn(tag: String, msg: String?, tr: Throwable) {
    if (RenmeVikApp.isDebug) Log.w(tag, msg, tr)
}
