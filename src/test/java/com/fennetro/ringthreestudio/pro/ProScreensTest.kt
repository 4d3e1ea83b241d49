/*
 * Exercises the pro screens against StandInServerRule's catalog: the pro tab in MainActivity, the
 * playlist, category, top-chart and video-list screens. Each test builds a screen and waits until
 * its rows arrive. The rows helper binds every adapter position into a new view, so assertions see
 * the whole list, including rows below the screen. The test then clicks rows and reads the intent
 * or player-service start that the click produced. waitFor moves the main looper's clock in 50 ms
 * steps while network replies come in on other threads. waitForQueued instead leaves the looper
 * still, so a test can act while a reply is waiting in the queue.
 */
package com.fennetro.ringthreestudio.pro

import com.fennetro.ringthreestudio.texts
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.lanlevan.downlib.core.DownloadStartAct
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.pro.probean.HomeProRootBean.ProHomeItemData
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The pro tab and the pro screens against the stand-in server's catalog. */
@RunWith(RobolectricTestRunner::class)
class ProScreensTest {
    @get:Rule
    val network = StandInServerRule()

    @Before
    fun setUp() {
        hostDevice()
        // Settings.canDrawOverlays reports true for every screen built in these tests.
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** The returning user's pass through the audience gate is stored in a static; later tests start without it. */
    @After
    fun tearDown() {
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
    }

    @Test
    fun proTabShowsSectionsPagesOnAndOpensItsScreens() {
        // Returning-user values, as in StartUpTest, so MainActivity shows its tabs instead of the
        // local music screen.
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.home_local
        // single() fails unless exactly one HomeProFragment is attached after the pro tab is
        // selected.
        val rv = main.supportFragmentManager.fragments.filterIsInstance<HomeProFragment>().single().binding.rvContent
        waitFor { shown(rv).isNotEmpty() }
        // Page 1: ten of the catalog's eleven sections, each a title and up to nine entries.
        val page1 = shown(rv)
        assertTrue(page1.containsAll(listOf("Hot videos", "City of Glass", "Featured playlists", "Lo-fi Focus",
            "Top charts", "Moods & genres", "Chill", "Charts by country", "Top songs GB")))
        assertFalse("Classical" in page1)
        assertFalse("Top songs JP" in page1)
        // Scrolled to the end, page 2 is appended.
        waitFor { rv.height > 0 }
        rv.scrollBy(0, 100000)
        waitFor { "Classical" in shown(rv) }
        // Page 2 is added after page 1 and page 1 is unchanged, so paging neither reorders nor
        // repeats entries.
        assertEquals(page1 + listOf("Classical", "Valley Echoes (Live)", "Golden Hour (Acoustic)"), shown(rv))

        // more clicks a section's fl_more control and tap clicks the row itself; both return the
        // intent the click started.
        fun more(title: String) = opened(main) { row(rv, title).findViewById<View>(R.id.fl_more).performClick() }
        fun tap(title: String) = opened(main) { row(rv, title).performClick() }
        more("Hot videos").let {
            assertEquals(ProVideoListAct::class.java.name, it.component!!.className)
            assertEquals("PLsaEveningChill", it.getStringExtra("playlist_id"))
        }
        more("Featured playlists").let {
            assertEquals(ProPlaylistAct::class.java.name, it.component!!.className)
            assertEquals("featured", it.getParcelableExtra<ProHomeItemData>("ProHomeItemData")!!.moduleKey)
        }
        assertEquals(ProTopChartsPlaylistAct::class.java.name, more("Top charts").component!!.className)
        assertEquals(ProPlaylistAct::class.java.name, more("Moods & genres").component!!.className)
        tap("Lo-fi Focus").let {
            assertEquals(ProVideoListAct::class.java.name, it.component!!.className)
            assertEquals("PLsaLofiFocus", it.getStringExtra("playlist_id"))
        }
        tap("Chill").let {
            assertEquals(ProGenresPlaylistAct::class.java.name, it.component!!.className)
            assertEquals("27", it.getParcelableExtra<PlaylistBean>("PlaylistBean")!!.api_value)
        }
        // A video plays: its section is the queue, the player service gets the video.
        row(rv, "City of Glass").performClick()
        // Nine is the size of the City of Glass section, so the queue is the whole section and not
        // only the clicked video.
        assertEquals(9, QueueSingleton.getInstance(QueueType.YT).queueList.size)
        assertEquals("sNvCtyGls02", played(main).video_id)
    }

    @Test
    fun playlistsPageOnAndOpenTheirScreen() {
        val act = Robolectric.buildActivity(ProPlaylistAct::class.java, proItem("Charts by country", "2", "12", "countries"))
            .setup().get()
        assertEquals("Charts by country", act.binding.commonTitleBar.tvCenterTitle.text)
        val rv = act.binding.rvContent
        // The first page holds ten rows; scrolling to the end loads an eleventh.
        waitFor { shown(rv).size == 10 }
        waitFor { rv.height > 0 }
        rv.scrollBy(0, 100000)
        waitFor { shown(rv).size == 11 }
        assertEquals("Top songs JP", shown(rv).last())
        opened(act) { row(rv, "Top songs DE").performClick() }.let {
            assertEquals(ProVideoListAct::class.java.name, it.component!!.className)
            assertEquals("PLchart_DE", it.getStringExtra("playlist_id"))
            assertEquals("Top songs DE", it.getStringExtra("playlist_name"))
        }
        // A section of categories (dataType "3") opens the category screen instead.
        val moods = Robolectric.buildActivity(ProPlaylistAct::class.java, proItem("Moods & genres", "3", "13", "moods"))
            .setup().get()
        waitFor { shown(moods.binding.rvContent) == listOf("Chill", "Focus") }
        opened(moods) { row(moods.binding.rvContent, "Focus").performClick() }.let {
            assertEquals(ProGenresPlaylistAct::class.java.name, it.component!!.className)
            assertEquals("focus", it.getParcelableExtra<PlaylistBean>("PlaylistBean")!!.module_key)
        }
    }

    @Test
    fun categoryShowsItsPlaylists() {
        // api_value 27 is the same value that tapping "Chill" on the pro tab passed along.
        val chill = PlaylistBean(title = "Chill", api_value = "27", module_key = "chill")
        val act = Robolectric.buildActivity(ProGenresPlaylistAct::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProGenresPlaylistAct::class.java).putExtra("PlaylistBean", chill)).setup().get()
        val rv = act.binding.rvContent
        waitFor { shown(rv) == listOf("Evening Chill", "Night Drive") }
        assertEquals(View.GONE, act.binding.loadingLayout.rootView.visibility)
        assertEquals("PLsaNightDrive", opened(act) { row(rv, "Night Drive").performClick() }.getStringExtra("playlist_id"))
    }

