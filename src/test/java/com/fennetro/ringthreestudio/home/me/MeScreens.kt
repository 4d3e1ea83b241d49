/*
 * Shared helpers for the Me-tab tests. Each screen read first advances the main looper by 300 ms,
 * then polls through waitUntil until the expected rows, fragment, dialog or started intent exist,
 * so callers only see views that loading has already produced. The AppDatabase extensions store
 * folders and folder items on Dispatchers.IO the way the app stores them, and read them back with
 * raw queries so tests can check storage as well as the screen.
 */
package com.fennetro.ringthreestudio.home.me

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.home.me.ui.MeFragment
import com.fennetro.ringthreestudio.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the Me-tab tests share: rows as the user reads them, taps, and rows stored beforehand.

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/** The titles (tv_title) of the rows on screen, once the list shows [count] rows. */
fun RecyclerView.titles(count: Int): List<String> {
    // Needs an exact child count, so a list that is still loading, or still showing old rows, is
    // never read.
    waitUntil { idle(); childCount == count }
    // A row with no tv_title, or no text in it, reads as an empty string, which is why the grid
    // lists in MeTabTest end with "".
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() ?: "" }
}

/** The row that shows [text]. */
fun RecyclerView.row(text: String): View {
    var found: View? = null
    waitUntil {
        idle()
        // findViewsWithText matches any descendant TextView whose text contains the given text,
        // ignoring case, and the first row with a match wins.
        found = (0 until childCount).map { getChildAt(it) }.firstOrNull { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        found != null
    }
    return found!!
}

/** MainActivity opened by a returning user (who stays on its tabs), on the Me tab. Such a user's
 *  kept flag (SuperSp BASE_KEY3) is the caller's to clear after. */
fun openMeTab(): Pair<MainActivity, MeFragment> {
    hostDevice()
    // 3 * 86400000L ms is three days before now; commit, unlike apply, writes the values before
    // the activity is built and reads them.
    SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
        .putInt("BASE_KEY4", 10).commit()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Selecting the bottom item switches to the Me page, but the fragment is attached later, so it
    // is found by polling.
    main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.home_me
    var me: MeFragment? = null
    // Waits for the fragment's view as well, because callers use requireView, which throws while
    // the view is still missing.
    waitUntil { idle(); me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull(); me?.view != null }
    return main to me!!
}

fun Activity.nextStarted(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call gets the next start only
    // once, and null means nothing new has started yet.
    waitUntil { idle(); intent = shadowOf(this).nextStartedActivity; intent != null }
    return intent!!
}

fun Activity.nextService(): Intent {
    var intent: Intent? = null
    // Services are read from their own list, so a tap that starts a service never shows up in
    // nextStarted.
    waitUntil { idle(); intent = shadowOf(this).nextStartedService; intent != null }
    return intent!!
}

/** The view of the dialog shown under [tag], once it is there. */
fun FragmentManager.dialogView(tag: String): View {
    var view: View? = null
    // A missing tag and a dialog whose view is not created yet both give null, and both keep the
    // poll going.
    waitUntil { idle(); view = (findFragmentByTag(tag) as DialogFragment?)?.view; view != null }
    return view!!
}

fun video(id: String) = MusicBean(video_id = id, title = "Song $id", thumbnail = "th$id", sub_title = "Singer $id", views = "9", duration = 60)

/**
 * Shared by every folder call in the run and added to the current time, so folders stored within
 * the same millisecond still get rising dates.
 */
private var dates = 1

/** Stores a folder as the app does (dated now, after those before it) and returns its id. */
fun AppDatabase.folder(name: String, type: String = "user", playlistId: String = ""): Int = runBlocking(Dispatchers.IO) {
    openHelper.writableDatabase // a new database starts with the Favourites folder, dated then
    FolderDao().createFolder(FolderBean(folder_name = name, folder_type = type, mDate = (System.currentTimeMillis() + dates++).toString(), playlistId = playlistId))
    // Looks the id up by name, so with two folders of the same name it returns whichever row the
    // query yields first.
    openHelper.readableDatabase.query("select id from folder where f_name=?", arrayOf(name)).use { it.moveToFirst(); it.getInt(0) }
}

/** Stores videos in a folder, the first one newest. */
fun AppDatabase.fill(folderId: Int, vararg videos: MusicBean) = runBlocking(Dispatchers.IO) {
    // The third field is 9000 - i, so three videos get 9000, 8999 and 8998 in the order given.
    videos.forEachIndexed { i, v ->
        FolderItemDao().addToFolder(
            FolderItemBean(v.title!!, v.thumbnail!!, (9000 - i).toString(), "", "", "", v.views!!, v.sub_title!!, "", folderId, v.video_id!!, v.duration, "", 0, 0, "")
        )
    }
}

/** The video ids stored in a folder. */
fun AppDatabase.videoIds(folderId: Int): Set<String> = runBlocking(Dispatchers.IO) {
    // Returns a set, so row order and repeated ids are not kept.
    openHelper.readableDatabase.query("select mVideoId from folder_item where folder_id=?", arrayOf<Any>(folderId))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
}
