/*
 * Stateless helpers that read the display metrics of the given context on each call, so results
 * follow the current configuration. installApk builds a view intent for an APK file and picks a
 * content URI or a file URI by Android version.
 */
package com.zennomex.renmevik.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.zennomex.renmevik.base.common.BaseConstants
import java.io.File

/**
 * Screen size and density conversions, and the APK installer.
 */
object AndroidUtils {

    /**
     * dp to px.
     */
    fun dip2Px(context: Context, dpValue: Float): Float {
        // Unrounded: 16 dp at density 2.75 gives 44.0 px.
        return dpValue * context.resources.displayMetrics.density
    }

    fun dip2Px(context: Context, dpValue: Int): Float {
        return dip2Px(context, dpValue.toFloat())
    }

    /**
     * px to dp, rounded.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 45 px at
        // density 2.75 is 16.36, plus 0.5 gives 16.86, then 16.
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Screen width in px.
     */
    fun getDisplayW(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Screen height in px.
     */
    fun getDisplayH(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Opens the system installer for the APK at path (through the app's FileProvider from Android 7).
     */
    fun installApk(context: Context, path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Without this grant, the installer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FileProvider throws IllegalArgumentException for a file outside the paths configured
            // for this authority.
            FileProvider.getUriForFile(context, BaseConstants.APP_PROVIDER_AUTHORITY, file)
        } else {
            Uri.fromFile(file)
        }
        // setDataAndType sets both together; setting data alone would clear the type.
        intent.setDataAndType(uri, BaseConstants.APP_PROVIDER_AUTHORITY_TYPE)
        context.startActivity(intent)
    }
}
