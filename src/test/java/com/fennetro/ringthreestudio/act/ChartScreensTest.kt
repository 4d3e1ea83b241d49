/*
 * Opens each chart screen directly with Robolectric against the StandInServer, then checks what it
 * lists and what it starts. The screens covered are an online playlist that pages to its end and
 * is followed and unfollowed as a folder, and genre and country rows that open a list titled by
 * name. They also include an artist page that plays a song and follows the artist, rank arrows,
 * and durations on recycled rows. Follow steps go through the popup menu via tapMenu, then wait on
 * isFavorite or on a database LiveData.
 */
package com.fennetro.ringthreestudio.act

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.discover.row
import com.fennetro.ringthreestudio.home.me.nextStarted
import com.fennetro.ringthreestudio.home.me.openMeTab
import com.fennetro.ringthreestudio.home.me.row
import com.fennetro.ringthreestudio.texts
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The chart screens that Discover opens: online playlists, genres, world ranking, artists. */
@RunWith(RobolectricTestRunner::class)
class ChartScreensTest {
    @get:Rule
    val network = StandInServerRule()
    /**
     * Read on each use, so it is always the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts with BASE_KEY1 set to us and with overlay drawing allowed in
        // Robolectric's settings.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "us").commit()
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** Reopening MainActivity's Me tab keeps a returning user; later tests start without that. */
    @After
    fun tearDown() {
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
    }

    /**
     * Runs on a 360 by 640 dp screen, the size the paging steps below depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onlinePlaylistPagesToTheEndAndIsFollowedAsNetFolder() {
        // A fresh database, so folders left by earlier tests never show up in the LiveData checks.
        val db = freshDatabase()
        // The InnerTube key the app stores from a results page; the next pages are posted with it.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY2", network.server.innerTubeKey()).commit()
        val bean = PlaylistBean(playlistId = "PLsaEveningChill", title = "Evening Chill", thumbnail = "t.jpg")
        val list = Robolectric.buildActivity(TopVideoListAct::class.java,
            Intent(app, TopVideoListAct::class.java).putExtra("PlaylistFolderBean", bean)).setup().get()
        // setup() returns before the adapter exists, so the test idles until it does.
        waitUntil { list.mVideoListAdapter != null }
        val adapter = list.mVideoListAdapter!!
        assertEquals(10, adapter.data.size)
        // The first page fills a phone's list; scrolling to its end loads the rest (10 + 2).
        idle(100)
        list.binding.rvContent.scrollToPosition(adapter.itemCount - 1)
        // Each check idles 50 ms of looper time so the load-more request and its answer can go
        // through.
        waitUntil { idle(50); adapter.data.size == 12 }
        idle(100)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // Twelve distinct ids show that the second page added new songs rather than repeating the
        // first page.
        assertEquals(12, adapter.data.map { (it as MusicBean).video_id }.distinct().size)

        // The favourite menu stores it as a "net" folder, which the Me tab lists.
        val meTab = db.FolderDao().getFolderList("history")
        // meTab was taken before this follow, so await can see the folder list change.
        follow(list, "Add to favorites", true)
        meTab.await { folders -> folders.any { it.folder_name == "Evening Chill" && it.folder_type == "net" } }

        // Reopened from the Me tab, it is removed and followed again, still with its cover.
        val (main, me) = openMeTab()
        me.requireView().findViewById<RecyclerView>(R.id.rec_playlist).row("Evening Chill").performClick()
        val again = Robolectric.buildActivity(TopVideoListAct::class.java, main.nextStarted()).setup().get()
        // The reopened screen works out by itself that the playlist is already followed.
        waitUntil { idle(50); again.isFavorite }
        follow(again, "Remove from favorites", false)
        meTab.await { folders -> folders.none { it.folder_name == "Evening Chill" } }
        follow(again, "Add to favorites", true)
        // single fails unless exactly one folder has that name, so following again must not leave
        // a duplicate.
        val folder = meTab.await { folders -> folders.any { it.folder_name == "Evening Chill" } }.single { it.folder_name == "Evening Chill" }
        assertEquals("t.jpg", folder.thumbnail_path)
    }

    /** Taps the screen's favourite menu item, then waits for the screen's own query to follow. */
    private fun follow(list: TopVideoListAct, item: String, favorite: Boolean) {
        list.binding.commonTitleBar.rlMore.performClick()
        tapMenu(item)
        waitUntil { idle(50); list.isFavorite == favorite }
    }

    @Test
    fun genresAndCountriesOpenTheirPlaylistByName() {
        val genres = Robolectric.buildActivity(TopGenresListAct::class.java).setup().get()
        // Waits until six genre rows are laid out, so the Rock row can be found.
        waitUntil { genres.binding.rvContent.childCount == 6 }
        row(genres.binding.rvContent, "Rock").performClick()
        val rock = Robolectric.buildActivity(TopVideoListAct::class.java, shadowOf(genres).nextStartedActivity).setup().get()
        assertEquals("Rock", rock.binding.commonTitleBar.tvCenterTitle.text)
        waitUntil { "Night Train" in texts(rock.binding.rvContent) }

        val ranking = Robolectric.buildActivity(TopRankingAct::class.java).setup().get()
        waitUntil { ranking.binding.rvContent.childCount > 3 }
        // A second tap on the same country still opens it by its name.
        repeat(2) { row(ranking.binding.rvContent, "Germany").performClick() }
        // Drops the intent from the first tap, so the screen built next is the one the second tap
        // started.
        shadowOf(ranking).nextStartedActivity
        val de = Robolectric.buildActivity(TopVideoListAct::class.java, shadowOf(ranking).nextStartedActivity).setup().get()
        assertEquals("Germany", de.binding.commonTitleBar.tvCenterTitle.text)
        waitUntil { "Neon Rain" in texts(de.binding.rvContent) }
    }

