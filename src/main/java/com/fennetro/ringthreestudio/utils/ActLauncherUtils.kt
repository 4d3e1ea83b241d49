/*
 * Starts the local music, radio and video player screens. The local music and radio paths first
 * log an analytics event through the context held in AdsManager.sContext and then launch. The
 * video path runs YTPlayerUtils.checkPermission and decides inside its callback, opening
 * YTPlayerAct only when the YT queue has a current entry.
 */
package com.fennetro.ringthreestudio.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import code.name.monkey.retromusic.activities.RLocalMusicActivity
import com.app.adscore.admob_ad.AdsManager
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct
import com.google.firebase.analytics.FirebaseAnalytics

object ActLauncherUtils {

    /**
     * open local music
     */
    fun openLocalMusicAct(activity: FragmentActivity) {
        // AdsManager.sContext must already be set, because the !! throws before the event is
        // logged or the screen opens.
        FirebaseAnalytics.getInstance(AdsManager.sContext!!)
            .logEvent("user_open_local", Bundle().apply { putString("user_open_local", "ok") })
        val intent = Intent(activity, RLocalMusicActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * radio
     */
    fun openRadioAct(context: Context, bean: MusicBean, data: ArrayList<MusicBean>) {
        FirebaseAnalytics.getInstance(AdsManager.sContext!!)
            .logEvent("user_play_radio", Bundle().apply { putString("user_play_radio", "ok") })
        RadioPlayingAct.startActivity(context, bean, data)
    }

    /**
     * video
     */
    fun openVideoPlayingAct(activity: FragmentActivity) {
        YTPlayerUtils.checkPermission(activity) {
            val queue = QueueSingleton.getInstance(QueueType.YT).getCurrent()
            // With no current entry in the YT queue, the player screen is not opened and a toast
            // says nothing is playing instead.
            if (queue == null) {
                ToastUtils.ToastUtilHolder.instance.showToast(activity.getString(R.string.no_music_playing_now))
            } else {
                val intent = Intent(activity, YTPlayerAct::class.java)
                activity.startActivity(intent)
            }
        }
    }


}
