/*
 * Bound service that downloads an upgrade APK in the background and shows its progress in a
 * notification. A bound client drives it through the binder's start, pause and cancel methods, and
 * each download runs in a DownloadTask. Results come back through loadListener, which updates
 * notification id 1, leaves foreground mode and, on success, starts installing the saved file.
 * Only one task runs at a time: downloadTask is set when a download starts and cleared by every
 * terminal callback, which lets a later start or a file-deleting cancel proceed. Notifications use
 * the DOWNLOAD_APK channel, which is registered when the service is started through
 * onStartCommand.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat

import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.utils.AndroidUtils
import com.zennomex.renmevik.base.utils.Config
import com.zennomex.renmevik.base.utils.FileUtils
import com.zennomex.renmevik.tingche.subjoin.R
import com.zennomex.renmevik.tingche.subjoin.upgrade.listener.DownloadListener

import java.io.File

class DownloadService : Service() {

    /**
     * Kept after the task ends, so a cancel issued while no task is running can still find and
     * delete the partial file.
     */
    private var downloadUrl: String? = null

    private var downloadTask: DownloadTask? = null

    private val loadListener = object : DownloadListener {
        override fun onSuccess(path: String) {
            downloadTask = null
            stopForeground(true)
            // This uses the same id 1 as the foreground notification, so it replaces the progress
            // notification with a final one, and -1 leaves out the progress bar.
            getNotificationManager().notify(1, getNotification(getStringExt(R.string.download_success), -1))
            AndroidUtils.installApk(this@DownloadService, path)
        }

        override fun onFailed() {
            downloadTask = null
            stopForeground(true)
            getNotificationManager().notify(1, getNotification(getStringExt(R.string.download_failed), -1))
        }

        override fun onPaused() {
            // A pause keeps the partial file and the foreground notification. Clearing the task
            // lets startDownload resume from the bytes already on disk.
            downloadTask = null
        }

        override fun onCancel() {
            downloadTask = null
            stopForeground(true)
        }

        override fun onProgress(progress: Int) {
            getNotificationManager().notify(1, getNotification(getStringExt(R.string.download_loading), progress))
        }
    }

    private val bind = DownloadBind()

    inner class DownloadBind: Binder() {

        fun startDownload(url: String) {
            // Repeated starts while a task is running are ignored.
            if (downloadTask == null) {
                downloadUrl = url
                downloadTask = DownloadTask(loadListener)
                downloadTask!!.execute(downloadUrl)
                startForeground(1, getNotification(getStringExt(R.string.download_loading), 0))
            }
        }

        fun pauseDownload() {
            if (downloadTask != null) {
                downloadTask!!.pauseDownload()
            }
        }

        fun cancelDownload() {
            // A running task is only flagged here. It stops at its next read, deletes the file
            // itself and then reports onCancel.
            if (downloadTask != null) {
                downloadTask!!.cancelDownload()
            } else {
                // With no running task, for example after a pause, the partial file is removed
                // here, its name derived the same way DownloadTask derives it.
                if (downloadUrl != null) {
                    val fileName = FileUtils.getFileNameFromPath(downloadUrl!!)
                    val file = File(Config.PATH_DOWN_APK + fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    getNotificationManager().cancel(1)
                    stopForeground(true)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return bind
    }
    
    private fun getNotificationManager(): NotificationManager {
        return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun getNotification(title: String, progress: Int): Notification {
        val intent  =  Intent()
        val pi = PendingIntent.getActivity(this, 0, intent, 0)
        // 下载通知
        val builder = NotificationCompat.Builder(this, "DOWNLOAD_APK")
        builder.setSmallIcon(R.mipmap.app_small_icon)
        builder.setLargeIcon(BitmapFactory.decodeResource(this.resources,
            R.mipmap.app_icon))
        builder.setContentIntent(pi)
        builder.setContentTitle(title)
        // Progress 0 or -1 gives a title-only notification, while 42 adds the text 42% and a bar
        // filled to 42 of 100.
        if (progress > 0) {
            builder.setContentText("${progress}%")
            builder.setProgress(100, progress, false)
        }
        val notification = builder.build()
        return notification
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        setNotificationChannel()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 设置更新版本通知
     */
    private fun setNotificationChannel() {
        // Notification channels exist only from Android O, so earlier versions need no setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        this.createNotificationChannel("DOWNLOAD_APK", "下载新版本", NotificationManager.IMPORTANCE_HIGH)
    }

    /**
     * 设置更新版本通知
     */
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationChannel.enableVibration(false)
        notificationChannel.setVibrationPattern(longArrayOf(0))
        notificationManager.createNotificationChannel(notificationChannel)
    }
}
