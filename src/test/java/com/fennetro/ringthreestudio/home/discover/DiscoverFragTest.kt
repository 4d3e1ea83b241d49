/*
 * Tests the Discover tab of MainActivity on a 360×2400 dp screen against the server of
 * StandInServerRule. It covers the charts and their cache, the error state and retry, the four
 * navigation tabs, song taps and the banner. setUp makes each run a returning user with country gb
 * and an empty home cache. The server address comes from the app.server system property, which one
 * test points at a dead port and then back. Most tests start from loadedDiscover, which waits
 * until loading has ended and the list has rows.
 */
package com.fennetro.ringthreestudio.home.discover

import com.fennetro.ringthreestudio.texts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.adscore.utils.SuperAdSp
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.TopArtistListAct
import com.fennetro.ringthreestudio.act.TopRankingAct
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.lanlevan.downlib.core.DownloadStartAct
import com.youth.banner.Banner
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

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
        // Country gb selects the charts asserted below. BASE_KEY11 and BASE_KEY9 are removed so
        // that values from an earlier test do not carry over.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "gb").remove("BASE_KEY11").remove("BASE_KEY9").commit()
        // With the home cache cleared, the first openDiscover fetches from the server instead of
        // showing stored data.
        SuperSp.homeCacheSp.edit().clear().commit()
    }

    /** MainActivity stores that the start-up flow has run; later tests start as new users. */
    @After
    fun tearDown() {
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
    }

    @Test
    fun discoverShowsTheStoredCountrysChartsThenTheCache() {
        val frag = openDiscover()
        // Refreshing stays on while the charts load, so its end marks the data as in place.
        waitUntil { !frag.binding.swipeRefresh.isRefreshing }
        val shown = texts(frag.binding.rootRecyclerview)
        assertEquals(MultiStateView.ViewState.CONTENT, frag.binding.stateLayout.viewState)
        // Top songs (5 of GB), Top trending (2), Top MVs (2), Hot genres (6 of genres.json).
        for (title in listOf("Top songs", "Night Train", "City of Glass", "Valley Echoes (Live)",
                "Golden Hour (Acoustic)", "Paper Boats", "Pop", "Classical")) {
            assertTrue("$title in $shown", title in shown)
        }
        // The loaded charts are saved in the home cache under BASE_KEY2, which is where the second
        // open gets its data.
        assertTrue(SuperSp.homeCacheSp.getString("BASE_KEY2", "")!!.contains("Night Train"))

        // Opened again within the day: the cache shows and nothing is fetched.
        val again = openDiscover()
        // This is checked without waiting: if a fetch had started, refreshing would be on at this
        // point.
        assertFalse(again.binding.swipeRefresh.isRefreshing)
        assertTrue("Night Train" in texts(again.binding.rootRecyclerview))
    }

    @Test
    fun serverDownShowsTheErrorStateAndRetryLoads() {
        // The app.server property sends every request to a local port that is expected to refuse
        // it, so loading fails.
        System.setProperty("app.server", "http://127.0.0.1:9")
        val frag = openDiscover()
        waitUntil { frag.binding.stateLayout.viewState == MultiStateView.ViewState.ERROR }
        // Refreshing also ends in the error state, so the spinner does not stay on.
        assertFalse(frag.binding.swipeRefresh.isRefreshing)

        // Pointing back at the rule's server before the retry lets the same fragment load without
        // being recreated.
        System.setProperty("app.server", network.server.baseUrl())
        // The retry button lives inside the view of the error state, so it is found there.
        frag.binding.stateLayout.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        waitUntil { frag.binding.stateLayout.viewState == MultiStateView.ViewState.CONTENT && !frag.binding.swipeRefresh.isRefreshing }
        assertTrue("Night Train" in texts(frag.binding.rootRecyclerview))
    }

    @Test
    fun navigationTabsOpenTheirScreens() {
        val frag = loadedDiscover()
        val main = shadowOf(frag.requireActivity())
        val rv = frag.binding.rootRecyclerview
        rv.findViewById<View>(R.id.tab1).performClick()
        // The intent the tab started is replayed into a built TopVideoListAct.
        val top = Robolectric.buildActivity(TopVideoListAct::class.java, main.nextStartedActivity).setup().get()
        assertEquals("Top songs", top.binding.commonTitleBar.tvCenterTitle.text)
        // Only the GB_SONGS titles are kept from the screen's text, and they must appear in the
        // same order as GB_SONGS.
        assertEquals(GB_SONGS, texts(top.binding.rvContent).filter { it in GB_SONGS })

        rv.findViewById<View>(R.id.tab2).performClick()
        // The trending tab passes its two videos in a PlaylistBean extra; only that extra is
        // checked here.
        assertEquals(listOf("Valley Echoes (Live)", "Golden Hour (Acoustic)"),
            main.nextStartedActivity.getParcelableExtra<PlaylistBean>("PlaylistFolderBean")!!.dataList.map { it.title })

        rv.findViewById<View>(R.id.tab3).performClick()
        val ranking = Robolectric.buildActivity(TopRankingAct::class.java, main.nextStartedActivity).setup().get()
        // The ranking rows arrive after loading, so the test waits for exactly 7 children.
        waitUntil { ranking.binding.rvContent.childCount == 7 }
        val gb = row(ranking.binding.rvContent, "United Kingdom")
        // A drawable in iv_country shows that the United Kingdom row got its flag image.
        assertNotNull(gb.findViewById<ImageView>(R.id.iv_country).drawable)

        rv.findViewById<View>(R.id.tab4).performClick()
        val artists = main.nextStartedActivity
        assertEquals(TopArtistListAct::class.java.name, artists.component!!.className)
        assertEquals(listOf("Harbor Lights", "Nova Lane"),
            artists.getParcelableArrayListExtra<ArtistBean>("artist_list")!!.map { it.name })
    }

    @Test
    fun tappingASongQueuesTheListAndStartsThePlayer() {
        // The overlay permission is granted before any tap starts the player.
        ShadowSettings.setCanDrawOverlays(true)
        val frag = loadedDiscover()
        val main = shadowOf(frag.requireActivity())
        val rv = frag.binding.rootRecyclerview
        row(rv, "Night Train").performClick()
        val play = main.nextStartedService
        assertEquals(YTMusicService::class.java.name, play.component!!.className)
        assertEquals("Night Train", play.getParcelableExtra<MusicBean>("MusicBean")!!.title)
        // Tapping one row queues the whole Top songs section in GB order, not only the tapped
        // song.
        assertEquals(GB_SONGS, QueueSingleton.getInstance(QueueType.YT).queueList.map { it.title })

        // The section's "more" opens its whole list, where a row plays, "more" and download work.
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { "Top songs" in texts(it) && it.findViewById<View>(R.id.fl_more) != null }
            .findViewById<View>(R.id.fl_more).performClick()
        val top = Robolectric.buildActivity(TopVideoListAct::class.java, main.nextStartedActivity).setup().get()
        val paper = row(top.binding.rvContent, "Paper Boats")
        paper.performClick()
        assertEquals("Paper Boats", shadowOf(top).nextStartedService.getParcelableExtra<MusicBean>("MusicBean")!!.title)
        paper.findViewById<View>(R.id.rl_more).performClick()
        // The more sheet is added as a fragment on the next looper pass, so the looper is idled
        // before its tag is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top.supportFragmentManager.findFragmentByTag("more") is BottomVideoMoreDialog)
        paper.findViewById<View>(R.id.rl_download).performClick()
        assertEquals(DownloadStartAct::class.java.name, shadowOf(top).nextStartedActivity.component!!.className)
    }

    @Test
    fun bannerOpensItsVideos() {
        val frag = loadedDiscover()
        // Child 0 of the root list is the Banner, whose ViewPager2 keeps its pages in an inner
        // RecyclerView.
        val pager = (frag.binding.rootRecyclerview.getChildAt(0) as Banner<*, *>).viewPager2
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        val open = shadowOf(frag.requireActivity()).nextStartedActivity
        assertEquals(TopVideoListAct::class.java.name, open.component!!.className)
        // Ocean Song appears twice, so the list is passed on as given, duplicates included.
        assertEquals(listOf("Ocean Song", "Ocean Song", "Valley Echoes (Live)"),
            open.getParcelableExtra<PlaylistBean>("PlaylistFolderBean")!!.dataList.map { it.title })
    }

    private fun loadedDiscover(): DiscoverFrag {
        val frag = openDiscover()
        // Waits until loading has ended and the list holds at least one row.
        waitUntil { !frag.binding.swipeRefresh.isRefreshing && frag.binding.rootRecyclerview.childCount > 0 }
        return frag
    }

    private fun openDiscover(): DiscoverFrag {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets MainActivity attach its fragments, so the DiscoverFrag can
        // be found.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if there is no DiscoverFrag or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<DiscoverFrag>().single()
    }
}

/**
 * The GB Top songs, in the order that both the chart screen and the play queue are expected to
 * keep.
 */
private val GB_SONGS = listOf("Ocean Song", "Night Train", "Paper Boats", "Midnight Drive", "City of Glass")

/** The list's row (or cell) that shows the text. */
fun row(list: ViewGroup, text: String): View =
    (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
