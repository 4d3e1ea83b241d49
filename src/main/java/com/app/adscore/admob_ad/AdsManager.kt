package com.app.adscore.admob_ad

import android.content.Context

/** Holds the application context that the ad module's preferences and events use. */
object AdsManager {
    @JvmField
    var sContext: Context? = null
}
