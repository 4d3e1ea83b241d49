package com.fennetro.ringthreestudio.home.discover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.adscore.utils.SuperAdSp
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Discover tab, page 0 of MainActivity, against the stand-in server's charts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class DiscoverFragTest {
    @get:Rule
    val network = StandInServerRule()

    @Before
    fun setUp() {
        hostDevice()
        // A returning user stays on MainActivity's tabs.
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).commit()
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "gb").remove("BASE_KEY11").commit()
        SuperSp.homeCacheSp.edit().clear().commit()
    }

    @Test
    fun discoverShowsTheStoredCountrysChartsThenTheCache() {
        val frag = openDiscover()
        waitUntil { !frag.binding.swipeRefresh.isRefreshing }
        val shown = texts(frag.binding.rootRecyclerview)
        assertEquals(MultiStateView.ViewState.CONTENT, frag.binding.stateLayout.viewState)
        // Top songs (5 of GB), Top trending (2), Top MVs (2), Hot genres (6 of genres.json).
        for (title in listOf("Top songs", "Night Train", "City of Glass", "Valley Echoes (Live)",
                "Golden Hour (Acoustic)", "Paper Boats", "Pop", "Classical")) {
            assertTrue("$title in $shown", title in shown)
        }
        assertTrue(SuperSp.homeCacheSp.getString("BASE_KEY2", "")!!.contains("Night Train"))

        // Opened again within the day: the cache shows and nothing is fetched.
        val again = openDiscover()
        assertFalse(again.binding.swipeRefresh.isRefreshing)
        assertTrue("Night Train" in texts(again.binding.rootRecyclerview))
    }

    @Test
    fun serverDownShowsTheErrorStateAndRetryLoads() {
        System.setProperty("app.server", "http://127.0.0.1:9")
        val frag = openDiscover()
        waitUntil { frag.binding.stateLayout.viewState == MultiStateView.ViewState.ERROR }
        assertFalse(frag.binding.swipeRefresh.isRefreshing)

        System.setProperty("app.server", network.server.baseUrl())
        frag.binding.stateLayout.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        waitUntil { frag.binding.stateLayout.viewState == MultiStateView.ViewState.CONTENT && !frag.binding.swipeRefresh.isRefreshing }
        assertTrue("Night Train" in texts(frag.binding.rootRecyclerview))
    }

    private fun openDiscover(): DiscoverFrag {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DiscoverFrag>().single()
    }
}

/** Every text shown inside the view. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
