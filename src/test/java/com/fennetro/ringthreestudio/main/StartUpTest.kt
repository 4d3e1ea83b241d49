/*
 * Reruns App.onCreate with prepared preferences and checks what startup restores, counts and
 * records. It also checks which screen MainActivity leads to. Robolectric has already created the
 * App once before each test, so calling onCreate here is a second start. That is why the launch
 * count is read first and compared as +1, and why a first-launch time already exists. Flags that
 * finish asynchronously, such as BASE_KEY14 for the store version check, are polled with
 * waitUntil. The MAX app-open statics are cleared before an activity is built, so their state
 * afterwards shows whether that start asked for an ad.
 */
package com.fennetro.ringthreestudio.main

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import code.name.monkey.retromusic.activities.RLocalMusicActivity
import com.app.adscore.applovin.MaxInterstitialAdOpenAdsSingle
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.utils.VersionOnGooglePlayCallback
import com.fennetro.ringthreestudio.nextStarted
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @get:Rule
    val network = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() = hostDevice()

    @Test
    fun appStartsAndSplashOpensMain() {
        // This count already includes the start Robolectric made, so only the onCreate call below
        // may add one.
        val launches = SuperSp.sharedPreferences.getInt("BASE_KEY6", 0)
        val saved = QueueSingleton.getInstance(QueueType.NULL)
        saved.setQueueList(mutableListOf(MusicBean(video_id = "a"), MusicBean(video_id = "b")))
        saved.currentIndex = 1
        // Kotlin evaluates arguments left to right, so saved (queue a, b at index 1) is serialized
        // into BASE_KEY1 before the apply block below rewrites a NULL-type queue. BASE_KEY1 keeps
        // a, b even if getInstance returns the same object.
        SuperSp.cacheSp.edit().putString("BASE_KEY1", CommonUtils.getGson().toJson(saved))
            .putString("BASE_KEY2", CommonUtils.getGson().toJson(QueueSingleton.getInstance(QueueType.NULL).apply {
                setQueueList(mutableListOf(MusicBean(video_id = "r")))
                currentIndex = 0
            })).commit()
        // BASE_KEY14 becomes true only after a store version has been read and compared; the page
        // with empty version quotes in the second test leaves it false.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY14", false).commit()
        val firstLaunch = SuperSp.sharedPreferences.getLong("BASE_KEY5", 0)
        app.onCreate()
        // The store page's version (the server's 1.4.6) is not below this one (1.0): checked once.
        waitUntil { SuperSp.sharedPreferences.getBoolean("BASE_KEY14", false) }
        assertEquals(launches + 1, SuperSp.sharedPreferences.getInt("BASE_KEY6", 0))
        assertEquals("b", QueueSingleton.getInstance(QueueType.YT).current?.video_id)
        assertEquals("r", QueueSingleton.getInstance(QueueType.RADIO).current?.video_id)
        // The first launch's time is kept.
        assertTrue(firstLaunch != 0L)
        assertEquals(firstLaunch, SuperSp.sharedPreferences.getLong("BASE_KEY5", 0))

        // The ad is cleared first so that the null afterwards shows this splash requested nothing,
        // not that no ad had been loaded yet.
        MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash))
        // The MAX app-open manager asks for no ad over the splash.
        assertNull(MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd)
    }

    @Test
    fun storeVersionCheckComparesTheVersionsPartByPart() {
        // 1.0.10 is below the store's 1.4.6, though its digits make the bigger number.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.10"
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY14", false).commit()
        app.onCreate()
        waitUntil { SuperSp.sharedPreferences.getBoolean("BASE_KEY14", false) }

        // A page whose version quotes are empty gives no version, and the check stays on.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY14", false).commit()
        val request = Request.Builder().url("https://play.google.com/store/apps/details?id=" + app.packageName).build()
        val page = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("data:[[[\"\"]],[[[33]]]]".toResponseBody()).build()
        // onResponse is called directly with a response built by hand, so no network is used and
        // the callback parses exactly this body.
        VersionOnGooglePlayCallback().onResponse(OkHttpClient().newCall(request), page)
        assertFalse(SuperSp.sharedPreferences.getBoolean("BASE_KEY14", false))
    }

    @Test
    fun firstTimeUserGetsTheLocalMusicScreen() {
        // Together with the lines below, this sets up a first-time user: SuperAdSp BASE_KEY3 is
        // now and BASE_KEY4 is 1. The returning user in the next test has BASE_KEY3 three days
        // back (3 * 86400000 = 259200000 ms) and BASE_KEY4 at 10.
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis()).putInt("BASE_KEY4", 1).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(RLocalMusicActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun returningUserSeesTheFourTabs() {
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).commit()
        // Both statics are reset, so the assertNotNull below can only pass if this MainActivity
        // start requested an ad.
        MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd = null
        MaxInterstitialAdOpenAdsSingle.mAdIsLoading = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the main looper one second so that work posted during the start, the ad request
        // among it, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The app came to the front on MainActivity: the MAX app-open manager asked for an ad.
        assertNotNull(MaxInterstitialAdOpenAdsSingle.mMaxInterstitialAd)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        val nav = main.findViewById<BottomNavigationView>(R.id.navi_bottom)
        // Selecting a menu item moves the pager: home_me to page 3 and home_fm to page 2.
        nav.selectedItemId = R.id.home_me
        assertEquals(3, pager.currentItem)
        nav.selectedItemId = R.id.home_fm
        assertEquals(2, pager.currentItem)
    }
}
