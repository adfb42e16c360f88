/*
 * Singleton holding the ApplicationLike and an installed flag. installTinker installs Tinker and
 * sets the flag. initFastCrashProtect puts an uncaught-exception handler in front of the one
 * already set. The handler reads applicationLike when a crash happens and only forwards the crash
 * while it is null.
 */
package com.zennomex.renmevik.base.tinker.utils

import android.os.SystemClock
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller

/**
 * Installs Tinker for the ApplicationLike and guards against a patch that crashes the app at once.
 */
object TinkerManager {

    /** A crash this soon after start, with a patch loaded, counts as caused by the patch. */
    private const val QUICK_CRASH_ELAPSE = 10 * 1000L

    /**
     * Read by the crash handler when a crash happens, so setting it after initFastCrashProtect
     * still takes effect.
     */
    var applicationLike: ApplicationLike? = null
        private set

    var isInstalled = false
        private set

    fun setApplicationLike(appLike: ApplicationLike) {
        applicationLike = appLike
    }

    fun setInstalled(installed: Boolean) {
        isInstalled = installed
    }

    /**
     * A crash soon after start while a patch is loaded removes the patch, so the next start runs
     * the base app; the crash then goes on to the previous handler.
     */
    fun initFastCrashProtect() {
        // Captured before the replacement, so the earlier handler still receives every crash.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            val appLike = applicationLike
            if (appLike != null) {
                // Example: an app started at 5 000 ms that crashes at 12 000 ms gives 7 000, under
                // 10 000, so a loaded patch is cleaned; a crash at 20 000 ms gives 15 000, and the
                // patch stays.
                val elapsed = SystemClock.elapsedRealtime() - appLike.applicationStartElapsedTime
                val app = appLike.application
                // All three must hold; cleanPatch is skipped when Tinker is not installed or no
                // patch is loaded.
                if (elapsed < QUICK_CRASH_ELAPSE && Tinker.isTinkerInstalled() && Tinker.with(app).isTinkerLoaded) {
                    TinkerInstaller.cleanPatch(app)
                }
            }
            // Runs in every case, after any cleanup; with no earlier handler, the crash goes no
            // further here.
            previous?.uncaughtException(thread, ex)
        }
    }

    fun installTinker(appLike: ApplicationLike) {
        TinkerInstaller.install(appLike)
        // Set only after install returns; if install throws, the flag stays false.
        isInstalled = true
    }
}
