/*
 * Tracks the current Activity through activity lifecycle callbacks. When the observed lifecycle
 * reaches ON_START, it shows the shared MAX interstitial held in MaxInterstitialAdOpenAdsSingle,
 * or starts loading one if none exists yet. onStart does nothing unless currentActivity has been
 * set, so this object must also be registered for activity callbacks. Loading is guarded by
 * mAdIsLoading, and showing is throttled by lastShowTime, which LoadAdListener also updates on
 * each display.
 */
package com.app.adscore.applovin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.applovin.mediation.ads.MaxInterstitialAd
import com.fennetro.ringthreestudio.R

/**
 * AppLovin MAX ad manager
 */
class MAXAppOpenManagerBeta : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set on start and resume. It is cleared when any activity is destroyed, even one that is not
     * the current activity.
     */
    @JvmField
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The excluded screens are matched by a case-sensitive substring of localClassName, so any
        // class name containing one of these strings is also skipped.
        if (currentActivity != null && !currentActivity!!.localClassName
                .contains("YTPlayerAct", ignoreCase = false)
            && !currentActivity!!.localClassName
                .contains("SplashActivity", ignoreCase = false)
            && !currentActivity!!.localClassName
                .contains("TopVideoListAct", ignoreCase = false)
        ) {
            val activity = currentActivity!!

            val interstitialAd = MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd
            if (interstitialAd != null) {

                var showAd = false
                // The first start with no recorded show only stamps the time. For example,
                // stamping at t=0 and starting again at 10 s gives 10000 < 15000, so no ad is
                // shown; a start at 20 s shows one.
                if (MaxInterstitialAdOpenAdsSingle.lastShowTime == 0L) {
                    MaxInterstitialAdOpenAdsSingle.lastShowTime = System.currentTimeMillis()
                } else {
                    showAd = System.currentTimeMillis() - MaxInterstitialAdOpenAdsSingle.lastShowTime >= 15000
                }

                // Show at most once every 15 seconds
                if (showAd) {
                    // If the ad is not ready, nothing is shown and no reload is started here;
                    // LoadAdListener handles retries.
                    if (interstitialAd.isReady) {
                        interstitialAd.showAd()
                        activity.overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_out_right
                        )
                    }
                }
            } else if (!MaxInterstitialAdOpenAdsSingle.mAdIsLoading && interstitialAd == null) {
                // The flag is set before the ad is created so that starts arriving during loading
                // do not build a second instance.
                MaxInterstitialAdOpenAdsSingle.mAdIsLoading = true

                // The ad is stored before loading finishes, so later starts take the show branch
                // and LoadAdListener can retry through this reference.
                MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd =
                    MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity).apply {
                        setListener(LoadAdListener())
                        loadAd()
                    }
            }
        }
    }
}
