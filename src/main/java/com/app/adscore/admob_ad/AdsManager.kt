/*
 * Shared context and unit ids for the ad module; @JvmField and const let Java read them as plain
 * static fields.
 */
package com.app.adscore.admob_ad

import android.content.Context

/** Holds the application context that the ad module's preferences and events use, and its ad unit ids. */
object AdsManager {
    /**
     * Null until something assigns it, so any code reading it must run after that.
     */
    @JvmField
    var sContext: Context? = null

    const val NATIVE_SPLASH_UNIT_ID = "YOUR_ADMOB_NATIVE_SPLASH_AD_UNIT_ID"
    const val NATIVE_BANNER_UNIT_ID = "YOUR_ADMOB_NATIVE_BANNER_AD_UNIT_ID"
    const val NATIVE_MIDDLE_UNIT_ID = "YOUR_ADMOB_NATIVE_MIDDLE_AD_UNIT_ID"
    const val INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
    const val APP_OPEN_UNIT_ID = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"
}
