/*
 * Handles load and display callbacks for the shared MAX interstitial stored in
 * MaxInterstitialAdOpenAdsSingle and updates that shared state. A successful load resets
 * retryAttempt and clears mAdIsLoading. A display stamps lastShowTime, which MAXAppOpenManagerBeta
 * reads to space ads 15 seconds apart. A failed load counts the attempt and schedules another
 * loadAd with exponential backoff.
 */
package com.app.adscore.applovin

import android.os.Handler
import com.app.adscore.utils.L
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class LoadAdListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        MaxInterstitialAdOpenAdsSingle.retryAttempt = 0.0
        MaxInterstitialAdOpenAdsSingle.mAdIsLoading = false
        L.d("MaxInterstitial", "onAdLoaded")
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        L.d("MaxInterstitial", "onAdDisplayed")
        MaxInterstitialAdOpenAdsSingle.lastShowTime = System.currentTimeMillis()
    }

    override fun onAdHidden(ad: MaxAd?) {
        if (MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd != null) {
        }
        L.d("MaxInterstitial", "onAdHidden")
    }

    override fun onAdClicked(ad: MaxAd?) {
        L.d("MaxInterstitial", "onAdClicked")
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // The first failure gives retryAttempt 1.0 and a 2-second delay, and the third gives 8
        // seconds. The seventh and every later failure are capped at 2^6 = 64 seconds, until
        // onAdLoaded resets the count.
        MaxInterstitialAdOpenAdsSingle.retryAttempt++
        MaxInterstitialAdOpenAdsSingle.mAdIsLoading = false

        // Exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6.0, MaxInterstitialAdOpenAdsSingle.retryAttempt)).toLong()
        )

        // The no-argument Handler posts to the Looper of the thread running this callback. The
        // retry reloads whichever ad instance the singleton holds when the delay ends.
        Handler().postDelayed({ MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd?.loadAd() }, delayMillis)
        L.d("MaxInterstitial", "onAdLoadFailed error = ${error?.message}--code=${error?.code}")

    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        if (MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd != null) {
        }
    }
}
