/*
 * Gates video playback on the draw-over-other-apps permission, then logs analytics, shows an
 * interstitial ad on every sixth play and hands the video to YTMusicService. checkPermission
 * either runs the supplied action or shows PermissionWindowDialog instead, and startAndPlayNew
 * wraps all of its work inside that check. saveAllRadioQueue separately serializes the radio queue
 * into the cache preferences with Gson.
 */
package com.fennetro.ringthreestudio.ytplayer

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.analytics.FirebaseEventUtils
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.dialog.PermissionWindowDialog
import com.fennetro.ringthreestudio.permission.PermissionDialogCallback
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 业务相关的工具类
 */
object YTPlayerUtils {

    /**
     * Counts plays that passed the permission check; it lives only in memory, so it starts at zero
     * on each process launch.
     */
    var click_count = 0

    /**
     * 兼容性检查
     */
    fun checkPermission(activity: FragmentActivity, doNext: () -> Unit) {
        // Below Android M there is no runtime overlay check, so hasPermission stays true and
        // doNext runs directly.
        var hasPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                hasPermission  = Settings.canDrawOverlays(activity)
            } else {
                // On M up to but excluding O_MR1, a false result is rechecked by adding and at
                // once removing a zero-sized, unfocusable, untouchable view. Success counts as
                // granted, and any exception counts as denied.
                hasPermission  = Settings.canDrawOverlays(activity)
                if (!hasPermission) {
                    // 尝试添加一个空视图来检测悬浮窗权限
                    try {
                        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val view = View(activity)
                        // This branch covers O itself as well, so O uses TYPE_APPLICATION_OVERLAY,
                        // while M through N_MR1 use TYPE_SYSTEM_ALERT.
                        val params = WindowManager.LayoutParams(
                            0,
                            0,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT
                        )
                        view.layoutParams = params
                        wm.addView(view, params)
                        wm.removeView(view)
                        hasPermission = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasPermission = false
                    }
                }
            }
        }
        // Without the permission doNext is never called; the dialog gets a callback built from the
        // same activity.
        if (!hasPermission) {
            PermissionWindowDialog(PermissionDialogCallback(activity)).show(
                activity.supportFragmentManager,
                "PermissionWindowDialog"
            )
        } else {
            doNext()
        }
    }

    fun saveAllRadioQueue() {
        LogUtil.d("YTPlayerUtils", "saveAllRadioQueue")
        val jsonStr = CommonUtils.getGson().toJson(QueueSingleton.getInstance(QueueType.RADIO))
        // Stored under the key "BASE_KEY2" in cacheSp; apply writes to disk asynchronously.
        SuperSp.cacheSp.edit().putString("BASE_KEY2", jsonStr).apply()
    }

    /**
     * 启动服务播放新的视频
     */
    fun startAndPlayNew(activity: FragmentActivity, musicBean: MusicBean) {
        checkPermission(activity) {
            FirebaseAnalytics.getInstance(AdsManager.sContext!!).logEvent("user_play_video", Bundle().apply {
                putString("user_play_video", "ok")
            })
            // The counter is incremented before the modulo test, so the 6th, 12th and 18th plays
            // show the ad, e.g. a count of 6 gives 6 % 6 == 0.
            click_count++
            if (click_count % 6 == 0) {
                FirebaseEventUtils.addVideoClickShowAds()
                //点击视频时，每6次显示插屏广告
                AdmobInterstitialAdSingle.show(false , activity)
            }
            FirebaseEventUtils.addVideoClickShowAds()
            // The service distinguishes this request by the custom action string and reads the
            // video from the "MusicBean" extra.
            val intent = Intent(activity, YTMusicService::class.java)
            intent.action = "ACTION_OUTSIDE_START_PLAY_NEW_VIDEO"
            intent.putExtra("MusicBean", musicBean)
            activity.startService(intent)
        }
    }

}
