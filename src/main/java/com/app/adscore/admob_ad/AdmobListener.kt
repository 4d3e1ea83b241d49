/*
 * Receives the outcome of AdmobNativeBanner.load: success() once the ad is placed, plus forwarded
 * clicks and closes.
 */
package com.app.adscore.admob_ad

/**
 * What happens to an ad a screen asked for. failed() is also the answer when no ad is shown at
 * all (premium user, no fill), so the screen goes on without it.
 */
interface AdmobListener {
    fun failed()

    fun success()

    fun onAdClicked()

    fun onAdClosed()
}
