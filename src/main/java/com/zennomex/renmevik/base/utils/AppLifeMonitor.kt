/*
 * Tracks whether any activity is visible by counting activity starts and stops, and reports
 * foreground and background changes to BaseApplication.setBackground.
 */
package com.zennomex.renmevik.base.utils

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.LifecycleObserver
import android.util.Log

import com.zennomex.renmevik.base.common.BaseApplication

object AppLifeMonitor : LifecycleObserver {

    /**
     * Count of activities started but not yet stopped; calling register twice would add a second
     * callback and count each event twice.
     */
    internal var pageCount = 0

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(object : MyActivityLifecycleCallback() {
            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                // Post-increment compares the old value, so only the step from 0 to 1 reports
                // foreground.
                if (pageCount++ == 0) {
                    Log.e("AppLifeMonitor", "onActivityStarted: \u5e94\u7528\u8fdb\u5165\u524d\u53f0 processName\u5e94\u7528\u8fdb\u5165\u524d\u53f0 processName")
                    BaseApplication.setBackground(false)
                }

            }

            override fun onActivityStopped(activity: Activity) {
                super.onActivityStopped(activity)
                // Pre-decrement compares the new value, so the step from 1 to 0 reports
                // background.
                if (--pageCount == 0) {
                    Log.e("AppLifeMonitor", "onActivityStarted: \u5e94\u7528\u8fdb\u5165\u540e\u53f0\u5e94\u7528\u8fdb\u5165\u5e94\u7528\u8fdb\u5165\u540e\u53f0\u5e94\u7528\u8fdb\u5165\u540e\u53f0")
                    BaseApplication.setBackground(true)
                }
            }

        })
    }
}
