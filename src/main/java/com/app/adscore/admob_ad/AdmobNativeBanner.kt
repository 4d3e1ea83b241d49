/*
 * Requests a native ad through AdLoader. When the ad arrives, it builds a small view for it in
 * code and puts that view in the caller's container. Each instance holds the last ad it got and
 * destroys it when a newer one replaces it. Subclasses change only defaultUnitId, which load()
 * uses unless a unit id is passed.
 */
package com.app.adscore.admob_ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.adscore.utils.L
import com.app.adscore.utils.SuperAdSp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one AdMob native ad into a screen's ad container. AdmobNativeMiddle and AdmobNativeSplash
 * are the same with other ad units.
 */
open class AdmobNativeBanner {

    /**
     * Read when load() is called, after construction, so a subclass's override is the value used.
     */
    protected open val defaultUnitId: String = AdsManager.NATIVE_BANNER_UNIT_ID

    private var nativeAd: NativeAd? = null

    /**
     * Asks for an ad and shows it in container, then calls success(). A premium user gets no ad
     * and failed() at once; a request without an ad ends in failed() too, leaving the container
     * as it was.
     */
    fun load(activity: Activity, container: ViewGroup, listener: AdmobListener, unitId: String = defaultUnitId) {
        if (SuperAdSp.isPremium()) {
            listener.failed()
            return
        }
        AdLoader.Builder(activity, unitId)
            .forNativeAd { ad ->
                // An answer that arrives after the screen has gone is dropped.
                if (activity.isFinishing || activity.isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                // The ad being replaced is destroyed first, so an instance never holds two.
                nativeAd?.destroy()
                nativeAd = ad
                show(activity, container, ad)
                // Called only after the ad view is in the container.
                listener.success()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    L.e(TAG, "native ad $unitId failed: code=${error.code} ${error.message}")
                    listener.failed()
                }

                override fun onAdClicked() {
                    listener.onAdClicked()
                }

                override fun onAdClosed() {
                    listener.onAdClosed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(activity: Activity, container: ViewGroup, ad: NativeAd) {
        // Only the headline and the call-to-action are laid out, stacked in a vertical
        // LinearLayout inside the NativeAdView.
        val headline = TextView(activity).apply { text = ad.headline }
        val callToAction = Button(activity).apply { text = ad.callToAction }
        val adView = NativeAdView(activity)
        adView.addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(headline)
            addView(callToAction)
        })
        // The asset views are registered before setNativeAd, which ties the ad to whatever views
        // are registered at that moment.
        adView.headlineView = headline
        adView.callToActionView = callToAction
        adView.setNativeAd(ad)
        // Clearing first makes a second load replace the earlier ad instead of stacking beneath
        // it.
        container.removeAllViews()
        container.addView(adView)
        // Made visible in case the layout keeps the container hidden until an ad arrives.
        container.visibility = View.VISIBLE
    }

    companion object {
        private const val TAG = "AdmobNative"
    }
}
