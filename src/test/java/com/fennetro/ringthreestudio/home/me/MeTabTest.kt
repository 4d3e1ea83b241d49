/*
 * Exercises the Me page of MainActivity on a tall h900dp screen, so the whole playlist grid lays
 * out at once. Each test stores folders in a fresh database before openMeTab builds the activity,
 * then taps grid rows and buttons and reads each resulting start through nextStarted. The grid
 * always shows Favorites first, then the stored folders in storage order, then the create tile. A
 * folder's type decides which screen opens it and which extra carries its key.
 */
package com.fennetro.ringthreestudio.home.me

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.name.monkey.retromusic.activities.RLocalMusicActivity
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.ui.FavoriteActivity
import com.fennetro.ringthreestudio.home.me.ui.FolderPlaylistActivity
import com.fennetro.ringthreestudio.home.me.ui.ManagePlaylistActivity
import com.fennetro.ringthreestudio.home.me.ui.PlayHistoryActivity
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.pro.ProVideoListAct
import com.fennetro.ringthreestudio.utils.SuperSp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Page 3 of MainActivity: the playlist list, its create tile and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class MeTabTest {
    @get:Rule
    val network = StandInServerRule()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        hostDevice()
        db = freshDatabase()
    }

    /** MainActivity stores that it kept a returning user; later tests start without that. */
    @After
    fun tearDown() {
        // commit finishes the removal before the next test builds its activity.
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
    }

    @Test
    fun playlistsOpenByTheirTypeAndButtonsOpenTheirScreens() {
        // Keeps the returned id so it can be compared with the folder_id extra later.
        val road = db.folder("Road")
        db.folder("Chill mix", "net", "PLchill")
        db.folder("Pro hits", "pro", "42")
        val (main, me) = openMeTab()
        val grid = me.requireView().findViewById<RecyclerView>(R.id.rec_playlist)
        // Favorites, the three folders in storage order, and the create tile, which has no title
        // and so reads as an empty string.
        assertEquals(listOf("Favorites ♥", "Road", "Chill mix", "Pro hits", ""), grid.titles(5))

        // A net folder opens TopVideoListAct with a PlaylistBean carrying its name and playlist
        // id.
        grid.row("Chill mix").performClick()
        main.nextStarted().let {
            assertEquals(TopVideoListAct::class.java.name, it.component!!.className)
            val playlist = it.getParcelableExtra<PlaylistBean>("PlaylistFolderBean")!!
            assertEquals("Chill mix" to "PLchill", playlist.title to playlist.playlistId)
        }
        // A pro folder opens ProVideoListAct, passing its playlist id as a string extra.
        grid.row("Pro hits").performClick()
        main.nextStarted().let {
            assertEquals(ProVideoListAct::class.java.name, it.component!!.className)
            assertEquals("42", it.getStringExtra("playlist_id"))
        }
        // A user folder opens FolderPlaylistActivity with its database id.
        grid.row("Road").performClick()
        main.nextStarted().let {
            assertEquals(FolderPlaylistActivity::class.java.name, it.component!!.className)
            assertEquals(road, it.getIntExtra("folder_id", 0))
        }

        val buttons = mapOf(
            R.id.favorite to FavoriteActivity::class.java, R.id.history to PlayHistoryActivity::class.java,
            R.id.local_music to RLocalMusicActivity::class.java, R.id.manage to ManagePlaylistActivity::class.java
        )
        // nextStarted consumes each start, so every assertion sees only the start caused by its
        // own tap.
        for ((id, screen) in buttons) {
            me.requireView().findViewById<TextView>(id).performClick()
            assertEquals(screen.name, main.nextStarted().component!!.className)
        }
    }

    @Test
    fun createTileMakesANamedFolderOnly() {
        val (main, me) = openMeTab()
        val grid = me.requireView().findViewById<RecyclerView>(R.id.rec_playlist)
        // Waits for Favorites and the create tile, so the tile exists before it is tapped.
        grid.titles(2)
        grid.row(main.getString(R.string.create_playlist)).performClick()
        var dialog = main.supportFragmentManager.dialogView("create")
        val name = dialog.findViewById<EditText>(R.id.et_name)
        // The empty field shows its tip; creating with it makes nothing.
        assertEquals(main.getString(R.string.playlist_name), name.hint)
        dialog.findViewById<TextView>(R.id.tv_create).performClick()
        // Lets the dismissal go through before the dialog is looked up by its tag.
        idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("create"))

        grid.row(main.getString(R.string.create_playlist)).performClick()
        dialog = main.supportFragmentManager.dialogView("create")
        dialog.findViewById<EditText>(R.id.et_name).setText("Gym")
        dialog.findViewById<TextView>(R.id.tv_create).performClick()
        // The new folder sits between Favorites and the create tile.
        assertEquals(listOf("Favorites ♥", "Gym", ""), grid.titles(3))
        // Only Favorites and Gym are in the table, so the empty attempt stored nothing.
        assertEquals(2, db.openHelper.readableDatabase.query("select * from folder").use { it.count })
    }
}
