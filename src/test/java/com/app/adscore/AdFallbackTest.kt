/*
 * Checks that the ad layer answers with failure when it has no ad to give. A native banner reports
 * only failed and adds nothing to its container, and an interstitial show runs its follow-up block
 * at once. With the premium flag set in SuperAdSp, the banner fails without waiting. Each test
 * gets a fresh activity and cleared preferences from setUp.
 */
package com.app.adscore

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 2: an ad request with no ad to give ends on the screen's no-ad path. */
@RunWith(RobolectricTestRunner::class)
class AdFallbackTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AdsManager.sContext = RuntimeEnvironment.getApplication()
        // Clearing the preferences keeps a flag written by one test, such as BASE_KEY15, from
        // reaching the next.
        SuperAdSp.sharedPreferences.edit().clear().commit()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Keeps each callback in the order it arrives, so the tests can assert the exact sequence and
     * catch a second or unexpected call.
     */
    private class Recorder : AdmobListener {
        val calls = ArrayList<String>()
        override fun failed() { calls.add("failed") }
        override fun success() { calls.add("success") }
        override fun onAdClicked() { calls.add("clicked") }
        override fun onAdClosed() { calls.add("closed") }
    }

    @Test
    fun noFillReachesTheScreensNoAdPath() {
        val container = FrameLayout(activity)
        val listener = Recorder()
        AdmobNativeBanner().load(activity, container, listener)
        // The callback may come later through the looper, so the test idles until the first one
        // arrives before it checks the whole list.
        waitUntil { listener.calls.isNotEmpty() }
        assertEquals(listOf("failed"), listener.calls)
        assertEquals(0, container.childCount)

        AdmobInterstitialAdSingle.init(activity)
        var ran = false
        AdmobInterstitialAdSingle.showAdBlock(activity) { ran = true }
        // No looper run happens in between, so the block must have run before showAdBlock
        // returned.
        assertTrue(ran)
    }

    @Test
    fun premiumUserIsNotAskedForAnAd() {
        SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", true).commit()
        val listener = Recorder()
        AdmobNativeBanner().load(activity, FrameLayout(activity), listener)
        // Answered at once, without a request to the ad network.
        assertEquals(listOf("failed"), listener.calls)
    }
}
