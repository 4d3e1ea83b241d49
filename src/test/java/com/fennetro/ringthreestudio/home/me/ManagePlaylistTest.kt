/*
 * Drives the playlist-management screen over a fresh database holding four folders, tapping rows
 * to select them and checking the title count, the select-all toggle and what the delete button
 * leaves in the folder table. setUp stores the folders before the activity starts, so the first
 * load already lists them. names() reads the table directly, ordered by id, so each test checks
 * storage as well as the screen. The Favorites folder a new database creates is in the table but
 * never in this list, which is why the screen shows four rows while the table holds five.
 */
package com.fennetro.ringthreestudio.home.me

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.ui.ManagePlaylistActivity
import com.fennetro.ringthreestudio.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ManagePlaylistActivity as the Me tab's Manage opens it. */
@RunWith(RobolectricTestRunner::class)
class ManagePlaylistTest {
    @get:Rule
    val network = StandInServerRule()
    private lateinit var db: AppDatabase
    private lateinit var activity: ManagePlaylistActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        db = freshDatabase()
        db.folder("Road")
        db.folder("Gym")
        // The last two folders carry a type and a playlist id, yet the manage list shows them
        // alongside the user folders.
        db.folder("Chill mix", "net", "PLchill")
        db.folder("Pro hits", "pro", "42")
        // FLAG_ACTIVITY_NEW_TASK lets the application context, which has no task of its own, start
        // the activity.
        val intent = Intent(RuntimeEnvironment.getApplication(), ManagePlaylistActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        activity = Robolectric.buildActivity(ManagePlaylistActivity::class.java, intent).setup().get()
        list = activity.findViewById(R.id.rv_manage)
        // titles waits for exactly four rows, so this also shows the Favorites folder is left out
        // of this list.
        assertEquals(listOf("Road", "Gym", "Chill mix", "Pro hits"), list.titles(4))
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Blocks on Dispatchers.IO until the rows are read; the sequence ends at the first false
     * moveToNext, and use closes the cursor.
     */
    private fun names(): List<String> = runBlocking(Dispatchers.IO) {
        db.openHelper.readableDatabase.query("select f_name from folder order by id")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    @Test
    fun deleteRemovesExactlyTheSelectedFoldersAndCloses() {
        list.row("Gym").performClick()
        list.row("Pro hits").performClick()
        assertEquals("2 selected", text(R.id.tv_title))
        activity.findViewById<android.view.View>(R.id.ll_delete).performClick()
        // The screen finishes at once, but the rows go later, so the next line polls until three
        // of the five folders remain.
        assertTrue(activity.isFinishing)
        waitUntil { idle(); names().size == 3 }
        // Favorites has the lowest id because a new database stores it first; Gym and Pro hits are
        // gone and the rest keep their order.
        assertEquals(listOf("Favorites ♥", "Road", "Chill mix"), names())
    }

    @Test
    fun aRowMovedByANewListSelectsItself() {
        // Road goes while the screen is open: Gym moves up unchanged, and a tap on it selects Gym.
        runBlocking(Dispatchers.IO) { db.FolderDao().deleteFolderByName("Road") }
        // The list redraws from the table change without being reopened, and titles(3) waits for
        // that.
        assertEquals(listOf("Gym", "Chill mix", "Pro hits"), list.titles(3))
        list.row("Gym").performClick()
        assertEquals("1 selected", text(R.id.tv_title))
        activity.findViewById<android.view.View>(R.id.ll_delete).performClick()
        waitUntil { idle(); names().size == 3 }
        // Only Road and Gym are gone, so the tap selected the folder that moved into the first
        // row, not the one deleted from it.
        assertEquals(listOf("Favorites ♥", "Chill mix", "Pro hits"), names())
    }

    @Test
    fun selectAllTogglesWithTheCountAndNothingSelectedDeletesNothing() {
        // Each pair checks the title count and the toggle label in one assertion.
        assertEquals("0 selected" to "Select all", text(R.id.tv_title) to text(R.id.tv_select))
        activity.findViewById<TextView>(R.id.tv_select).performClick()
        assertEquals("4 selected" to "Unselect all", text(R.id.tv_title) to text(R.id.tv_select))
        list.row("Road").performClick()
        // Deselecting one of four rows drops the count to 3 and turns the toggle back to Select
        // all; tapping the row again restores both.
        assertEquals("3 selected" to "Select all", text(R.id.tv_title) to text(R.id.tv_select))
        list.row("Road").performClick()
        assertEquals("4 selected" to "Unselect all", text(R.id.tv_title) to text(R.id.tv_select))
        activity.findViewById<TextView>(R.id.tv_select).performClick()
        assertEquals("0 selected" to "Select all", text(R.id.tv_title) to text(R.id.tv_select))

        // With nothing selected, delete still finishes the screen but removes nothing, so the
        // table keeps Favorites plus the four folders.
        activity.findViewById<android.view.View>(R.id.ll_delete).performClick()
        assertTrue(activity.isFinishing)
        idle()
        assertEquals(5, names().size)
    }
}
