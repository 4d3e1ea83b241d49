/*
 * Tests the play-history screen, whose ViewPager has a video page and a radio page, over history
 * rows written directly with PlayHisDao. Rows of type 1 appear on the video page and rows of type
 * 2 on the radio page. tab() switches the pager and polls for the page's fragment by its class.
 * Each tap is checked through what it starts (a service, an activity or a dialog) and, for videos,
 * through the YT queue that QueueSingleton holds.
 */
package com.fennetro.ringthreestudio.home.me

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.ui.MusicHistoryFragment
import com.fennetro.ringthreestudio.home.me.ui.PlayHistoryActivity
import com.fennetro.ringthreestudio.home.me.ui.RadioHistoryFragment
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** PlayHistoryActivity as the Me tab opens it: played videos and radios. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PlayHistoryTest {
    @get:Rule
    val network = StandInServerRule()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = freshDatabase()
        // Overlay drawing is allowed for every test in this class.
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun played(type: Int, vararg ids: String) = runBlocking(Dispatchers.IO) {
        // Rows are written in the order given, so the last id is the most recent play.
        for (id in ids) db.PlayHisDao().insert(PlayHisBean(id, "Song $id", "th$id", "Singer $id", 60, "9", type))
    }

    private fun open(): PlayHistoryActivity = Robolectric.buildActivity(
        PlayHistoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PlayHistoryActivity::class.java)
    ).setup().get()

    /**
     * The reified type lets filterIsInstance pick out this page's fragment from all fragments of
     * the activity.
     */
    private inline fun <reified F : Fragment> PlayHistoryActivity.tab(index: Int): F {
        // Setting currentItem switches the page, and its fragment and view appear over later
        // looper runs, hence the poll.
        findViewById<ViewPager>(R.id.vp_genre).currentItem = index
        var fragment: F? = null
        waitUntil { idle(); fragment = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); fragment?.view != null }
        return fragment!!
    }

    @Test
    fun videosNewestFirstPlayAndOpenTheSheetRadiosOpenTheirPlayer() {
        played(1, "v1", "v2", "v3")
        played(2, "r1", "r2", "r3", "r4", "r5", "r6")
        val activity = open()
        val videos = activity.tab<MusicHistoryFragment>(0)
        val list = videos.requireView().findViewById<RecyclerView>(R.id.rec_history)
        // Newest first: v3 was written last, so it comes first.
        assertEquals(listOf("Song v3", "Song v2", "Song v1"), list.titles(3))
        list.row("Song v2").performClick()
        // Tapping a video starts a service rather than an activity, passing the tapped video as a
        // MusicBean.
        assertEquals("v2", activity.nextService().getParcelableExtra<MusicBean>("MusicBean")!!.video_id)
        // The tap also loads the whole history, in its shown order, into the YT queue.
        assertEquals(listOf("v3", "v2", "v1"), QueueSingleton.getInstance(QueueType.YT).queueList.map { it.video_id })
        list.row("Song v1").findViewById<View>(R.id.rl_more).performClick()
        // The more button shows its dialog in the fragment's child manager under the tag "more",
        // titled with that row's song.
        assertEquals("Song v1", videos.childFragmentManager.dialogView("more").findViewById<android.widget.TextView>(R.id.tv_music_title).text)

        val radios = activity.tab<RadioHistoryFragment>(1).requireView()
        val plays = radios.findViewById<RecyclerView>(R.id.rec_history)
        // Six radios were played but the list holds five; the oldest, r1, is not shown.
        waitUntil { idle(); plays.childCount == 5 }
        // Radio rows put their title in tv_radio_list_title, which titles() does not read, so the
        // titles are collected here.
        val shown = (0 until 5).map { plays.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_radio_list_title).text.toString() }
        assertEquals(listOf("Song r6", "Song r5", "Song r4", "Song r3", "Song r2"), shown)
        assertEquals(View.GONE, radios.findViewById<View>(R.id.sv_list_empty).visibility)
        // Tapping a radio opens RadioPlayingAct, passing the tapped row as mCurrentMusicRadio.
        plays.row("Song r4").performClick()
        activity.nextStarted().let {
            assertEquals(RadioPlayingAct::class.java.name, it.component!!.className)
            assertEquals("r4", it.getParcelableExtra<MusicBean>("mCurrentMusicRadio")!!.video_id)
        }
    }

    @Test
    fun noRadioPlaysShowTheEmptyViewWithHotStations() {
        // With no radio rows, the page shows its empty view and fills rec_empty with eight
        // stations.
        val radios = open().tab<RadioHistoryFragment>(1).requireView()
        val hot = radios.findViewById<RecyclerView>(R.id.rec_empty)
        waitUntil { idle(); hot.childCount == 8 }
        assertEquals(View.VISIBLE, radios.findViewById<View>(R.id.sv_list_empty).visibility)
        assertEquals(View.VISIBLE, radios.findViewById<View>(R.id.rl_recommend).visibility)
        assertEquals(View.GONE, radios.findViewById<View>(R.id.rec_history).visibility)
        // row() polls until some row contains this name, so finding it is the check.
        hot.row("Rock Cafe")
    }
}
