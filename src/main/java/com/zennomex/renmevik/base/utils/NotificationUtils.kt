/*
 * Registers a notification channel with vibration disabled and builds an empty notification for a
 * channel id. NotificationChannel requires API 26 or higher. A channel should be created before
 * posting notifications that use its id.
 */
package com.zennomex.renmevik.base.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import com.zennomex.renmevik.base.common.BaseApplication

class NotificationUtils {
    companion object {

        /**
         * @param [channelId] 唯一标志符
         * @param [channelName] 通道名
         * @param [importance] 重要程度(IMPORTANCE_HIGH/IMPORTANCE_DEFAULT/IMPORTANCE_LOW/IMPORTANCE_MIN)
         */
        fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
            val channel =
                NotificationChannel(channelId, channelName, importance)
            val manager =
                BaseApplication.mContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            channel.enableVibration(false)
            // This pattern contains a single zero-length entry, which pairs with
            // enableVibration(false).
            channel.vibrationPattern = longArrayOf(0)
            // Creating a channel whose id already exists only updates its name and description, so
            // the vibration settings of an existing channel are kept.
            manager.createNotificationChannel(channel)
        }

        fun getNotification(context: Context, channelId: String): Notification {
            // No icon or content is set here, so callers must add these before posting.
            return NotificationCompat.Builder(context, channelId).build()
        }
    }



}
