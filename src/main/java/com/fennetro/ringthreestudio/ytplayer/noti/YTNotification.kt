/*
 * Holds the shared setup for the music service's notification: init stores the service and a
 * NotificationManagerCompat, creates a high-importance channel with lights and vibration off on
 * Android O and later, then calls the subclass's update. init must run first, because service and
 * notificationManagerCompat are lateinit and update reads them.
 */
package com.fennetro.ringthreestudio.ytplayer.noti

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService

abstract class YTNotification {
    open val TAG = YTNotification::class.java.simpleName

    lateinit var service: YTMusicService
    lateinit var notificationManagerCompat: NotificationManagerCompat

    var stopped = false
    var is_first = true

    var NOTIFICATION_ID = 2021
    var NOTIFICATION_CHANNEL_ID = App.instance!!.packageName + ".ytservice"
    val NOTIFY_MODE_FOREGROUND = 1
    /**
     * Last posting mode, either 0 for a plain notification or NOTIFY_MODE_FOREGROUND; the posting
     * code compares it with the newly computed mode.
     */
    var notifyMode = 0

    fun init(ytMusicService: YTMusicService) {
        service = ytMusicService

        notificationManagerCompat = NotificationManagerCompat.from(service)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                service.getString(R.string.app_name) + "Service",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }

        update()
    }

    abstract fun update()
}
