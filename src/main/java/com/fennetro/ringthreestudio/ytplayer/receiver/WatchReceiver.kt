/*
 * Turns system broadcasts into WatchReceiverEvent posts on the default EventBus. Screen off posts
 * 19 and screen on posts 20. Closing system dialogs posts 21, but only for the home-key or
 * recent-apps reasons. The receiver posts these codes only; it does not act on them itself.
 */
package com.fennetro.ringthreestudio.ytplayer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fennetro.ringthreestudio.eventbus.WatchReceiverEvent
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService

import org.greenrobot.eventbus.EventBus

class WatchReceiver(val service: YTMusicService) : BroadcastReceiver() {
    val SYSTEM_DIALOG_REASON_KEY = "reason"
    val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without an intent or action are dropped.
        if (intent == null || intent.action == null)
            return
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> EventBus.getDefault().post(WatchReceiverEvent(19))
            Intent.ACTION_SCREEN_ON -> EventBus.getDefault().post(WatchReceiverEvent(20))
            Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                // The reason extra may be absent; a null reason matches neither key, so nothing is
                // posted.
                val reason: String? = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (SYSTEM_DIALOG_REASON_HOME_KEY == reason) {
                    //点击返回到桌面的广播
                    EventBus.getDefault().post(WatchReceiverEvent(21))
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS == reason) {
                    //点击返回到任务栈的广播
                    EventBus.getDefault().post(WatchReceiverEvent(21))
                }
            }
        }
    }
}
