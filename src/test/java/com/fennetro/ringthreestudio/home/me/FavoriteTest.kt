/*
 * Seeds a fresh Room database with two favourite videos, one radio and one singer, then opens
 * FavoriteActivity. A video row starts YTMusicService, a radio row opens RadioPlayingAct and a
 * singer row opens ArtistDetailAct. Each tab's list belongs to a FavCommonFragment that is told
 * apart by its param1 argument; the local list function switches the ViewPager and then finds that
 * fragment. Deleting a video through its more sheet must update both the list and the rows of
 * folder 1 in the database.
 */
package com.fennetro.ringthreestudio.home.me

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.ArtistDetailAct
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.data.FavoriteRadioRepository
import com.fennetro.ringthreestudio.home.me.data.FavoriteSingerRepository
import com.fennetro.ringthreestudio.home.me.ui.FavCommonFragment
import com.fennetro.ringthreestudio.home.me.ui.FavoriteActivity
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings

/** FavoriteActivity as the Me tab opens it: favourite videos, radios and singers. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    @get:Rule
    val network = StandInServerRule()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Each test gets its own empty database, so rows never leak from one test into the next.
        db = freshDatabase()
        // The overlay permission is granted before taps start the player.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun tabsPlayOpenAndDeleteFavourites() {
        // Folder 1 holds the favourite videos, which show up as Song v1 and Song v2.
        db.fill(1, video("v1"), video("v2"))
        runBlocking {
            // The radio's video_id holds its stream URL.
            FavoriteRadioRepository(db.FavRadioDao()).insertFavoriteRadio(MusicBean(video_id = "http://r1/stream", title = "Radio One"))
            FavoriteSingerRepository(db.FavSingerDao()).insertFavoriteSinger(ArtistBean("Ana", "mid1", "pic", "100"))
        }
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FavoriteActivity::class.java))
            .setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_fav)
        assertEquals(listOf("Videos", "Radio", "Artists"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.vp_fav)
        fun list(tab: Int): RecyclerView {
            // Switching the page makes the ViewPager create that tab's fragment, which may not
            // exist before.
            pager.currentItem = tab
            var fragment: FavCommonFragment? = null
            // Each poll runs pending main-looper work first. Tabs 0 to 2 match the param1 values
            // fav_video, fav_radio and fav_singer, and a fragment counts as ready once its view
            // exists.
            waitUntil { idle(); fragment = activity.supportFragmentManager.fragments.filterIsInstance<FavCommonFragment>()
                .firstOrNull { it.arguments?.getString("param1") == listOf("fav_video", "fav_radio", "fav_singer")[tab] }; fragment?.view != null }
            return fragment!!.requireView().findViewById(R.id.fav_common_rec)
        }

        val videos = list(0)
        // The rows follow insertion order, v1 before v2.
        assertEquals(listOf("Song v1", "Song v2"), videos.titles(2))
        videos.row("Song v2").performClick()
        // The tapped row's video, v2, is the one handed to the player service.
        assertEquals("v2", activity.nextService().let {
            assertEquals(YTMusicService::class.java.name, it.component!!.className)
            it.getParcelableExtra<MusicBean>("MusicBean")!!.video_id
        })

        list(1).row("Radio One").performClick()
        activity.nextStarted().let {
            assertEquals(RadioPlayingAct::class.java.name, it.component!!.className)
            assertEquals("Radio One", it.getParcelableExtra<MusicBean>("mCurrentMusicRadio")!!.title)
        }
        list(2).row("Ana").performClick()
        activity.nextStarted().let {
            assertEquals(ArtistDetailAct::class.java.name, it.component!!.className)
            assertEquals("mid1", it.getParcelableExtra<ArtistBean>("artistBean")!!.id)
        }

        // list(0) switches back to the video tab before v1's more sheet is opened.
        list(0).row("Song v1").findViewById<android.view.View>(R.id.rl_more).performClick()
        // The more dialog belongs to the fragment's child fragment manager, not the activity's, so
        // the video tab's fragment is looked up first.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FavCommonFragment>().first { it.type == "fav_video" }
        fragment.childFragmentManager.dialogView("more").findViewById<android.view.View>(R.id.ll_delete).performClick()
        // The row leaves the list on screen.
        assertEquals(listOf("Song v2"), list(0).titles(1))
        // The row also leaves folder 1 in the database, so the delete reaches Room and not only
        // the adapter.
        assertEquals(setOf("v2"), db.videoIds(1))
    }
}
