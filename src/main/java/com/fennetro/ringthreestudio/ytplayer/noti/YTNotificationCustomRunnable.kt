/*
 * Loads the track thumbnail with Glide as a center-cropped bitmap sized getPx(128) square and puts
 * it into both RemoteViews. It then tints their root background from the artwork and sets the play
 * or pause icon before posting the notification. If the load fails, the default_banner drawable is
 * used on a grey background. The last step picks startForeground or a plain notify from the
 * service's playing state, and writes is_first and notifyMode back into the shared
 * YTNotificationCustom so the next update can compare against them.
 */
package com.fennetro.ringthreestudio.ytplayer.noti

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.utils.LogUtil

class YTNotificationCustomRunnable : Runnable {
    /**
     * The views passed here are the same objects the notification was built from in
     * YTNotificationCustom.update.
     */
    constructor(
        ytNotificationCustom: YTNotificationCustom,
        thumbnail: String?,
        remoteViewsSmall: RemoteViews?,
        remoteViewsBig: RemoteViews?,
        notification: Notification
    ) {
        this.ytNotification = ytNotificationCustom
        this.thumbnail = thumbnail
        this.remoteViewsSmall = remoteViewsSmall
        this.remoteViewsBig = remoteViewsBig
        this.notification = notification
    }

    private var ytNotification: YTNotificationCustom? = null
    private var thumbnail: String? = null
    private var remoteViewsSmall: RemoteViews? = null
    private var remoteViewsBig: RemoteViews? = null
    private var notification: Notification? = null

    override fun run() {
        // A failed load, including a null thumbnail, reaches onLoadFailed rather than
        // onResourceReady.
        Glide.with(ytNotification!!.service)
            .asBitmap()
            .load(thumbnail)
            .transform(CenterCrop())
            .error(R.drawable.default_banner)
            .into(object : CustomTarget<Bitmap?>(
                getPx(128),
                getPx(128),
            ) {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    update(bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                // errorDrawable is ignored and null is passed, so update decodes default_banner
                // itself and takes the grey branch.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    update(null)
                }

                private fun update(bitmap: Bitmap?) {
                    // The failure flag is recorded before the fallback bitmap replaces null,
                    // because it decides which background branch runs.
                    val useDefaultArtwork: Boolean = bitmap == null
                    var bitmap =
                        bitmap ?: BitmapFactory.decodeResource(
                            ytNotification!!.service.resources,
                            R.drawable.default_banner
                        )
                    var color = ContextCompat.getColor(ytNotification!!.service, R.color.md_grey_800)
                    remoteViewsSmall!!.setImageViewBitmap(R.id.image, bitmap)
                    remoteViewsBig!!.setImageViewBitmap(R.id.image, bitmap)
                    if (useDefaultArtwork) {
                        color = ContextCompat.getColor(
                            ytNotification!!.service,
                            R.color.md_grey_800
                        )
                        remoteViewsSmall!!.setInt(
                            R.id.root,
                            "setBackgroundColor",
                            color
                        )
                        remoteViewsBig!!.setInt(
                            R.id.root,
                            "setBackgroundColor",
                            color
                        )
                    } else {
                        // Background takes the first swatch the artwork offers
                        val p = Palette.Builder(bitmap).generate()
                        // The swatches are tried in this order: vibrant, muted, dark vibrant, dark
                        // muted, light vibrant, light muted. If none exists, color stays
                        // md_grey_800. For example, artwork that has only dark muted and light
                        // vibrant swatches gets the dark muted rgb.
                        if (p.vibrantSwatch != null) {
                            color = p.vibrantSwatch!!.rgb
                        } else if (p.mutedSwatch != null) {
                            color = p.mutedSwatch!!.rgb
                        } else if (p.darkVibrantSwatch != null) {
                            color = p.darkVibrantSwatch!!.rgb
                        } else if (p.darkMutedSwatch != null) {
                            color = p.darkMutedSwatch!!.rgb
                        } else if (p.lightVibrantSwatch != null) {
                            color = p.lightVibrantSwatch!!.rgb
                        } else if (p.lightMutedSwatch != null) {
                            color = p.lightMutedSwatch!!.rgb
                        }
                        remoteViewsSmall!!.setInt(
                            R.id.root,
                            "setBackgroundColor",
                            color
                        )
                        remoteViewsBig!!.setInt(
                            R.id.root,
                            "setBackgroundColor",
                            color
                        )
                    }

                    // The icon reflects play state when the artwork arrives, not when update built
                    // the notification, so it can differ from the ongoing flag.
                    val icon =
                        if (ytNotification!!.service.isPlaying()) R.drawable.ic_noti_pause else R.drawable.ic_noti_play
                    remoteViewsSmall!!.setImageViewResource(
                        R.id.action_play_pause,
                        icon
                    )
                    remoteViewsBig!!.setImageViewResource(
                        R.id.action_play_pause,
                        icon
                    )
                    // If stopped was set after update ran, the views are still filled but nothing
                    // is posted.
                    if (ytNotification!!.stopped) {
                        return
                    }
                    updateNotifyModeAndPostNotification(notification!!)
                }

                // Foreground while playing, plain notification otherwise
                private fun updateNotifyModeAndPostNotification(notification: Notification) {

                    LogUtil.d(
                        ytNotification!!.TAG,
                        "mode = updateNotifyModeAndPostNotification"
                    )

                    val newNotifyMode = if (ytNotification!!.service.isPlaying()) ytNotification!!.NOTIFY_MODE_FOREGROUND else 0

                    // stopForeground(false) runs only on a change into mode 0. It drops foreground
                    // status but leaves the notification shown. For example, with notifyMode 1 and
                    // playback now paused, stopForeground runs and the notify branch below
                    // reposts.
                    if (ytNotification!!.notifyMode != newNotifyMode && newNotifyMode == 0) {
                        @Suppress("DEPRECATION")
                        ytNotification!!.service.stopForeground(
                            false
                        )

                        LogUtil.d(
                            ytNotification!!.TAG,
                            "mode = stopForeground"
                        )
                    }

                    // The first post always goes through startForeground, even when paused.
                    if (ytNotification!!.is_first) {
                        ytNotification!!.is_first = false
                        ytNotification!!.service.startForeground(
                            ytNotification!!.NOTIFICATION_ID,
                            notification
                        )
                        LogUtil.d(
                            ytNotification!!.TAG,
                            "first init notificaton"
                        )
                    } else if (newNotifyMode == ytNotification!!.NOTIFY_MODE_FOREGROUND) {
                        ytNotification!!.service.startForeground(
                            ytNotification!!.NOTIFICATION_ID,
                            notification
                        )
                        LogUtil.d(
                            ytNotification!!.TAG,
                            "mode = startForeground notification"
                        )
                    } else if (newNotifyMode == 0) {
                        ytNotification!!.notificationManagerCompat.notify(
                            ytNotification!!.NOTIFICATION_ID,
                            notification
                        )
                        LogUtil.d(
                            ytNotification!!.TAG,
                            "mode = notify notification"
                        )
                    }
                    // This is the value the next call compares against when deciding on
                    // stopForeground.
                    ytNotification!!.notifyMode = newNotifyMode
                }
            })
    }
}
