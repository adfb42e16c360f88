/*
 * An IntentService that, when started with its own action, passes a settings map to QbSdk on the
 * service's worker thread. start builds the explicit intent carrying that action. Any other intent
 * reaching onHandleIntent is ignored.
 */
package com.zennomex.renmevik.base.common

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk

/**
 * Runs the start-up work that need not hold up the first screen on a background thread: the X5
 * web core settings (speedy class loader, dex loader service).
 */
class InitializeService : IntentService("InitializeService") {

    companion object {
        /**
         * Only intents with this action trigger performInit.
         */
        private const val ACTION_INIT_WHEN_APP_CREATE = "com.zennomex.renmevik.base.action.INIT_WHEN_APP_CREATE"

        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            intent.action = ACTION_INIT_WHEN_APP_CREATE
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent makes the safe call yield null, which never equals the action, so nothing
        // runs.
        if (intent?.action == ACTION_INIT_WHEN_APP_CREATE) {
            performInit()
        }
    }

    private fun performInit() {
        // A fresh map on each run, with both entries set to true, handed over in one call.
        val settings = HashMap<String, Any>()
        settings[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
        settings[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
        QbSdk.initTbsSettings(settings)
    }
}
