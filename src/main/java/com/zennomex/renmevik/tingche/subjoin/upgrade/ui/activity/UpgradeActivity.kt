/*
 * Shows an upgrade prompt filled from an UpgradeBean passed in the launching intent, and drives
 * DownloadService to fetch the new APK. onCreate fills the views and sets the click handlers
 * first, then starts and binds the service. The binder arrives later through the connection and is
 * kept in downloadBind, so a click before binding completes does nothing. The right button hands
 * the URL saved by initData to the binder, and the cancel button cancels and closes the screen.
 * For a forced update, destroying the screen exits the whole app.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean
import com.zennomex.renmevik.tingche.subjoin.upgrade.service.DownloadService
import java.io.File
import java.util.Locale

class UpgradeActivity : Activity() {
    private var downloadUrl: String? = null
    private var downloadBind: DownloadService.DownloadBind? = null
    /**
     * Set in initData when upType is anything other than 2, and read in onDestroy.
     */
    private var isForcedUpdate = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects the service's onBind to return its DownloadBind.
            downloadBind = service as DownloadService.DownloadBind
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object {
        /**
         * Intent extra key that carries the UpgradeBean.
         */
        const val type: String = "upgrade"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)
        initData()
        initEvent()
        val bindIntent = Intent(this, DownloadService::class.java)
        // Started as well as bound: onStartCommand sets up the notification channel, and the
        // download goes on after this screen unbinds.
        startService(bindIntent)
        bindService(bindIntent, connection, BIND_AUTO_CREATE)
    }

    private fun initData() {
        // With no bean, every view keeps its layout text and downloadUrl stays null.
        val upgradeBean = intent.getParcelableExtra<UpgradeBean>(type) ?: return
        upgradeBean.apply {
            if (!TextUtils.isEmpty(upTitle)) {
                findViewById<TextView>(R.id.upgrade_title).text = upTitle
            }
            findViewById<TextView>(R.id.upgrade_code).text =
                String.format(Locale.getDefault(), getStringExt(R.string.update_code), version ?: "")
            findViewById<TextView>(R.id.upgrade_cover).text =
                String.format(Locale.getDefault(), getStringExt(R.string.update_cover), size)
            findViewById<TextView>(R.id.upgrade_time).text =
                String.format(Locale.getDefault(), getStringExt(R.string.update_time), createtime)
            findViewById<TextView>(R.id.content).text = updateinfo ?: ""

            // Only 2 counts as optional: 1, any other value or null shows the exit label and marks
            // the update as forced.
            if (upType == 2) {
                findViewById<Button>(R.id.btnCancel).text = getStringExt(R.string.upgrade_cancel)
            } else {
                findViewById<Button>(R.id.btnCancel).text = getStringExt(R.string.upgrade_exit)
                this@UpgradeActivity.isForcedUpdate = true
            }
            // Looks for an APK named after the last part of the URL in the download directory.
            val path = Config.PATH_DOWN_APK + FileUtils.getFileNameFromPath(url)
            val file = File(path)
            if (file.exists()) {
                // An already complete download can be installed directly
                if (file.length() >= (size ?: 0L)) {
                    findViewById<Button>(R.id.btnRight).text = getStringExt(R.string.upgrade_right_1)
                }
            } else {
                file.delete()
            }
            downloadUrl = this.url
        }
    }

    private fun initEvent() {
        findViewById<Button>(R.id.btnRight).apply {
            onClick {
                // The binder is null until the connection delivers it, and downloadUrl must
                // already have been set by initData.
                downloadBind?.startDownload(downloadUrl!!)
            }
        }
        findViewById<Button>(R.id.btnCancel).apply {
            onClick {
                // The download is cancelled before finish, so it does not go on in the started
                // service.
                downloadBind?.cancelDownload()
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This undoes the bind from onCreate, but the service can keep running because it was also
        // started.
        unbindService(connection)
        if (isForcedUpdate) {
            // Closing a forced prompt in any way ends the app rather than returning to it.
            AppManager.getInstance().exitApp(this)
        }

    }

}