    @Test
    fun topChartsShowTheTrendingCardAndTheGlobalCharts() {
        val act = Robolectric.buildActivity(ProTopChartsPlaylistAct::class.java, proItem("Top charts", "2", "12", "charts"))
            .setup().get()
        val rv = act.binding.rvContent
        waitFor { shown(rv).isNotEmpty() }
        val trending = act.getString(R.string.top_trending)
        val albums = act.getString(R.string.top_albums)
        // The trending header comes first, then its three songs, then the albums header and the
        // two global charts.
        assertEquals(listOf(trending, "Golden Hour", "Summer Rain", "Golden Hour (Acoustic)", albums, "Global Top Songs", "Night Charts"),
            shown(rv))
        opened(act) { row(rv, "Night Charts").performClick() }.let {
            assertEquals(ProVideoListAct::class.java.name, it.component!!.className)
            assertEquals("102", it.getStringExtra("playlist_id"))
        }
        // The trending card opens its own chart the same way, with that chart's songs.
        val card = opened(act) { row(rv, "Golden Hour").performClick() }
        assertEquals("201" to "Trending now", card.getStringExtra("playlist_id") to card.getStringExtra("playlist_name"))
        val songs = Robolectric.buildActivity(ProVideoListAct::class.java, card).setup().get().binding.rvContent
        waitFor { rows(songs).size == 4 }
        // Each row's non-empty texts are rank, title and artist, so index 1 is the title.
        assertEquals(listOf("Golden Hour", "Summer Rain", "Golden Hour (Acoustic)", "Ocean Song"), rows(songs).map { texts(it).filter { t -> t.isNotEmpty() }[1] })
    }

