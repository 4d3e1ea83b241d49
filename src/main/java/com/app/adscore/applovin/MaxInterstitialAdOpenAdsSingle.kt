/*
 * Keeps no logic of its own. Through @JvmField each property is a public static field to Java,
 * read and written directly by the code that uses it.
 */
package com.app.adscore.applovin

import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * The state MAXAppOpenManagerBeta and LoadAdListener share: the one MAX interstitial, whether it
 * is loading, the load retry count and when an ad was last shown.
 */
object MaxInterstitialAdOpenAdsSingle {
    @JvmField
    var mMaxInterstitialAd: MaxInterstitialAd? = null

    @JvmField
    var mAdIsLoading = false

    /** Failed loads in a row; the retry waits 2^retryAttempt seconds (at most 64). */
    @JvmField
    var retryAttempt = 0.0

    @JvmField
    var lastShowTime = 0L
}
