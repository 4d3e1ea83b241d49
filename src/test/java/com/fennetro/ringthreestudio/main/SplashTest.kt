/*
 * Drives SplashActivity under Robolectric and checks which screen it opens and what it leaves in
 * SuperSp. The splash reads the cached config text (BASE_KEY9) and its fetch time (BASE_KEY10)
 * when it is built, so each test writes these preferences before building it. setUp clears static
 * flags and PlayStoreStandIn so that one test's state does not reach the next. Started intents are
 * taken from the shadow's queue in the order they were started, so each test reads them in that
 * same order.
 */
package com.fennetro.ringthreestudio.main

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PlayStoreStandIn
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.CustomWebAct
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.nextStarted
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Every splash built here fetches from StandInServerRule's server, and a config containing
     * "Nova Lane" can only have come from that fetch.
     */
    @get:Rule
    val network = StandInServerRule()

    /**
     * A getter, so every use reads SuperSp.sharedPreferences at that moment instead of keeping the
     * instance seen when the test object was constructed.
     */
    private val sp get() = SuperSp.sharedPreferences

    @Before
    fun setUp() {
        // isServiceRunning is a static flag that runningPlayerGoesStraightToMain sets to true, and
        // a leftover true would send every later splash straight to MainActivity.
        YTMusicService.isServiceRunning = false
        SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", false).commit()
        // Clears purchases left by boughtSubscriptionIsRestoredAtStart, whose first check needs a
        // store with nothing bought.
        PlayStoreStandIn.reset()
    }

    /**
     * Writes a config and a fetch time that is age ms in the past, for example 7 * 3600_000 for
     * seven hours ago. commit() is synchronous, so the next splash built sees these values.
     */
    private fun cached(json: String, age: Long) =
        sp.edit().putString("BASE_KEY9", json).putLong("BASE_KEY10", System.currentTimeMillis() - age)
            .putBoolean("BASE_KEY13", false).commit()

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun configIsFetchedAndStoredPrivacyAndEnterWork() {
        // An empty config and a fetch time of 0 are far older than six hours, so this splash has
        // to fetch.
        sp.edit().putString("BASE_KEY9", "").putLong("BASE_KEY10", 0L).commit()
        val activity = splash()

        // The privacy link's intent is taken first. nextStarted below expects MainActivity, so it
        // has to find that intent next in the queue.
        activity.findViewById<android.view.View>(R.id.des3).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(CustomWebAct::class.java.name, web.component!!.className)
        // The captured intent is replayed into a real CustomWebAct, so the assertion checks the
        // URL its WebView actually loaded and not only the extras.
        val page = Robolectric.buildActivity(CustomWebAct::class.java, web).setup().get()
        assertEquals("https://privacy-policy.example/view/app-privacy",
            shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        assertTrue(sp.getString("BASE_KEY9", "")!!.contains("Nova Lane"))
        // A time stamp less than a minute old shows the fetch just wrote it, not a value left from
        // before.
        assertTrue(System.currentTimeMillis() - sp.getLong("BASE_KEY10", 0L) < 60_000)

        activity.findViewById<android.view.View>(R.id.enter_layout).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun cacheIsReusedForSixHoursAndBadOrMissingConfigFallsBack() {
        val hour = 3600_000L
        // A fresh cache is used as it is: nothing is fetched.
        cached("""{"no_food":true}""", hour)
        // The stamp is read before the splash runs; the same value afterwards proves nothing was
        // fetched or rewritten.
        val stamp = sp.getLong("BASE_KEY10", 0L)
        assertEquals(MainActivity::class.java.name, nextStarted(splash()))
        assertEquals(stamp, sp.getLong("BASE_KEY10", 0L))
        assertEquals("""{"no_food":true}""", sp.getString("BASE_KEY9", ""))

        // Older than six hours: fetched again.
        cached("""{"no_food":true}""", 7 * hour)
        assertEquals(MainActivity::class.java.name, nextStarted(splash()))
        assertTrue(sp.getString("BASE_KEY9", "")!!.contains("Nova Lane"))

        // A cached config that does not parse is dropped; the defaults still open MainActivity.
        cached("{bad", hour)
        assertEquals(MainActivity::class.java.name, nextStarted(splash()))
        // The default is null, so a removed key would fail here; the splash must rewrite the key
        // to an empty string.
        assertEquals("", sp.getString("BASE_KEY9", null))

        // No storage server: the fetch fails and the defaults open MainActivity.
        cached("", 0L)
        // setProperty returns the previous value, and the finally block puts it back so later
        // tests fetch from the usual server again.
        val server = System.setProperty("app.server", "http://127.0.0.1:9")
        try {
            assertEquals(MainActivity::class.java.name, nextStarted(splash()))
        } finally {
            System.setProperty("app.server", server)
        }
        assertEquals("", sp.getString("BASE_KEY9", null))
    }

    @Test
    fun runningPlayerGoesStraightToMain() {
        // This cache would force a fetch, but BASE_KEY10 is still 0 at the end, which shows a
        // running player skips the fetch.
        sp.edit().putString("BASE_KEY9", "").putLong("BASE_KEY10", 0L).commit()
        YTMusicService.isServiceRunning = true
        try {
            val activity = splash()
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            YTMusicService.isServiceRunning = false
        }
        assertEquals(0L, sp.getLong("BASE_KEY10", 0L))
    }

    @Test
    fun maxInterstitialIsRequestedAndNoFillFallsBackAfterEightSeconds() {
        cached("""{"ad_type_n_percent":0}""", 0L)
        ShadowLog.clear()
        val created = SystemClock.uptimeMillis()
        val activity = splash()
        // The idle is counted from created, not from the end of setup. If setup used 200 ms of the
        // clock, the looper idles 6800 ms, which puts it at 7 s after creation, still before the
        // eight-second fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 7000 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag(activity.TAG).any { it.msg.contains("onAdLoadFailed") })
        // The fallback has not fired at 7 s, so MainActivity can only be started after the looper
        // moves past that point.
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun boughtSubscriptionIsRestoredAtStart() {
        // Age 0 keeps this config fresh, so nothing fetched replaces it before the splash reads
        // it.
        cached("""{"no_food":true}""", 0L)
        nextStarted(splash())
        assertFalse(SuperAdSp.isPremium())

        // Bought earlier, not yet acknowledged: the store has it.
        val details = PlayStoreStandIn.addSubscription("vela_p_01", "offer-1", "$4.99")
        // The purchase goes through a separate BillingClient on a bare Activity whose listener
        // does nothing, so nothing in the app hears about it when it completes.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingClient.newBuilder(host).setListener { _, _ -> }.build().launchBillingFlow(host,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                    .setOfferToken("offer-1").build())).build())
        assertTrue(PlayStoreStandIn.completePurchase())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SuperAdSp.isPremium())

        // Only this new splash can make the user premium, by finding the purchase already held in
        // PlayStoreStandIn. waitUntil allows that to finish after the start returns.
        nextStarted(splash())
        waitUntil { SuperAdSp.isPremium() }
    }
}
