/*
 * Reads the status bar height from the system resources and colours the status bar on API 21 and
 * later.
 */
package com.zennomex.renmevik.chat.base.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager

/**
 * Status bar helpers.
 */
object StatusBarUtils {

    /**
     * Height of the status bar in pixels, from the system dimension "status_bar_height"
     * (0 where the system has none).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A positive id means the system defines the dimension; otherwise the height is reported
        // as 0.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Colours the status bar of the activity (API 21+; older systems keep theirs).
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            // statusBarColor shows only when the window draws the system bar background and the
            // bar is not translucent, so both flags change before the colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }
}
