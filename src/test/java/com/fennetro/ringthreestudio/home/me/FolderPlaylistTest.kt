/*
 * Creates a user folder Road that holds v1 to v3, with v2 also in folder 1, and opens
 * FolderPlaylistActivity for it through the folder_bean and folder_id extras. One test checks that
 * a tap plays the whole folder starting from the tapped video, and that a delete removes the video
 * from Road only. The other test goes through the more sheet's add-to-playlist, download, play-now
 * and add-to-queue actions. The more helper opens a row's sheet and returns its view, found by the
 * tag more.
 */
package com.fennetro.ringthreestudio.home.me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.dialog.AddToPlaylistDialog
import com.lanlevan.downlib.core.DownloadStartAct
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.ui.FolderPlaylistActivity
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings

/** A folder's screen as the Me tab opens it, and the more sheet of its rows. */
@RunWith(RobolectricTestRunner::class)
class FolderPlaylistTest {
    @get:Rule
    val network = StandInServerRule()
    private lateinit var db: AppDatabase
    /**
     * Road's id, set anew in every setUp.
     */
    private var road = 0

    @Before
    fun setUp() {
        db = freshDatabase()
        ShadowSettings.setCanDrawOverlays(true)
        road = db.folder("Road")
        db.fill(road, video("v1"), video("v2"), video("v3"))
        // v2 is also put in folder 1, so the delete test can show that the other folder is left
        // alone.
        db.fill(1, video("v2"))
    }

    private fun open(): Pair<FolderPlaylistActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FolderPlaylistActivity::class.java)
            .putExtra("folder_bean", FolderBean(folder_name = "Road", folder_type = "user", id = road)).putExtra("folder_id", road)
        val activity = Robolectric.buildActivity(FolderPlaylistActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.folder_playlist_rv)
    }

    private fun FolderPlaylistActivity.more(list: RecyclerView, title: String): View {
        list.row(title).findViewById<View>(R.id.rl_more).performClick()
        return supportFragmentManager.dialogView("more")
    }

    @Test
    fun tapPlaysTheFolderFromThatVideoAndDeleteRemovesItHere() {
        val (activity, list) = open()
        assertEquals("Road", activity.findViewById<TextView>(R.id.tv_center_title).text)
        assertEquals(listOf("Song v1", "Song v2", "Song v3"), list.titles(3))
        list.row("Song v2").performClick()
        assertEquals("v2", activity.nextService().getParcelableExtra<MusicBean>("MusicBean")!!.video_id)
        // Playback starts at v2, while the queue holds the whole folder in order.
        assertEquals(listOf("v1", "v2", "v3"), QueueSingleton.getInstance(QueueType.YT).queueList.map { it.video_id })

        activity.more(list, "Song v2").findViewById<View>(R.id.ll_delete).performClick()
        assertEquals(listOf("Song v1", "Song v3"), list.titles(2))
        assertEquals(setOf("v1", "v3"), db.videoIds(road))
        // Folder 1 still holds v2.
        assertEquals(setOf("v2"), db.videoIds(1))
    }

    @Test
    fun moreSheetAddsToAPlaylistDownloadsPlaysAndQueues() {
        val gym = db.folder("Gym")
        val (activity, list) = open()
        activity.more(list, "Song v3").findViewById<View>(R.id.ll_add_playlist).performClick()
        val folders = activity.supportFragmentManager.dialogView("add").findViewById<RecyclerView>(R.id.rv_playlist)
        val add = activity.supportFragmentManager.findFragmentByTag("add") as AddToPlaylistDialog
        // Favorites ♥ comes first, then the user folders in creation order, then a last row with
        // empty text.
        assertEquals(listOf("Favorites ♥", "Road", "Gym", ""), folders.titles(4))
        folders.row("Gym").performClick()
        // Adding to a folder completes later, so the test polls the database while it idles the
        // looper.
        com.fennetro.ringthreestudio.waitUntil { idle(); db.videoIds(gym) == setOf("v3") }
        // A new folder reaches the dialog open now, not the one closed before.
        db.folder("Chill")
        activity.more(list, "Song v3").findViewById<View>(R.id.ll_add_playlist).performClick()
        // Waits until the fragment under tag add is a new instance, different from the one held in
        // add.
        com.fennetro.ringthreestudio.waitUntil { idle(); activity.supportFragmentManager.findFragmentByTag("add") !== add }
        // row throws if Chill is missing, so this line checks that the new dialog shows it.
        activity.supportFragmentManager.dialogView("add").findViewById<RecyclerView>(R.id.rv_playlist).row("Chill")
        // The old dialog still holds its 3 folders from when it opened (Favorites ♥, Road and
        // Gym), so Chill reached only the new one.
        assertEquals(3, add.folderList!!.size)

        activity.more(list, "Song v3").findViewById<View>(R.id.rl_download).performClick()
        activity.nextStarted().let {
            assertEquals(DownloadStartAct::class.java.name, it.component!!.className)
            // The download screen gets the id as a plain string extra named video_id.
            assertEquals("v3", it.getStringExtra("video_id"))
        }
        activity.more(list, "Song v1").findViewById<View>(R.id.ll_play_now).performClick()
        assertEquals("v1", activity.nextService().getParcelableExtra<MusicBean>("MusicBean")!!.video_id)
        // The queue is emptied so that the next check sees only what add-to-queue put in.
        QueueSingleton.getInstance(QueueType.YT).setQueueList(mutableListOf())
        activity.more(list, "Song v1").findViewById<View>(R.id.ll_add_queue).performClick()
        // Adding to the queue completes on the looper, so the looper is idled before the queue is
        // read.
        idle()
        assertEquals(listOf("v1"), QueueSingleton.getInstance(QueueType.YT).queueList.map { it.video_id })
    }
}
