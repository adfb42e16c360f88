package com.zennomex.renmevik.base.utils

import android.os.Build

/**
 * Checks of the running Android version.
 */
object AndroidVersion {

    /** Android 5.0 (API 21) or newer. */
    @JvmStatic
    fun hasLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** Android 5.1 (API 22) or newer. */
    @JvmStatic
    fun hasLollipopMR1(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
}