    @Test
    fun artistScreenPlaysAndFollowsTheArtist() {
        val db = freshDatabase()
        val artists = Robolectric.buildActivity(TopArtistListAct::class.java, Intent(app, TopArtistListAct::class.java)
            .putParcelableArrayListExtra("artist_list", arrayListOf(ArtistBean("Mira Sol", "/m/0sa03", listNum = 1)))).setup().get()
        row(artists.binding.rvContent, "Mira Sol").performClick()
        val detail = Robolectric.buildActivity(ArtistDetailAct::class.java, shadowOf(artists).nextStartedActivity).setup().get()
        // The artist page takes its title from the name in the tapped row.
        assertEquals("Mira Sol", detail.binding.commonTitleBar.tvCenterTitle.text)
        waitUntil { "Summer Rain" in texts(detail.binding.rootRecyclerview) }
        row(detail.binding.rootRecyclerview, "Summer Rain").performClick()
        // Tapping a song starts a service rather than an activity, with the song passed as the
        // MusicBean extra.
        assertEquals("Summer Rain", shadowOf(detail).nextStartedService.getParcelableExtra<MusicBean>("MusicBean")!!.title)

        // Followed with the artist's image from the artist page; the menu then offers removal.
        val singers = db.FavSingerDao().getAllFavoriteSinger()
        detail.binding.commonTitleBar.rlMore.performClick()
        tapMenu("Add to favorites")
        // single also checks that following stored exactly one singer.
        val stored = singers.await { it.isNotEmpty() }.single()
        assertEquals("Mira Sol", stored.name)
        // The stored image ends with the same suffix the repository gives the artist page's
        // bigThumbnail.
        assertTrue(stored.thumbnail!!.endsWith("=w720-h405-p-l90-rj"))
        detail.binding.commonTitleBar.rlMore.performClick()
        tapMenu("Remove from favorites")
        singers.await { it.isEmpty() }
    }

    @Test
    fun rankArrowsPointUpForARiseAndDownForAFall() {
        // Ranks count from 1 at the top, so moving from 2 to 1 is a rise and from 1 to 2 is a
        // fall; listNum and lastNum work the same way in the artist list.
        val songs = PlaylistBean(PlaylistFolderType.PLAYLIST_HOME, title = "Top songs",
            dataList = mutableListOf(MusicBean(title = "Up", current_rank = 1, previous_rank = 2),
                MusicBean(title = "Down", current_rank = 2, previous_rank = 1)))
        val list = Robolectric.buildActivity(TopVideoListAct::class.java, Intent(app, TopVideoListAct::class.java)
            .putExtra("PlaylistFolderBean", songs).putExtra("mShowRank", true)).setup().get()
        assertEquals(listOf(R.drawable.ic_rank_up_10dp, R.drawable.ic_rank_down_10dp), arrows(list.binding.rvContent))

        val artists = Robolectric.buildActivity(TopArtistListAct::class.java, Intent(app, TopArtistListAct::class.java)
            .putParcelableArrayListExtra("artist_list", arrayListOf(ArtistBean("Up", "a", listNum = 1, lastNum = 2),
                ArtistBean("Down", "b", listNum = 2, lastNum = 1)))).setup().get()
        assertEquals(listOf(R.drawable.ic_rank_up_10dp, R.drawable.ic_rank_down_10dp), arrows(artists.binding.rvContent))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aRowRecycledFromOneWithoutDurationShowsItsDuration() {
        // The first 20 songs have duration 0 and the last 20 have 214 seconds, shown as 03:34 (3 ×
        // 60 + 34).
        val songs = PlaylistBean(PlaylistFolderType.PLAYLIST_HOME, title = "Top songs",
            dataList = MutableList(40) { MusicBean(title = "Song $it", duration = if (it < 20) 0 else 214) })
        val list = Robolectric.buildActivity(TopVideoListAct::class.java, Intent(app, TopVideoListAct::class.java)
            .putExtra("PlaylistFolderBean", songs)).setup().get().binding.rvContent
        // Scrolled by hand, the rows that leave the top give their views to the rows coming in.
        repeat(40) { list.scrollBy(0, 100) }
        idle(100)
        // Rows 20..39 reuse the views of rows 0..19, which had no duration to show.
        val durations = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_duration) }
        assertTrue(durations.isNotEmpty())
        // Every row still on screen must show 03:34 and be visible, so a row that inherited a
        // hidden or empty duration fails.
        assertEquals(durations.map { "03:34" to View.VISIBLE }, durations.map { it.text.toString() to it.visibility })
    }

    /**
     * createdFromResId gives the resource each row's rank drawable was loaded from, which is then
     * compared with the up and down arrows.
     */
    private fun arrows(list: RecyclerView) = listOf("Up", "Down").map {
        shadowOf(row(list, it).findViewById<ImageView>(R.id.iv_rank).drawable).createdFromResId
    }

    /**
     * Advances the main looper's clock by ms milliseconds and runs whatever becomes due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the item of the popup menu just shown, which must show only that item. */
    private fun tapMenu(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The menu is the first ListView found inside the latest popup window.
        val menu = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        assertEquals(listOf(title), (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() })
        // Clicks position 0, which the assertion above has just shown is the only item.
        menu.performItemClick(null, 0, 0)
    }

    /**
     * Searches depth first and returns the first ListView it finds, or null when the tree has
     * none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }
}
