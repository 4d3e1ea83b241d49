/*
 * Shows an AdMob app-open ad each time the app returns to the foreground, which it detects by
 * counting started activities. load() fetches an ad into appOpenAd and stamps loadTime.
 * showIfAvailable() shows the ad if it is fresh; otherwise it drops the ad and starts a load. The
 * full-screen callbacks clear the ad, reset isShowing, post an AdEvent on EventBus and load the
 * next ad, so loading and showing take turns.
 */
package com.app.adscore.admob_ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.app.adscore.applovin.MAXAppOpenManagerBeta
import com.app.adscore.bus.AdEvent
import com.app.adscore.utils.L
import com.app.adscore.utils.SuperAdSp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.greenrobot.eventbus.EventBus

/**
 * AdMob app-open ads: when the app comes back to the front (its first activity starts after all
 * were stopped) a loaded ad is shown over that activity; otherwise one is loaded for next time.
 * Premium users get none. It registers itself with the application when created, with the MAX
 * app-open manager, whose start it runs at the same moment.
 */
class AdmobAppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Null when no ad is held. It is set only by a successful load, and cleared when a show ends
     * or when the ad is found stale.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Wall-clock milliseconds at which appOpenAd arrived; isAdAvailable measures the ad's age from
     * here.
     */
    private var loadTime = 0L
    /**
     * True from the request until either load callback runs, so overlapping foreground returns
     * send only one request.
     */
    private var isLoading = false
    private var isShowing = false
    /**
     * Activities started but not yet stopped; zero means the app is in the background.
     */
    private var startedActivities = 0
    private val maxAppOpenManager = MAXAppOpenManagerBeta()

    init {
        // Registered first, so it knows the started activity before onStart runs.
        application.registerActivityLifecycleCallbacks(maxAppOpenManager)
        // Registration happens in the constructor, so a second instance would register a second
        // pair of callbacks and show ads of its own.
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun load() {
        // A stale ad counts as unavailable here, so it does not block a new request.
        if (isLoading || isAdAvailable() || SuperAdSp.isPremium()) {
            return
        }
        isLoading = true
        AppOpenAd.load(application, AdsManager.APP_OPEN_UNIT_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    appOpenAd = ad
                    loadTime = System.currentTimeMillis()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    L.e(TAG, "app open ad failed: code=${error.code} ${error.message}")
                }
            })
    }

    /** A loaded ad is kept for at most four hours. */
    private fun isAdAvailable(): Boolean =
        appOpenAd != null && System.currentTimeMillis() - loadTime < MAX_AGE_MS

    private fun showIfAvailable(activity: Activity) {
        val ad = appOpenAd
        if (isShowing || SuperAdSp.isPremium()) {
            return
        }
        if (ad == null || !isAdAvailable()) {
            // Example: an ad loaded 5 h ago is past the 4 h limit, so it is dropped, a new one is
            // requested and nothing shows on this return.
            appOpenAd = null
            load()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
            }

            override fun onAdDismissedFullScreenContent() {
                // An app-open ad is shown once, so the reference is dropped before load() fetches
                // the next one.
                appOpenAd = null
                isShowing = false
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
                load()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                isShowing = false
                load()
            }
        })
        // Set before show() so that a second foreground start while the ad is up is refused by the
        // check above.
        isShowing = true
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            // Runs the MAX manager's start on the same transition, before the AdMob ad is tried.
            maxAppOpenManager.onStart()
            showIfAvailable(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private const val TAG = "AdmobAppOpen"
        /**
         * 4 × 60 × 60 × 1000 = 14,400,000 ms.
         */
        private const val MAX_AGE_MS = 4 * 60 * 60 * 1000L
    }
}
