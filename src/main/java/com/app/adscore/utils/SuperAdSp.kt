/*
 * Exposes a premium flag stored in a private, package-named preferences file.
 */
package com.app.adscore.utils

import android.content.Context
import android.content.SharedPreferences

import com.app.adscore.admob_ad.AdsManager

object SuperAdSp {
    /**
     * Built on first use of the object, so AdsManager.sContext must be set before then.
     */
    @JvmField
    val sharedPreferences: SharedPreferences = AdsManager.sContext!!.getSharedPreferences(AdsManager.sContext!!.packageName + "_prefs_ads_internal", Context.MODE_PRIVATE)


    @JvmStatic
    fun isPremium(): Boolean{
        return sharedPreferences.getBoolean("BASE_KEY15", false)
    }
}
