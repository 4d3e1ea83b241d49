/*
 * Logs Firebase Analytics events for the outcome of download, home and playlist network calls, and
 * for a video click that shows ads. Each function gets the FirebaseAnalytics instance from
 * AdsManager.sContext, builds a one-entry Bundle whose key matches the event name, and logs it.
 * AdsManager.sContext must be set before any call, because the !! throws a NullPointerException
 * when it is null.
 */
package com.app.adscore.analytics

import android.os.Bundle
import com.app.adscore.admob_ad.AdsManager
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventUtils {
/**
 * Firebase event utility functions
 */

fun addDownloadData(isSuccess: Boolean) {
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
    // Success and failure are logged as two separate event names, each with a single "ok" or
    // "error" value, not as one event with a status parameter.
    if (isSuccess) {
        val bundle = Bundle()
        bundle.putString("network_download_success", "ok")
        mFirebaseAnalytics.logEvent("network_download_success", bundle)
    } else {
        val bundle = Bundle()
        bundle.putString("network_download_error", "error")
        mFirebaseAnalytics.logEvent("network_download_error", bundle)
    }
}

fun addHomeData(isSuccess: Boolean) {
    // This follows the same pattern as addDownloadData, with the home event names.
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
    if (isSuccess) {
        val bundle = Bundle()
        bundle.putString("network_home_success", "ok")
        mFirebaseAnalytics.logEvent("network_home_success", bundle)
    } else {
        val bundle = Bundle()
        bundle.putString("network_home_error", "error")
        mFirebaseAnalytics.logEvent("network_home_error", bundle)
    }
}

fun addPlaylistData(isSuccess: Boolean) {
    // This follows the same pattern again, with the playlist event names.
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
    if (isSuccess) {
        val bundle = Bundle()
        bundle.putString("network_playlist_success", "ok")
        mFirebaseAnalytics.logEvent("network_playlist_success", bundle)
    } else {
        val bundle = Bundle()
        bundle.putString("network_playlist_error", "error")
        mFirebaseAnalytics.logEvent("network_playlist_error", bundle)
    }
}

/**
 * Has no outcome branch and logs the same event on every call.
 */
fun addVideoClickShowAds() {
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
    val bundle = Bundle()
    bundle.putString("user_video_click_show_ads", "ok")
    mFirebaseAnalytics.logEvent("user_video_click_show_ads", bundle)
}
}
