/*
 * Handles drags of the floating player window, and consumes every event. ACTION_DOWN saves the
 * touch offset inside the view and the raw start point. ACTION_MOVE places the window so the
 * finger keeps that offset, shows the close bar, and dims it to alpha 0.5 once the window's bottom
 * reaches the bar. ACTION_UP closes the window if the bar is dimmed. A release less than 7 px from
 * the start on both axes counts as a tap and opens the player activity.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.main.AppScreenSize

class YTWindowHelperTouchListener(private val helper: YTWindowHelper) :
    OnTouchListener {
    /**
     * Touch point inside the view at ACTION_DOWN. It is subtracted from raw positions so the
     * window does not jump under the finger.
     */
    var start_x = 0f
    var start_y = 0f
    /**
     * Raw screen position at ACTION_DOWN, compared with later positions to tell a tap from a drag.
     */
    var init_x = 0f
    var init_y = 0f
    var final_x = 0f
    var final_y = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (helper.isFixedWindow) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                start_x = event.x
                start_y = event.y
                init_x = event.rawX
                init_y = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                final_x = event.rawX
                final_y = event.rawY
                // The dimmed alpha set during ACTION_MOVE is the only signal that the window was
                // released over the close bar.
                if (helper.mCloseLayout!!.alpha == 0.5f) {
                    helper.closeWindow()
                }
                helper.mCloseLayout!!.hide()
                val dx = Math.abs(init_x - final_x)
                val dy = Math.abs(init_y - final_y)
                // A tap moved less than 7 px on both axes, such as a release 5 px right and 3 px
                // below the press.
                if (!(dx >= 7f || dy >= 7f)) {
                    val intent = Intent(helper.service, YTPlayerAct::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    // The activity is started from the service context, which needs
                    // FLAG_ACTIVITY_NEW_TASK. From Android 12 (S) on, a mutability flag is
                    // required, so FLAG_IMMUTABLE is passed there.
                    val pendingIntent = PendingIntent.getActivity(
                        helper.service, 0, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_IMMUTABLE
                        else
                            0

                    )
                    try {
                        pendingIntent.send()
                    } catch (e: PendingIntent.CanceledException) {
                        e.printStackTrace()
                    }
                }
            }
            // A gesture the system cancels drops nothing on the close bar: the bar goes away and
            // its alpha no longer marks a drop.
            MotionEvent.ACTION_CANCEL -> {
                helper.mCloseLayout!!.alpha = 1f
                helper.mCloseLayout!!.hide()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(init_x - event.rawX)
                val dy = Math.abs(init_y - event.rawY)
                // The close bar appears only after a 10 px drag, a larger threshold than the 7 px
                // tap test on release.
                if (dx >= 10 || dy >= 10) {
                    helper.mCloseLayout!!.showView()
                }
                val x = (event.rawX - start_x).toInt()
                // this status bar height is reducing y pixel
                val y =
                    (event.rawY - start_y).toInt() - AppScreenSize.STATUS_BAR_HEIGHT
                // Show close ImageView when View reach at the certain position
                // It is just UI enhancement
                if (y + AppScreenSize.STATUS_BAR_HEIGHT + helper.player_height >= AppScreenSize.SCREEN_HEIGHT - helper.closelayout_height) {
                    // For example, with screen height 2000, close bar 200, status bar 60 and a 300
                    // px tall window, dimming starts at y = 1440.
                    helper.mCloseLayout!!.alpha = 0.5f
                } else {
                    helper.mCloseLayout!!.alpha = 1f
                }
                // Moves of 2 px or less on both axes skip the window update, so small jitter does
                // not trigger a layout call.
                if (Math.abs(
                        helper.mSmallPlayerParams!!.x - x
                    ) <= 2 && Math.abs(helper.mSmallPlayerParams!!.y - y) <= 2
                ) {
                    return true
                }
                helper.mSmallPlayerParams!!.x = x
                helper.mSmallPlayerParams!!.y = y
                // Update Floating View when moving
                helper.mWindowManager!!.updateViewLayout(
                    helper.mSmallLayout,
                    helper.mSmallPlayerParams
                )
            }
        }
        return true
    }
}
