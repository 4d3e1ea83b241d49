/*
 * Holds the setup shared by the radio service's notifications. init() binds the service, gets a
 * NotificationManagerCompat for it, makes the notification channel where the platform has
 * channels, and then hands over to the subclass's update(). The remaining fields are mutable state
 * left for subclasses to use between updates.
 */
package com.fennetro.ringthreestudio.radioplayer.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.radioplayer.RadioPlayerService

/**
 * Subclasses supply update(); init() must run before it, because update() may use service and
 * notificationManagerCompat, which stay unset until then.
 */
abstract class RadioNotificationBase {

    open val TAG = RadioNotificationBase::class.java.simpleName
    lateinit var service: RadioPlayerService
    lateinit var notificationManagerCompat: NotificationManagerCompat
    var is_first = true
    var NOTIFICATION_ID = 1999
    /**
     * Read when the object is built, so App.instance must already be set or this throws.
     */
    var NOTIFICATION_CHANNEL_ID = App.instance!!.packageName + ".radioservice"
    val NOTIFY_MODE_FOREGROUND = 1
    /**
     * Starts at 0, which differs from NOTIFY_MODE_FOREGROUND.
     */
    var notifyMode = 0
    var stopped = false

    fun init(radioService: RadioPlayerService) {
        this.service = radioService
        this.notificationManagerCompat = NotificationManagerCompat.from(
            service
        )
        // NotificationChannel exists only from API 26; older versions post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named after the app's name plus a fixed suffix and uses the ID read
            // at construction.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                service.getString(R.string.app_name) + "Radio.Service",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel whose ID already exists keeps the user's settings for it, so
            // these settings only count the first time the channel is made.
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }
        // Runs last, after the channel exists, so the first notification has a channel to post to.
        update()
    }

    abstract fun update()
}