    @Test
    fun videoListPlaysDownloadsAndFollowsThePlaylist() {
        val db = freshDatabase()
        val act = Robolectric.buildActivity(ProVideoListAct::class.java, videoList("101", "Global Top Songs")).setup().get()
        val rv = act.binding.rvContent
        // Twelve rows, starting with rank 1: the first video of the playlist is not dropped.
        waitFor { rows(rv).size == 12 }
        assertEquals(View.GONE, act.binding.loadingLayout.rootView.visibility)
        // Every video of the chart's playlist, the first one too, with rank, title and artist.
        assertEquals(listOf("1", "Midnight Drive", "Nova Lane"), texts(rows(rv)[0]).filter { it.isNotEmpty() }.take(3))
        assertEquals(listOf("3", "Neon Rain", "Nova Lane"), texts(rows(rv)[2]).filter { it.isNotEmpty() }.take(3))

        // A tap plays the whole list from that video.
        rows(rv)[2].performClick()
        // The queue is the whole list of 12, and playback starts at the tapped third video.
        assertEquals(12, QueueSingleton.getInstance(QueueType.YT).queueList.size)
        assertEquals("sNvNeonRn03", played(act).video_id)
        // The download extra is row 1's own video id, the same City of Glass video played from the
        // pro tab.
        opened(act) { rows(rv)[1].findViewById<View>(R.id.rl_download).performClick() }.let {
            assertEquals(DownloadStartAct::class.java.name, it.component!!.className)
            assertEquals("sNvCtyGls02", it.getStringExtra("video_id"))
        }
        rows(rv)[1].findViewById<View>(R.id.rl_more).performClick()
        // The dialog is shown through a fragment transaction, which has to run on the looper
        // before findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(act.supportFragmentManager.findFragmentByTag("more") is BottomVideoMoreDialog)

        // Not followed: the menu offers "add"; added, the playlist is a "pro" folder (the Me tab's list).
        act.binding.commonTitleBar.rlMore.performClick()
        assertEquals(listOf(act.getString(R.string.add_fav)), popupList().itemTexts())
        popupList().performItemClick(null, 0, 0)
        val folders = db.FolderDao().getFolderList("history")
        // single() requires exactly one "pro" folder with this name, so adding it twice would
        // fail.
        val stored = folders.await { list -> list.any { it.folder_name == "Global Top Songs" } }.single { it.folder_type == "pro" }
        assertEquals("101", stored.playlistId)
        // The screen learns it from its own query of the same table.
        val favorite = ProVideoListAct::class.java.getDeclaredField("isFavorite").apply { isAccessible = true }
        waitFor { favorite.getBoolean(act) }
        act.binding.commonTitleBar.rlMore.performClick()
        assertEquals(listOf(act.getString(R.string.remove_fav)), popupList().itemTexts())
        popupList().performItemClick(null, 0, 0)
        // The folder list is polled again until the row is gone, which proves "remove" deleted it
        // from the database.
        folders.await { list -> list.none { it.folder_name == "Global Top Songs" } }
    }

    @Test
    fun unknownPlaylistShowsNoRows() {
        val act = Robolectric.buildActivity(ProVideoListAct::class.java, videoList("nope", "Nope")).setup().get()
        // An unknown playlist id still ends the loading, with no rows.
        waitFor { act.binding.loadingLayout.rootView.visibility == View.GONE }
        assertTrue(rows(act.binding.rvContent).isEmpty())
    }

    @Test
    fun homeProActOpens() {
        val act = Robolectric.buildActivity(HomeProAct::class.java).setup().get()
        assertFalse(act.isFinishing)
        // isShown is true only if the root and all its ancestors are visible and attached to a
        // window.
        assertTrue(act.binding.root.isShown)
    }

    @Test
    fun leavingTheProFeedBeforeItsReplyIsShownIsSafe() {
        // Opened without running the main looper, so the reply's block waits in its queue; the user
        // leaves before it runs there.
        val controller = Robolectric.buildActivity(HomeProAct::class.java).create().start().postCreate(null).resume()
        // The match is by class-name prefix, so a lambda or inner class compiled inside
        // HomeProFragment (named HomeProFragment$...) counts.
        waitForQueued(HomeProFragment::class.java.name)
        controller.pause().stop().destroy()
        // The queued reply runs now, after destroy; the test passes if handling it does not throw.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isDestroyed)
    }

