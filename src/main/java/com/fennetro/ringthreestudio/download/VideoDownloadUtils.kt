/*
 * Logs a "user_download" analytics event, then opens DownloadStartAct with the music's video_id
 * and thumbnail as intent extras. Any exception in these steps is caught and shown as a generic
 * toast instead. The event is logged before startActivity, so a failure there still leaves it
 * logged.
 */
package com.fennetro.ringthreestudio.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.app.adscore.admob_ad.AdsManager
import com.lanlevan.downlib.core.DownloadStartAct
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.utils.ToastUtils
import com.google.firebase.analytics.FirebaseAnalytics

object VideoDownloadUtils {
    @JvmStatic
    fun startDownload(activity: Activity, music: MusicBean) {
        try {
            // AdsManager.sContext must be set before this call; if it is null, !! throws and the
            // catch block runs.
            val analytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
            val param = Bundle()
            param.putString("user_download", "ok")
            analytics.logEvent("user_download", param)
            val intent = Intent(activity, DownloadStartAct::class.java)
            intent.putExtra("video_id", music.video_id)
            intent.putExtra("video_thumbnail", music.thumbnail)
            activity.startActivity(intent)
        } catch (exception: Exception) {
            ToastUtils.getInstance().showToast("error happen.")
        }
    }
}
