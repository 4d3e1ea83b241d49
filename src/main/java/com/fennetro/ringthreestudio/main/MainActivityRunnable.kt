package com.fennetro.ringthreestudio.main

import android.os.Bundle

import com.app.adscore.admob_ad.AdsManager
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.utils.ActLauncherUtils
import com.google.firebase.analytics.FirebaseAnalytics

// classId 0: user came in through a Facebook app link; otherwise loyal fan or visitor
class MainActivityRunnable(private val activity: MainActivity, private val classId: Int) :
    Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                    .logEvent("user_from_fb", Bundle().apply { putString("user_from_fb", "ok") })
                activity.setFbUserUI()
            }
            else -> {
                if (AppUtils.isLoyalFansUser()) {
                    FirebaseAnalytics.getInstance(
                        AdsManager.sContext!!
                    )
                        .logEvent("user_loyal_fans_convert", Bundle().apply { putString("user_loyal_fans_convert", "ok") })
                    activity.setFbUserUI()
                } else {
                    FirebaseAnalytics.getInstance(
                        AdsManager.sContext!!
                    )
                        .logEvent("user_visitor", Bundle().apply { putString("user_visitor", "ok") })
                    ActLauncherUtils.openLocalMusicAct(activity)
                    activity.finish()
                }
            }
        }

    }

}
