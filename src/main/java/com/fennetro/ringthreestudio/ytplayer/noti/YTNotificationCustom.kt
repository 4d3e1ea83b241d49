/*
 * Builds the player notification from a small and a big RemoteViews layout, filled with the
 * current track's title and subtitle. update uses linkButtons to wire each control to a
 * PendingIntent that sends an action string to YTMusicService, sets a tap intent for YTPlayerAct,
 * and builds the Notification. It does not post anything itself: the views, the notification and
 * the thumbnail URL go to a YTNotificationCustomRunnable on the service's uiHandler, which loads
 * the artwork and then posts.
 */
package com.fennetro.ringthreestudio.ytplayer.noti

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct

class YTNotificationCustom : YTNotification() {
    override val TAG = "YTNotification"

    /**
     * Both layouts share the same prev, play/pause and next intents; only the big layout gets a
     * quit button.
     */
    fun linkButtons(
        remoteViewsSmall: RemoteViews,
        remoteViewsBig: RemoteViews
    ) {
        val componentName = ComponentName(service, YTMusicService::class.java)
        val prevIntent = buildPendingIntent(service, "ACTION_NOTI_PRE_VIDEO", componentName)
        remoteViewsSmall.setOnClickPendingIntent(
            R.id.action_prev,
            prevIntent
        )
        remoteViewsBig.setOnClickPendingIntent(
            R.id.action_prev,
            prevIntent
        )
        val playPauseIntent =
            buildPendingIntent(service, "ACTION_NOTI_PLAY_AND_PAUSE_VIDEO", componentName)
        remoteViewsSmall.setOnClickPendingIntent(
            R.id.action_play_pause,
            playPauseIntent
        )
        remoteViewsBig.setOnClickPendingIntent(
            R.id.action_play_pause,
            playPauseIntent
        )

        val nextIntent = buildPendingIntent(service, "ACTION_NOTI_NEXT_VIDEO", componentName)
        remoteViewsSmall.setOnClickPendingIntent(
            R.id.action_next,
            nextIntent
        )
        remoteViewsBig.setOnClickPendingIntent(
            R.id.action_next,
            nextIntent
        )

        remoteViewsBig.setOnClickPendingIntent(
            R.id.action_quit,
            buildPendingIntent(service, "ACTION_NOTI_CLOSE_SERVICE", componentName)
        )
    }

    companion object {
        /**
         * The explicit component sends every intent to the service, so the action string alone
         * tells YTMusicService what to do. All four share request code 0 but differ in action, so
         * PendingIntent matching keeps them apart. FLAG_IMMUTABLE is added on Android S and later,
         * where a mutability flag is required.
         */
        @JvmStatic
        fun buildPendingIntent(
            context: YTMusicService,
            action: String,
            serviceName: ComponentName
        ): PendingIntent {
            val intent = Intent(action)
            intent.component = serviceName
            return PendingIntent.getService(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        }
    }

    /**
     * Each call clears stopped, so the runnable it posts is not skipped by an earlier stop.
     */
    @Synchronized
    override fun update() {
        stopped = false

        val currentMusic = service.ytMusicPlayer.mCurrentMusic
        LogUtil.d(TAG, "YTNotificationCustom update  current music bean =" + currentMusic)
        var remoteViewsSmall: RemoteViews? = null
        var remoteViewsBig: RemoteViews? = null
        if (remoteViewsSmall == null) {
            remoteViewsSmall =
                RemoteViews(service.packageName, R.layout.player_notification_small_layout)
        }
        if (remoteViewsBig == null) {
            remoteViewsBig =
                RemoteViews(service.packageName, R.layout.player_notification_big_layout)
        }
        // With no current track, both layouts show placeholder text, and the small one uses the
        // shorter string.
        remoteViewsSmall.setTextViewText(R.id.title, currentMusic?.title ?: "Preparing...")
        remoteViewsBig.setTextViewText(R.id.title, currentMusic?.title ?: "Preparing data...")
        remoteViewsBig.setTextViewText(
            R.id.description,
            currentMusic?.sub_title ?: "Preparing data..."
        )

        linkButtons(remoteViewsSmall, remoteViewsBig)

        val intent = Intent(service, YTPlayerAct::class.java)
        // NEW_TASK is needed because the activity starts from outside any activity; CLEAR_TOP
        // brings an existing YTPlayerAct forward instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            service,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        var notification: Notification? = null
        val notificationBuilder = NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.drawable.music_noti)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setSilent(true)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        @Suppress("DEPRECATION")
        notificationBuilder.setContent(remoteViewsSmall)
        notificationBuilder.setCustomBigContentView(remoteViewsBig)
        // The ongoing flag is fixed when the notification is built, so it follows play state only
        // on the next update.
        notificationBuilder.setOngoing(service.isPlaying())
        notificationBuilder.setGroup("YTMusicGroup")
        notificationBuilder.setGroupSummary(true)

        notification = notificationBuilder.build()

        val thumbnail = currentMusic?.thumbnail
        // Artwork loading and posting happen on the UI handler; if uiHandler is null, nothing is
        // posted for this update.
        service.uiHandler?.post(
            YTNotificationCustomRunnable(
                this, thumbnail, remoteViewsSmall, remoteViewsBig, notification
            )
        )
    }
}
