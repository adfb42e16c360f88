/*
 * Forwards handler messages to a Handler.Callback that is held only through a WeakReference, so a
 * queued message does not keep the callback's owner alive. Once the callback is collected,
 * messages are silently dropped.
 */
package com.zennomex.renmevik.base.utils

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

object HandlerUtils {

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so construct this
     * class on a thread that has one.
     */
    class HandlerHolder(listener: Handler.Callback) : Handler() {
        private var reference:WeakReference<Callback>? = null
        init {
            reference = WeakReference(listener)
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
           if (reference != null && reference!!.get()!= null){
               reference?.get()?.handleMessage(msg)
           }
        }
    }
}
