/*
 * Posts a high-priority notification that opens HomeMainActivity when tapped. showNotification
 * first registers the channel on Android 8.0 and later, then builds the notification on that
 * channel. It posts under the fixed NOTIFICATION_ID, so each new call replaces the notification
 * currently shown instead of adding another.
 */
package com.zennomex.renmevik.passenger.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v4.app.NotificationCompat

import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity

 const val CHANNEL_ID = "1000000889"
 const val CHANNEL_NAME = "MacaoPassengerChannel"
 const val CHANNEL_DESCRIPTION = "This is Macao passenger channel"
 const val NOTIFICATION_ID = 1

class NotificationHelper {
    companion object {
        private fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                channel.enableVibration(true)
                channel.description = CHANNEL_DESCRIPTION
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)

            }
        }

        private fun buildNotification(
            context: Context,
            title: String,
            message: String,
            type: Int
        ):
                NotificationCompat.Builder {

            // The extra mesg set to NotificationMsg is what HomeMainActivity receives on the tap.
            // CLEAR_TOP with SINGLE_TOP closes activities above an existing HomeMainActivity and
            // delivers the intent to that instance instead of creating a new one.
            val notifyIntent = Intent(BaseApplication.mContext, HomeMainActivity::class.java).apply {
                putExtra("mesg", "NotificationMsg")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Request code 0 and no flags mean every call matches the same PendingIntent. The
            // intent is built from BaseApplication.mContext rather than the context argument.
            val pendingIntent = PendingIntent.getActivity(BaseApplication.mContext,
                0,
                notifyIntent,
                0
            )

            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setContentText(message)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
            return notificationBuilder
        }


        fun showNotification(
            context: Context,
            title: String,
            message: String,
            type: Int
        ) {
            createNotificationChannel(context)

            val notification = buildNotification(context,
                title,
                message,
                type).build()
            // Assigning FLAG_AUTO_CANCEL makes the notification go away when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL

            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                notify(NOTIFICATION_ID, notification)
            }
        }
    }
}
