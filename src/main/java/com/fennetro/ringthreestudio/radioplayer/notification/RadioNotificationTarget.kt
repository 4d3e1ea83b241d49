/*
 * Finishes a RadioNotification update once the cover bitmap is ready or has failed. It writes the
 * image and the play/pause icon into both RemoteViews, then posts the notification. While the
 * player plays, it posts as a foreground notification; otherwise it goes through
 * NotificationManagerCompat. It reads and writes the shared stopped, is_first and notifyMode flags
 * on the main thread, where Glide delivers these callbacks.
 */
package com.fennetro.ringthreestudio.radioplayer.notification

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.utils.LogUtil

import kotlin.jvm.internal.Ref

/**
 * Glide loads the bitmap at the given width and height. RadioNotification passes getPx(128) for
 * both.
 */
class RadioNotificationTarget(val radioNotification: RadioNotification,private val remoteSmallNotification: Ref.ObjectRef<RemoteViews?>,private val remoteBigNotification: Ref.ObjectRef<RemoteViews?>,private val notification: Ref.ObjectRef<Notification?>,width:Int,height:Int) : CustomTarget<Bitmap>(width, height) {
    /**
     * A null resource means the load failed, and R.drawable.default_banner is decoded in its
     * place.
     */
    private fun update(resource: Bitmap?){
        var bitmap = resource
        if (bitmap == null){
            bitmap = BitmapFactory.decodeResource(radioNotification.service.resources, R.drawable.default_banner)
        }

        remoteSmallNotification.element!!.setImageViewBitmap(R.id.image, bitmap)
        remoteBigNotification.element!!.setImageViewBitmap(R.id.image, bitmap)
        // The play/pause icon comes from the player state at the moment the load completes, not
        // the state when update() ran.
        val isPlaying = radioNotification.service.radioPlayer?.player?.isPlaying ?: false
        val srcId = if (isPlaying) R.drawable.ic_noti_pause else R.drawable.ic_noti_play
        remoteSmallNotification.element!!.setImageViewResource(R.id.action_play_pause, srcId)
        remoteBigNotification.element!!.setImageViewResource(R.id.action_play_pause, srcId)

        // The views are edited even when stopped is set; only the posting is skipped.
        if (radioNotification.stopped) {
            return
        }
        val postNotification = notification.element!!
        LogUtil.d(radioNotification.TAG, "mode = updateNotifyModeAndPostNotification")
        val playing = radioNotification.service.radioPlayer?.player?.isPlaying ?: false
        // foreground while playing, plain notification otherwise
        val newNotifyMode = if (playing) radioNotification.NOTIFY_MODE_FOREGROUND else 0
        // Only leaving the foreground state calls stopForeground(false), which keeps the
        // notification visible. Example: notifyMode was foreground and the player is now paused,
        // so newNotifyMode is 0. stopForeground(false) runs, and then notify reposts under the
        // same ID.
        if (radioNotification.notifyMode != newNotifyMode && newNotifyMode == 0) {
            radioNotification.service.stopForeground(false)
            LogUtil.d(radioNotification.TAG, "mode = stopForeground")
        }
        // The first post always uses startForeground, even when paused. After that, playing
        // reposts through startForeground with the same ID, and paused goes through notify.
        if (radioNotification.is_first) {
            radioNotification.is_first = false
            radioNotification.service.startForeground(radioNotification.NOTIFICATION_ID, postNotification)
            LogUtil.d(radioNotification.TAG, "first init notificaton")
        } else if (newNotifyMode == radioNotification.NOTIFY_MODE_FOREGROUND) {
            radioNotification.service.startForeground(radioNotification.NOTIFICATION_ID, postNotification)
            LogUtil.d(radioNotification.TAG, "mode = startForeground notification")
        } else if (newNotifyMode == 0) {
            radioNotification.notificationManagerCompat.notify(radioNotification.NOTIFICATION_ID, postNotification)
            LogUtil.d(radioNotification.TAG, "mode = notify notification")
        }
        radioNotification.notifyMode = newNotifyMode
    }

   override fun onLoadFailed(errorDrawable: Drawable?) {
        update(null)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        update(bitmap)
    }

    /**
     * Nothing to release here. A cleared load simply never posts, which is how the next update's
     * clear(coverTarget) keeps an older cover from replacing a newer notification.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
