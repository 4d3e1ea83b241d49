/*
 * Keeps at most one AdMob interstitial in mInterstitialAd: load() fills it, showAd() takes it out
 * and shows it, and the full-screen callbacks start the next load once the ad closes or fails to
 * show. mIsLoading stops duplicate requests, and mLastShowTime, set when an ad appears, spaces out
 * unforced shows. Because the state lives in an object, every screen shares the same ad and the
 * same gap.
 */
package com.app.adscore.admob_ad

import android.app.Activity
import android.content.Context
import com.app.adscore.bus.AdEvent
import com.app.adscore.utils.L
import com.app.adscore.utils.SuperAdSp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.greenrobot.eventbus.EventBus

/**
 * The app's one AdMob interstitial: loaded ahead by init, shown by show/showAdBlock, and loaded
 * again after each show. Premium users get none.
 */
object AdmobInterstitialAdSingle {

    private const val TAG = "AdmobInterstitial"

    /** Shortest time between two interstitials unless a show is forced. */
    private const val MIN_SHOW_GAP_MS = 15000L

    private var mInterstitialAd: InterstitialAd? = null
    private var mIsLoading = false
    /**
     * Zero at start, so the first show is never held back by the gap.
     */
    private var mLastShowTime = 0L

    /** Starts loading an ad, so that one may be ready when a screen wants to show it. */
    fun init(activity: Activity) {
        // Using the application context keeps the pending request from holding on to the activity.
        load(activity.applicationContext)
    }

    private fun load(context: Context) {
        // A held ad blocks new requests, so at most one ad is loaded at a time.
        if (mIsLoading || mInterstitialAd != null || SuperAdSp.isPremium()) {
            return
        }
        mIsLoading = true
        InterstitialAd.load(context, AdsManager.INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mIsLoading = false
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    mIsLoading = false
                    L.e(TAG, "interstitial failed: code=${error.code} ${error.message}")
                }
            })
    }

    /**
     * Shows the loaded ad over activity, unless the user is premium, no ad is ready, or the last
     * one was shown less than 15 s ago (force skips that wait). Without a ready ad it starts
     * loading one for next time.
     */
    fun show(force: Boolean, activity: Activity) {
        showAd(force, activity, null)
    }

    /**
     * Shows an ad like show(false, activity) and runs block when it is closed; when no ad is
     * shown, block runs at once.
     */
    fun showAdBlock(activity: Activity, block: () -> Unit) {
        if (!showAd(false, activity, block)) {
            block()
        }
    }

    private fun showAd(force: Boolean, activity: Activity, onClosed: (() -> Unit)?): Boolean {
        val ad = mInterstitialAd
        if (SuperAdSp.isPremium()) {
            return false
        }
        if (ad == null) {
            // A miss only starts a load; the caller gets false, and showAdBlock then runs its
            // block at once.
            load(activity.applicationContext)
            return false
        }
        // Example: the last ad appeared at 100,000 ms and it is now 110,000 ms. The gap is 10,000
        // ms, under 15,000, so the show is refused and the ad is kept for a later call.
        if (!force && System.currentTimeMillis() - mLastShowTime < MIN_SHOW_GAP_MS) {
            return false
        }
        // Taken out before show() so that the same ad cannot be shown twice and load() is free to
        // fetch the next one after it closes.
        mInterstitialAd = null
        // Captured so the reload in the callbacks uses the application context even if the
        // activity is gone by then.
        val context = activity.applicationContext
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // The gap counts from when the ad appeared on screen, not from the show request.
                mLastShowTime = System.currentTimeMillis()
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
            }

            override fun onAdDismissedFullScreenContent() {
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
                onClosed?.invoke()
                load(context)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                L.e(TAG, "interstitial not shown: code=${error.code} ${error.message}")
                // The block still runs so the caller's flow goes on; no DISPLAY or DISMISS is
                // posted on this path.
                onClosed?.invoke()
                load(context)
            }
        })
        ad.show(activity)
        // True means the block is left to the dismiss or failure callback.
        return true
    }
}
