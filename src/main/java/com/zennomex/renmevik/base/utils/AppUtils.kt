/*
 * The single instance, reached through the companion, offers stateless helpers: they build system
 * intents, read the package's version and check or mask phone numbers. The intent helpers start
 * activities straight from the caller's Activity, so startActivity throws
 * ActivityNotFoundException when no app handles the intent.
 */
package com.zennomex.renmevik.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.zennomex.renmevik.base.model.VersionBean

/**
 * App-level helpers: settings pages, phone calls, version, and input checks.
 */
class AppUtils private constructor() {

    companion object {
        @JvmField
        val instance: AppUtils = AppUtils()

        @JvmStatic
        fun getInstance(): AppUtils = instance
    }

    /**
     * Opens this app's details page in the system settings.
     */
    fun goToAppSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI with a null fragment points the details screen at this app.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Opens the notification settings of this app.
     */
    fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        // From Android 8 there is a page for the app's notifications alone; earlier versions fall
        // back to the general app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    /**
     * Dials the number at once (needs CALL_PHONE).
     */
    fun callPhone(activity: Activity, phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        // Without the CALL_PHONE grant, starting ACTION_CALL throws SecurityException.
        intent.data = Uri.parse("tel:$phoneNum")
        activity.startActivity(intent)
    }

    /**
     * The installed version name, "" when unknown.
     */
    fun getAppVersion(context: Context): String {
        return try {
            // A null versionName and any lookup failure both give "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The installed version code, 0 when unknown.
     */
    fun getAppVersionCode(context: Context): Int {
        return try {
            // A missing package or any other failure gives 0 instead of an exception.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Hides the navigation and status bars over the given view (immersive sticky).
     */
    fun fullScreenImmersive(view: View) {
        // Assigning replaces all visibility flags set on the view before; IMMERSIVE_STICKY brings
        // the bars back briefly on a swipe.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * True when the activity is gone or going, so no image or dialog should be bound to it.
     */
    fun isDestroy(activity: Activity?): Boolean {
        // A finishing or destroyed activity counts as gone, as does null.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Fetches the new version's package: its download address is opened outside the app.
     */
    fun upgradeApk(activity: Activity, version: VersionBean) {
        val url = version.url
        // A null or empty url returns without opening anything.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    fun isMobileNO(mobile: String?): Boolean {
        // Anchored at both ends: 13812345678 matches, while 12812345678 (second digit 2) and
        // ten-digit numbers fail; null gives false.
        return mobile != null && Regex("^1[3-9]\\d{9}$").matches(mobile)
    }

    /**
     * Masks the middle four digits of a phone number: 13812345678 -> 138****5678.
     */
    fun replacePhoneWithAsterisk(phone: String?): String {
        // Strings shorter than 7 come back unchanged, and null comes back as "".
        if (phone == null || phone.length < 7) return phone ?: ""
        // Keeps the first 3 characters and everything from index 7: "12345678" gives "123****8".
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
