/*
 * Exercises SearchBaseActivity under Robolectric against the server StandInServerRule runs: the
 * default page with its history and popular tags, suggestions, the music and playlist result tabs
 * with their paging, errors with retry, a new search replacing results, and recreation. setUp
 * gives every test an empty database and the stored InnerTube key, and removes the BASE_KEY9
 * config so the default popular tags show. Helpers read state back from the real views and from
 * the Search_History table through SQL. Every wait idles the main looper so posted work and
 * network callbacks can land.
 */
package com.fennetro.ringthreestudio.search

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.lanlevan.downlib.core.DownloadStartAct
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.search.ui.SearchBaseActivity
import com.fennetro.ringthreestudio.search.ui.SearchDefaultFragment
import com.fennetro.ringthreestudio.search.ui.SearchResultFragment
import com.fennetro.ringthreestudio.search.ui.VideoListSearchFragment
import com.fennetro.ringthreestudio.search.ui.VideoSearchFragment
import com.fennetro.ringthreestudio.test.TestActivity
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The search screen as MainActivity's search bar opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val standIn = StandInServerRule()
    /**
     * Kept so tests can seed and read the Search_History table with plain SQL.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = freshDatabase()
        // The InnerTube key as MainActivity stores it after scraping the results page; no config.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY2", standIn.server.innerTubeKey()).remove("BASE_KEY9").commit()
    }

    /**
     * The 400 ms default lets a submitted search settle; polls pass 50 to step more finely.
     */
    private fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openSearch(): SearchBaseActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(SearchBaseActivity::class.java, Intent(app, SearchBaseActivity::class.java))
            .setup().get().also { idle() }
    }

    private fun submit(act: SearchBaseActivity, text: String) {
        act.mAutoCompleteTextView.setText(text)
        // Sending IME_ACTION_SEARCH runs the box's editor-action handling, just as the keyboard's
        // search key would.
        act.mAutoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun tags(act: SearchBaseActivity, id: Int): List<String> {
        val flow = act.findViewById<ViewGroup>(id)
        // Each tag in the flow is a view with a text child; the list keeps layout order, so index
        // 0 is the first tag shown.
        return (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    /**
     * null while the container shows any other page, such as the default one.
     */
    private fun results(act: SearchBaseActivity) =
        act.supportFragmentManager.findFragmentById(R.id.search_fragment_container) as? SearchResultFragment

    private fun history(): List<String> {
        // uid grows with each insert, so ordering by it descending puts the latest search first.
        val c = db.openHelper.readableDatabase.query("select search_history from Search_History order by uid desc")
        // use closes the cursor; the sequence ends at the first moveToNext that returns false.
        return c.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
    }

    /**
     * single fails unless the results page holds exactly one music fragment.
     */
    private fun musicList(act: SearchBaseActivity): RecyclerView =
        results(act)!!.childFragmentManager.fragments.filterIsInstance<VideoSearchFragment>().single()
            .requireView().findViewById(R.id.rec_search_result)

    /** The rows' texts (the views given) for the items laid out, after scrolling to each one. */
    private fun rows(list: RecyclerView, vararg ids: Int): List<List<String>> =
        (0 until list.adapter!!.itemCount).map { pos ->
            list.scrollToPosition(pos)
            // The RecyclerView binds only rows near the screen, so each row is scrolled into view
            // first and the layout pass is given time to run.
            idle(50)
            // The !! fails if the row is still not laid out after scrolling.
            val row = list.findViewHolderForAdapterPosition(pos)!!.itemView
            ids.map { row.findViewById<TextView>(it).text.toString() }
        }

    /** The cover image from the server replaces the placeholder (a drawable resource). */
    private fun assertCover(cover: ImageView) = waitUntil { idle(50); cover.drawable is BitmapDrawable }

    @Test
    fun defaultPageShowsHistoryAndTagsAndClearEmptiesIt() {
        (1..11).forEach { db.openHelper.writableDatabase.execSQL("insert into Search_History (search_history) values (?)", arrayOf("song $it")) }
        val act = openSearch()
        // Eleven rows were inserted but ten tags show, newest first, so song 1, the oldest, is
        // left out.
        waitUntil { tags(act, R.id.his_flow).size == 10 }
        assertEquals((11 downTo 2).map { "song $it" }, tags(act, R.id.his_flow))
        assertEquals(listOf("Ed Sheeran", "Drake", "Taylor Swift", "Billie Eilish", "BTS"), tags(act, R.id.popular_flow))

        // Index 4 of song 11 down to song 2 is song 7.
        act.findViewById<ViewGroup>(R.id.his_flow).getChildAt(4).performClick()
        // Searching song 7 again puts it at the head of the history table.
        waitUntil { results(act)?.search_key == "song 7" && history().first() == "song 7" }
        // Back returns to the default page, which reads the history again.
        act.onBackPressed()
        idle()
        assertEquals("song 7", tags(act, R.id.his_flow).first())

        // Clear all empties both the table and the tags.
        act.findViewById<View>(R.id.search_delete_all_his).performClick()
        waitUntil { history().isEmpty() && tags(act, R.id.his_flow).isEmpty() }
        // Index 2 of the default tags is Taylor Swift; a popular tag searches, enters the now
        // empty history and fills the box.
        act.findViewById<ViewGroup>(R.id.popular_flow).getChildAt(2).performClick()
        waitUntil { results(act)?.search_key == "Taylor Swift" && history() == listOf("Taylor Swift") }
        assertEquals("Taylor Swift", act.mAutoCompleteTextView.text.toString())
    }

    @Test
    fun theConfigsHotKeysAreThePopularTags() {
        // BASE_KEY9 holds a JSON config; its hot_keys replace the default popular tags.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY9", """{"hot_keys":["Nova Lane","Mira Sol"]}""").commit()
        assertEquals(listOf("Nova Lane", "Mira Sol"), tags(openSearch(), R.id.popular_flow))
    }

    @Test
    fun typingShowsSuggestionsAndPickingOneSearchesIt() {
        val act = openSearch()
        val box: AutoCompleteTextView = act.mAutoCompleteTextView
        box.setText("gold")
        // Polls until the box's adapter holds suggestions for gold.
        waitUntil { idle(50); box.adapter.count > 0 }
        assertEquals(listOf("golden", "golden hour", "golden hour (acoustic)"), (0 until box.adapter.count).map { box.adapter.getItem(it) })

        // Pick the second row of the drop-down.
        box.showDropDown()
        // AutoCompleteTextView keeps its drop-down ListPopupWindow in a private field, so
        // reflection reads it in order to click a row.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(box) as ListPopupWindow
        assertTrue(box.isPopupShowing)
        // Position 1 is golden hour; performItemClick with a null view still runs the list's
        // item-click handling.
        popup.listView!!.performItemClick(null, 1, 1)
        waitUntil { results(act)?.search_key == "golden hour" && history() == listOf("golden hour") }
        // The results page has two tabs, music first and playlist second.
        val tabs = results(act)!!.requireView().findViewById<TabLayout>(R.id.search_main_tab)
        assertEquals(listOf(act.getString(R.string.search_type_music), act.getString(R.string.search_type_playlist)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun musicTabPagesToTheEndAndItsRowsPlayShowMoreAndDownload() {
        val act = openSearch()
        submit(act, "for")
        val list = musicList(act)
        // Five on the first page; the sixth comes by the InnerTube POST when the end is reached.
        waitUntil { idle(50); list.adapter!!.itemCount == 6 }
        val rows = rows(list, R.id.tv_title, R.id.tv_subtitle, R.id.tv_duration)
        // The duration is shown as minutes and seconds, two digits each.
        assertEquals(listOf("Midnight Drive", "Synth pop for late night roads and city lights.", "03:34"), rows[0])
        assertEquals(listOf("Midnight Drive", "Golden Hour", "Summer Rain", "Lo-fi Beats to Study", "Lo-fi Morning Coffee", "Night Train"),
            rows.map { it[0] })
        // A further second of idling shows that no page arrives after the sixth item.
        idle(1000)
        assertEquals(6, list.adapter!!.itemCount)

        // Overlay permission is granted before the tap, which then starts YTMusicService.
        ShadowSettings.setCanDrawOverlays(true)
        // Position 5 is Night Train, the only item from the second page.
        val row = list.findViewHolderForAdapterPosition(5)!!.itemView
        assertCover(row.findViewById(R.id.iv_cover))
        row.performClick()
        val play = shadowOf(act).nextStartedService
        assertEquals(YTMusicService::class.java.name, play.component!!.className)
        // The service intent carries the row's MusicBean; its video_id ties it to Night Train.
        assertEquals("sHbNgtTrn12", play.getParcelableExtra<MusicBean>("MusicBean")!!.video_id)

        row.findViewById<View>(R.id.rl_more).performClick()
        idle()
        // The more button shows BottomVideoMoreDialog under the tag more.
        assertTrue(act.supportFragmentManager.findFragmentByTag("more") is BottomVideoMoreDialog)

        row.findViewById<View>(R.id.rl_download).performClick()
        // The download button opens DownloadStartAct with the same video id.
        val download = shadowOf(act).nextStartedActivity
        assertEquals(DownloadStartAct::class.java.name, download.component!!.className)
        assertEquals("sHbNgtTrn12", download.getStringExtra("video_id"))
    }

    @Test
    fun aServerErrorShowsTheErrorViewAndRetryReloads() {
        // Set before the screen opens, so the first search goes to an address this test expects to
        // fail.
        System.setProperty("app.server", "http://127.0.0.1:9")
        val act = openSearch()
        submit(act, "summer")
        // The music list sits inside a MultiStateView, whose state shows the error page.
        val state = musicList(act).parent as MultiStateView
        waitUntil { state.viewState == MultiStateView.ViewState.ERROR }

        // Points back at the server rule's address so that the retry can succeed.
        System.setProperty("app.server", standIn.server.baseUrl())
        state.getView(MultiStateView.ViewState.ERROR)!!.findViewById<View>(R.id.retry).performClick()
        // summer returns four videos, and the view goes back to its content state.
        waitUntil { idle(50); musicList(act).adapter!!.itemCount == 4 }
        assertEquals(MultiStateView.ViewState.CONTENT, state.viewState)
    }

    @Test
    fun playlistTabShowsPlaylistsAndATapOpensOne() {
        val act = openSearch()
        submit(act, "rain")
        // Tab 1 is the playlist tab.
        results(act)!!.requireView().findViewById<TabLayout>(R.id.search_main_tab).getTabAt(1)!!.select()
        idle()
        val list = results(act)!!.childFragmentManager.fragments.filterIsInstance<VideoListSearchFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rec_search_result)
        // Two on the first page, the third by the InnerTube POST.
        waitUntil { idle(50); list.adapter!!.itemCount == 3 }
        // Each row gives the title followed by the second text, in adapter order.
        assertEquals(
            listOf(listOf("Evening Chill", "Midnight Drive"), listOf("Summer Hits", "Golden Hour"), listOf("Night Drive", "Midnight Drive")),
            rows(list, R.id.tv_songlist_sheet_title, R.id.tv_songlist_sheet_des)
        )

        // Position 1 is Summer Hits.
        assertCover(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.iv_songlist_sheet_image))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(act).nextStartedActivity
        assertEquals(TopVideoListAct::class.java.name, open.component!!.className)
        // The opened screen gets the PlaylistBean whose playlistId is PLsaSummerHits.
        assertEquals("PLsaSummerHits", open.getParcelableExtra<PlaylistBean>("PlaylistFolderBean")!!.playlistId)
    }

    @Test
    fun aNewSearchReplacesThePreviousResults() {
        val act = openSearch()
        submit(act, "summer")
        // Four for summer, then two for night, so the old list was replaced rather than appended
        // to.
        waitUntil { idle(50); musicList(act).adapter!!.itemCount == 4 }
        submit(act, "night")
        waitUntil { idle(50); musicList(act).adapter!!.itemCount == 2 }
        assertEquals(listOf(listOf("Midnight Drive"), listOf("Night Train")), rows(musicList(act), R.id.tv_title))
    }

    /**
     * Only fragments placed in the container count, so a page left behind by recreation would show
     * up as a second entry.
     */
    private fun pages(act: SearchBaseActivity) =
        act.supportFragmentManager.fragments.filter { it.id == R.id.search_fragment_container }.map { it.javaClass }

    @Test
    fun aRecreatedScreenShowsOnlyThePageItHadAndItsTagsStillSearch() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change.
        val controller = Robolectric.buildActivity(SearchBaseActivity::class.java, Intent(app, SearchBaseActivity::class.java)).setup()
        idle()
        submit(controller.get(), "summer")
        // Recreation keeps the results page and its search key, and only that page.
        var act = controller.recreate().get()
        idle()
        assertEquals(listOf(SearchResultFragment::class.java), pages(act))
        assertEquals("summer", results(act)!!.search_key)

        // Back to the default page, then a second recreation restores only the default page.
        act.onBackPressed()
        idle()
        act = controller.recreate().get()
        idle()
        assertEquals(listOf(SearchDefaultFragment::class.java), pages(act))
        // The first history tag, summer, still starts a search on the recreated screen.
        act.findViewById<ViewGroup>(R.id.his_flow).getChildAt(0).performClick()
        waitUntil { results(act)?.search_key == "summer" }
    }

    @Test
    fun testActivityShowsSuggestionsForTheTypedText() {
        // TestActivity is built on its own, outside the search screen.
        val act = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val box = act.findViewById<AutoCompleteTextView>(R.id.autocomplete_country)
        box.setText("night")
        waitUntil { idle(50); box.adapter.count > 0 }
        assertEquals(listOf("night", "night train"), (0 until box.adapter.count).map { box.adapter.getItem(it) })
    }
}
