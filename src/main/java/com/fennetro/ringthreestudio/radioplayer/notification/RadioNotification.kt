/*
 * Builds the radio playback notification for RadioPlayerService. Each update() reads the service's
 * current MusicBean and builds fresh small and big RemoteViews with the title and subtitle. It
 * attaches PendingIntents that send action strings back to onStartCommand, then assembles a
 * NotificationCompat notification. Posting is deferred: the views and the notification go to a
 * RadioNotificationTarget in Ref holders, and the cover load finishing or failing on the main
 * thread is what posts the notification or starts the foreground state. The flags stopped,
 * is_first and notifyMode come from RadioNotificationBase and are shared with the target and with
 * the service's close action.
 */
package com.fennetro.ringthreestudio.radioplayer.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.radioplayer.RadioPlayerService
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.utils.LogUtil

import kotlin.jvm.internal.Ref

class RadioNotification: RadioNotificationBase() {

    override val TAG = "RadioNotification"

    /**
     * The last Glide target. The next update clears it before starting a new load; it is only
     * written inside the block posted to the main thread.
     */
    private var coverTarget: RadioNotificationTarget? = null

    companion object {
        /**
         * The explicit component sends the intent to RadioPlayerService. Each button uses request
         * code 0 and is told apart only by its action, because PendingIntents are matched by
         * action. Without FLAG_UPDATE_CURRENT, an existing PendingIntent for the same action is
         * reused. FLAG_IMMUTABLE is added only on Android S and later.
         */
        @JvmStatic
        fun buildPendingIntent(
            service: RadioPlayerService,
            action: String,
            serviceName: ComponentName
        ): PendingIntent {
            val intent = Intent(action)
            intent.component = serviceName
            return PendingIntent.getService(
                service, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    /**
     * Both views get the same PendingIntent for each action. Close is wired to R.id.action_close
     * in the small view and R.id.action_quit in the big one.
     */
    fun linkButtons(smallNotification: RemoteViews, bigNotificationView: RemoteViews) {
        val serviceName = ComponentName(service, RadioPlayerService::class.java)

        var action = "ACTION_NOTI_PRE_VIDEO"
        var pendingIntent = buildPendingIntent(service, action, serviceName)
        smallNotification.setOnClickPendingIntent(R.id.action_prev, pendingIntent)
        bigNotificationView.setOnClickPendingIntent(R.id.action_prev, pendingIntent)

        action = "ACTION_NOTI_PLAY_AND_PAUSE_VIDEO"
        pendingIntent = buildPendingIntent(service, action, serviceName)
        smallNotification.setOnClickPendingIntent(R.id.action_play_pause, pendingIntent)
        bigNotificationView.setOnClickPendingIntent(R.id.action_play_pause, pendingIntent)

        action = "ACTION_NOTI_NEXT_VIDEO"
        pendingIntent = buildPendingIntent(service, action, serviceName)
        smallNotification.setOnClickPendingIntent(R.id.action_next, pendingIntent)
        bigNotificationView.setOnClickPendingIntent(R.id.action_next, pendingIntent)

        action = "ACTION_NOTI_CLOSE_SERVICE"
        pendingIntent = buildPendingIntent(service, action, serviceName)
        smallNotification.setOnClickPendingIntent(R.id.action_close, pendingIntent)
        bigNotificationView.setOnClickPendingIntent(R.id.action_quit, pendingIntent)
    }

    /**
     * Synchronized on this instance, so two update() calls build one after the other. The posting
     * still happens later, on the main thread.
     */
    @Synchronized
    override fun update() {
        // Clearing stopped lets posting resume after a close. This happens even when the early
        // return below fires.
        stopped = false
        val bean: MusicBean = service.getCurrentVideo()?: return

        LogUtil.d(TAG, "RadioNotification update  current music bean =" + bean.title)
        // Both locals start as null, so new RemoteViews are built on every call and nothing
        // carries over from an earlier update.
        var smallNotification: RemoteViews? = null
        var bigNotificationView: RemoteViews? = null
        if (smallNotification == null) {
            smallNotification = RemoteViews(
                service.packageName,
                R.layout.radio_notification_small_layout
            )
        }
        if (bigNotificationView == null) {
            bigNotificationView =
                RemoteViews(service.packageName, R.layout.radio_notification_big_layout)
        }

        //更新 小面板數據
        smallNotification.setTextViewText(R.id.title, bean.title ?: "Preparing...")

        //更新 大面板的 布局
        bigNotificationView.setTextViewText(R.id.title, bean.title ?: "Preparing data...")
        bigNotificationView.setTextViewText(R.id.description, bean.sub_title ?: "Preparing data...")

        //link 大面板和小面板的按鍵
        linkButtons(smallNotification, bigNotificationView)

        //点击
        val intent = Intent(service, RadioPlayingAct::class.java)
        //一个标记 当前是不是来自点击事件
        intent.putExtra("notification", true)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_UPDATE_CURRENT lets the existing activity PendingIntent take the "notification"
        // extra. On Android S and later a mutability flag is required, so FLAG_IMMUTABLE is added
        // there.
        var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntent =
            PendingIntent.getActivity(service, 0, intent, pendingFlags)
        var notification: Notification? = null
        val builder = NotificationCompat.Builder(
            service, NOTIFICATION_CHANNEL_ID
        )
        //图标
        builder.setSmallIcon(R.drawable.music_noti)

        //触发的意图
        builder.setContentIntent(pendingIntent)

        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)

        //优先级
        builder.priority = NotificationCompat.PRIORITY_MAX

        builder.setSilent(true)

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContent(smallNotification)
        builder.setCustomBigContentView(bigNotificationView)

        // Ongoing only while the player reports that it is playing; a null player counts as not
        // playing.
        builder.setOngoing(service.radioPlayer?.player?.isPlaying ?:false)

        builder.setGroup("RadioGroup")

        // The group name is fixed, and this notification is marked as the summary of that group.
        builder.setGroupSummary(true)

        notification = builder.build()

        // The target fills the cover and the play/pause icon into these same RemoteViews, then
        // posts the notification held in notificationRef.
        val remoteSmallNotification = Ref.ObjectRef<RemoteViews?>()
        remoteSmallNotification.element = smallNotification
        val remoteBigNotification = Ref.ObjectRef<RemoteViews?>()
        remoteBigNotification.element = bigNotificationView
        val notificationRef = Ref.ObjectRef<Notification?>()
        notificationRef.element = notification
        // The thumbnail is read here, before the post. If the load fails, for example on a null
        // thumbnail, the target falls back to the default banner.
        val thumbnail = bean.thumbnail

        // load the cover on the main thread, then post the notification; a newer update cancels
        // the load of the one before, so an older cover never posts over it
        service.uiHandler.post {
            Glide.with(service).clear(coverTarget)
            // Glide's into() must run on the main thread, and update() is not guaranteed to be
            // called there. The cover is loaded at the notification's size, as the video
            // notification does, so the views stay within what the system takes.
            coverTarget = Glide.with(service)
                .asBitmap()
                .load(thumbnail)
                .into(
                    RadioNotificationTarget(
                        this, remoteSmallNotification, remoteBigNotification,
                        notificationRef, getPx(128), getPx(128)
                    )
                )
        }
    }
}