    @Test
    fun serverDownEndsTheLoadingWithTheErrorTip() {
        System.setProperty("app.server", "http://127.0.0.1:9")
        val charts = Robolectric.buildActivity(ProTopChartsPlaylistAct::class.java, proItem("Top charts", "2", "12", "charts"))
            .setup().get()
        waitFor { charts.binding.loadingLayout.rootView.visibility == View.GONE }
        assertEquals(charts.getString(R.string.load_error), ShadowToast.getTextOfLatestToast())
        // The playlist's own screen the same way.
        val videos = Robolectric.buildActivity(ProVideoListAct::class.java, videoList("101", "Global Top Songs")).setup().get()
        waitFor { videos.binding.loadingLayout.rootView.visibility == View.GONE }
        // One toast from each screen, both shown because the fetch failed.
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(rows(videos.binding.rvContent).isEmpty())
    }

    /**
     * Builds a ProPlaylistAct intent carrying a ProHomeItemData; the third constructor argument is
     * always null here.
     */
    private fun proItem(name: String, dataType: String, openModeValue: String, moduleKey: String) =
        Intent(RuntimeEnvironment.getApplication(), ProPlaylistAct::class.java)
            .putExtra("ProHomeItemData", ProHomeItemData(name, dataType, null, openModeValue, moduleKey))

    /**
     * Gives ProVideoListAct the playlist id and name that the screen loads and shows.
     */
    private fun videoList(id: String, name: String) = Intent(RuntimeEnvironment.getApplication(), ProVideoListAct::class.java)
        .putExtra("playlist_id", id).putExtra("playlist_name", name).putExtra("pic", "")

    /** The video the player service was started with. */
    private fun played(from: Activity): MusicBean {
        // nextStartedService removes the intent from the shadow's queue, so each played() call
        // reads the next service start.
        val intent = shadowOf(from).nextStartedService
        assertEquals(YTMusicService::class.java.name, intent.component!!.className)
        return intent.getParcelableExtra("MusicBean")!!
    }

    /** Runs the main looper and its clock (frames, animations) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // The 8 s limit is wall-clock time, because the replies come from the server on real
        // threads. Each pass moves the looper clock 50 ms and sleeps 10 ms so those threads can
        // run.
        val end = System.currentTimeMillis() + 8000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Waits, without running the main looper, until a block of the named class is queued on it. */
    private fun waitForQueued(className: String) {
        val queue = Looper.getMainLooper().queue
        // mMessages is the head of the queue's linked list and next links to the following
        // message; both fields are private, so reflection is needed.
        val head = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
        val next = Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        // MessageQueue synchronizes on itself when messages are added, so holding the same lock
        // gives a consistent walk of the list.
        fun queued() = synchronized(queue) {
            // Only messages posted as a Runnable have a callback, so other messages are skipped.
            generateSequence(head.get(queue) as Message?) { next.get(it) as Message? }.mapNotNull { it.callback }.toList()
        }
        val end = System.currentTimeMillis() + 8000
        while (queued().none { it.javaClass.name.startsWith(className) }) {
            if (System.currentTimeMillis() > end) throw AssertionError("nothing queued")
            Thread.sleep(10)
        }
    }

    /** Every row of the list as its adapter binds it, those below the screen too. */
    private fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter ?: return emptyList()
        // Every call creates and binds a new ViewHolder for each position, outside layout and
        // scrolling, so positions below the screen are included. The views are never attached to
        // the RecyclerView.
        return (0 until adapter.itemCount).map { pos ->
            adapter.createViewHolder(rv, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
        }
    }

    /** The titles the list shows (row labels such as "more" left out). */
    private fun shown(rv: RecyclerView) = rows(rv).flatMap { row ->
        listOf(R.id.tv_title, R.id.title1, R.id.title2, R.id.title3).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
    }

    /**
     * title in texts(it) compares whole strings, so "Golden Hour" does not match a "Golden Hour
     * (Acoustic)" row; if several rows match, the first one wins.
     */
    private fun row(rv: RecyclerView, title: String) = rows(rv).first { title in texts(it) }

    private fun opened(from: Activity, click: () -> Unit): Intent {
        click()
        // Pops the next started intent; it is null if the click started nothing.
        return shadowOf(from).nextStartedActivity
    }

    /** The list of the popup menu shown last: its visible items. */
    private fun popupList(): ListView {
        // A depth-first search that returns the first ListView inside the content of the last
        // popup window.
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    }

    /**
     * Each item's view is created with a null convertView, and its texts are flattened with empty
     * ones removed.
     */
    private fun ListView.itemTexts() = (0 until adapter.count).flatMap { texts(adapter.getView(it, null, this)) }.filter { it.isNotEmpty() }
}
