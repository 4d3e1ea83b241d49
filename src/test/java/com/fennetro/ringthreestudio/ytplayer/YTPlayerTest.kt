/*
 * Drives the YouTube playback path under Robolectric. A row tap in the Favourites folder screen
 * starts YTMusicService, and the test then checks and operates its WebView page, floating window,
 * notification (id 2021) and YTPlayerAct screen. The helpers build each piece by hand: favourites
 * writes FOLDER_ITEM rows and opens FolderPlaylistActivity, play reads back the service intent the
 * tap asked for and creates the service from it, and playerScreen binds the screen to that running
 * service. Page events are sent by calling the registered JSInterface directly, and results are
 * read back as the last JavaScript evaluated or URL loaded. setUp resets the shared YT queue and
 * folder table, which outlive a test, and tearDown destroys every controller recorded in services
 * and screens.
 */
package com.fennetro.ringthreestudio.ytplayer

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.SettingAct
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.db.DBUserHelper
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.home.me.titles
import com.fennetro.ringthreestudio.home.me.ui.FolderPlaylistActivity
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.radioplayer.RadioPlayerService
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.config.PlayMode
import com.fennetro.ringthreestudio.ytplayer.js.JSInterface
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct
import com.lanlevan.downlib.core.DownloadStartAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

/** The YouTube player: a list's tap, the service, its page, window, notification and player screen. */
@RunWith(RobolectricTestRunner::class)
class YTPlayerTest {
    @get:Rule
    val network = StandInServerRule()
    /**
     * This is a getter, so each use reads the application Robolectric created for the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built here is recorded so tearDown can destroy it. stop removes the one it
     * has already destroyed so it is not destroyed twice.
     */
    private val services = ArrayList<ServiceController<*>>()
    private val screens = ArrayList<ActivityController<*>>()
    /**
     * The getter calls getInstance on every use, and the tests compare it against what the app
     * does, so it must be the same YT queue the app plays from.
     */
    private val queue get() = QueueSingleton.getInstance(QueueType.YT)

    @Before
    fun setUp() {
        hostDevice()
        // Overlay permission is granted by default so a row tap starts the service and shows the
        // floating window. One test turns it off again.
        ShadowSettings.setCanDrawOverlays(true)
        // The queue singleton survives between tests, so it is emptied and put back to LOOP_LIST,
        // the mode the next/previous and play-mode checks start from.
        queue.clear()
        queue.playMode = PlayMode.LOOP_LIST
        // The delete runs on its own thread and is joined before the test goes on, as all database
        // work in this class is. This empties every folder, so favourites starts from only the
        // rows it adds.
        thread { AppDatabase.getInstance(app).openHelper.writableDatabase.execSQL("DELETE FROM FOLDER_ITEM") }.join()
    }

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        // Screens go through pause and stop before destroy, in the order a real activity does.
        screens.forEach { it.pause().stop().destroy() }
        // The app's prefs and history DAO outlive a test: leave no start-up flag or played videos behind.
        SuperSp.sharedPreferences.edit().remove("BASE_KEY3").commit()
        runBlocking { listOf("vidA", "vidB", "vidC").forEach { DBUserHelper.deletePlayHistoryById(it) } }
    }

    /**
     * setup() runs create, start and resume. The looper is then drained so work the screen posted
     * while starting has run before the caller looks at it.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).also { screens.add(it) }.setup().get().also { idle() }

    /**
     * Runs everything queued on the main looper so far. The tests call it after clicks and page
     * events so that effects posted to the main thread are in place before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The Favourites folder holding these videos (the first on top), opened as the Me tab opens it. */
    private fun favourites(vararg ids: String, noDuration: String? = null): FolderPlaylistActivity {
        // All rows are written and the folder read on a worker thread, and both finish before join
        // returns.
        val db = AppDatabase.getInstance(app)
        var folder: Any? = null
        thread {
            // For ("vidA", "vidB", "vidC") the third field becomes "9", "8", "7", falling with
            // position. Every row gets 200 in the duration slot except the noDuration id, which
            // gets 0. The tests later show 200 as "03:20".
            ids.forEachIndexed { i, id ->
                db.FolderItemDao().addToFolder(FolderItemBean("Title $id", "https://i.ytimg.com/vi/$id/hqdefault.jpg",
                    "${9 - i}", "", "", "", "", "Artist $id", "", 1, id, if (id == noDuration) 0 else 200, "", 0, 0, ""))
            }
            folder = db.FolderDao().getFavFolder()
        }.join()
        // The items carry folder number 1, which is also the folder_id extra here and the folder
        // passed to isRepeat later. If getFavFolder gave null, the cast to Parcelable would throw.
        val intent = Intent(app, FolderPlaylistActivity::class.java)
            .putExtra("folder_bean", folder as android.os.Parcelable).putExtra("folder_id", 1)
        val act = open(FolderPlaylistActivity::class.java, intent)
        // The rows may appear only after the screen is open, so this waits for the holder of the
        // last row. For three ids that is position 2.
        waitUntil { act.findViewById<RecyclerView>(R.id.folder_playlist_rv).findViewHolderForAdapterPosition(ids.size - 1) != null }
        return act
    }

    /** Taps a row of the list; the service the app asked for is created and handed its intent. */
    private fun play(act: Activity, row: Int): YTMusicService {
        // Under Robolectric the tap does not create the service. It only records the intent, which
        // is read back here and used to build the service, running onCreate and then
        // onStartCommand with startId 1.
        act.findViewById<RecyclerView>(R.id.folder_playlist_rv).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedService
        // If the tap started nothing, nextStartedService is null and this line throws before any
        // later step.
        assertEquals(YTMusicService::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildService(YTMusicService::class.java, intent).create().startCommand(0, 1)
        services.add(controller)
        idle()
        return controller.get()
    }

    private fun command(service: YTMusicService, intent: Intent) {
        // Sends a later intent to the service already running, with startId 2, as a second
        // startService would, instead of building another controller.
        service.onStartCommand(intent, 0, 2)
        idle()
    }

    private fun stop(service: YTMusicService) {
        // Destroys only the controller holding this service and drops it from services, so
        // tearDown skips it.
        services.removeAll { (it.get() == service).also { stopped -> if (stopped) it.destroy() } }
        idle()
    }

    /**
     * The player is a WebView. Its shadow records the HTML loaded, the last script evaluated, the
     * last URL loaded and the registered JavaScript interfaces.
     */
    private fun page(service: YTMusicService) = shadowOf(service.ytMusicPlayer.player!!)
    /**
     * Calling this object's methods does what the page script does when it reports player events.
     */
    private fun js(service: YTMusicService) = page(service).getJavascriptInterface("javascriptInterface") as JSInterface

    /** The last started activity (others started before it are skipped). */
    private fun started(): Intent? {
        var last: Intent? = null
        // Pops recorded activity starts until none are left and returns the last one, or null if
        // there were none. Because it empties the record, a later call sees only starts made after
        // this one.
        while (true) last = shadowOf(app).nextStartedActivity ?: return last
    }

    /** The player screen from the intent the app built, bound to the running service. */
    private fun playerScreen(service: YTMusicService, intent: Intent?): YTPlayerAct {
        assertEquals(YTPlayerAct::class.java.name, intent!!.component!!.className)
        // Makes the screen's bindService connect to this service's binder rather than a new
        // instance. It is set before the screen is opened so a bind made during setup gets it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, YTMusicService::class.java), service.binder)
        return open(YTPlayerAct::class.java, intent)
    }

    /**
     * Gives the resource id the ImageView's drawable was built from, which tells the play, pause,
     * mode and heart icons apart.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    /** The player's notification as the system shows it (big views), once posted. */
    private fun notificationViews(): View {
        // getNotification returns null until the player has posted, and then this line throws.
        // That is why tests wait on notified() or retry inside waitUntil. The big content view is
        // inflated into a throwaway FrameLayout so its buttons can be found and clicked.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2021)
        return n.bigContentView.apply(app, FrameLayout(app))
    }

    private fun notified() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2021) != null

    private fun window(service: YTMusicService) = service.ytMusicPlayer.mWindowHelper!!

    /** A finger on the floating window: down at (50, 50), then to each point, lifted at the last. */
    private fun drag(service: YTMusicService, vararg to: Pair<Float, Float>) {
        // A finger goes down at (50, 50), moves to each point in turn and lifts at the last. With
        // no points it goes down and up at (50, 50) without moving, which the window treats as a
        // tap. The tests use this to open the player screen.
        val v = window(service).mSmallLayout!!
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        to.forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, it.first, it.second, 0)) }
        val end = to.lastOrNull() ?: (50f to 50f)
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end.first, end.second, 0))
        idle()
    }

    @Test
    fun tapInAListPlaysInTheFloatingWindow() {
        // favourites lists ids in the order given, so row 1 is vidB.
        val service = play(favourites("vidA", "vidB"), 1)
        val page = page(service)
        // The page is loaded from an HTML string with the YouTube player API URL as its base, and
        // its script calls back through window.javascriptInterface.
        assertEquals("https://www.youtube.com/player_api", page.lastLoadDataWithBaseURL.baseUrl)
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("window.javascriptInterface"))
        assertTrue(page.getJavascriptInterface("javascriptInterface") is JSInterface)
        assertEquals("loadVideo('vidB')", page.lastEvaluatedJavascript)
        assertTrue(window(service).mSmallLayout!!.isAttachedToWindow)
        assertTrue(window(service).mCloseLayout!!.isAttachedToWindow)
        // The notification is posted and filled in later than the window, so the test waits for
        // vidB's title to appear on it.
        waitUntil {
            notified() && notificationViews().findViewById<TextView>(R.id.title).text == "Title vidB"
        }
    }

    @Test
    fun withoutOverlayPermissionTheDialogLeadsToTheSettings() {
        // This overrides setUp's grant for this test only. The tap then starts no service and
        // shows PermissionWindowDialog instead.
        ShadowSettings.setCanDrawOverlays(false)
        val act = favourites("vidA")
        act.findViewById<RecyclerView>(R.id.folder_playlist_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertNull(shadowOf(app).nextStartedService)
        val dialog = act.supportFragmentManager.findFragmentByTag("PermissionWindowDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.bt_ok).performClick()
        // The dialog's OK button starts the overlay settings screen for a result, with this app's
        // package as data.
        val settings = shadowOf(act).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        assertEquals("package:${app.packageName}", settings.intent.dataString)
    }

    @Test
    fun pageReportsDriveServiceNotificationMainAndPlayerScreen() {
        // BASE_KEY3 is set to a time three days (3 × 86,400,000 ms) before now, and BASE_KEY4 to
        // 10.
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).commit()
        val main = open(MainActivity::class.java)
        val playing = main.findViewById<ImageView>(R.id.iv_playing)
        // With nothing playing, the playing icon only shows a toast, read here through the
        // tv_message view of its custom layout.
        playing.performClick()
        idle()
        assertEquals(app.getString(R.string.no_music_playing_now),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())

        val service = play(favourites("vidA", "vidB"), 1)
        // Once the service plays, the same tap starts YTPlayerAct instead, and started() picks up
        // that intent.
        playing.performClick()
        val act = playerScreen(service, started())
        // State "1" (playing) flips the service, the animated icon on MainActivity, the screen's
        // button and the notification to pause icons. State "2" flips them all back.
        js(service).onPlayerStateChanged("1")
        idle()
        assertTrue(service.isPlaying())
        assertTrue((playing.drawable as AnimationDrawable).isRunning)
        assertEquals(R.drawable.ic_yt_pause, icon(act.binding.btnPlayPause))
        waitUntil { icon(notificationViews().findViewById(R.id.action_play_pause)) == R.drawable.ic_noti_pause }

        js(service).onPlayerStateChanged("2")
        idle()
        assertFalse(service.isPlaying())
        assertFalse((playing.drawable as AnimationDrawable).isRunning)
        assertEquals(R.drawable.ic_yt_play, icon(act.binding.btnPlayPause))
        waitUntil { icon(notificationViews().findViewById(R.id.action_play_pause)) == R.drawable.ic_noti_play }

        // For 65 of 200 seconds the seek bar gets progress 65 and max 200, and the times show as
        // mm:ss: 65 s is 01:05 and 200 s is 03:20.
        js(service).onCurrentTimeChanged("65", "200")
        idle()
        assertEquals(65, act.binding.seekBar.progress)
        assertEquals(200, act.binding.seekBar.max)
        assertEquals("01:05", act.binding.durationStart.text.toString())
        assertEquals("03:20", act.binding.durationEnd.text.toString())

        // State "0" (ended) under LOOP_LIST after vidB, the last of two, wraps to vidA, and the
        // screen's title follows.
        js(service).onPlayerStateChanged("0")
        idle()
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
        assertEquals("Title vidA", act.binding.tvTitle.text.toString())
    }

    @Test
    fun endedOrFailedVideoMakesWayByThePlayModeAndReadyLoadsTheCurrentOne() {
        val service = play(favourites("vidA", "vidB", "vidC"), 0)
        // Error 150 under LOOP_ONE reloads vidA. Under LOOP_LIST it moves on to vidB, and two ends
        // then go vidB → vidC → vidA, wrapping round.
        queue.playMode = PlayMode.LOOP_ONE
        js(service).onPlayerError("150")
        idle()
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
        queue.playMode = PlayMode.LOOP_LIST
        js(service).onPlayerError("150")
        idle()
        assertEquals("loadVideo('vidB')", page(service).lastEvaluatedJavascript)
        js(service).onPlayerStateChanged("0")
        js(service).onPlayerStateChanged("0")
        idle()
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
        // A page that was not ready yet ignored the load: ready loads the current video again.
        service.playOrPause()
        assertEquals("play()", page(service).lastEvaluatedJavascript)
        js(service).onPlayerReady()
        idle()
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
    }

    /**
     * This runs on a 1000dp-high screen, and the test later needs a view holder at queue row 2.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun playerScreenFromTheWindowControlsTheVideo() {
        val service = play(favourites("vidA", "vidB", "vidC"), 0)
        // A drag with no points is a tap on the window, which starts the player screen.
        drag(service)
        val act = playerScreen(service, started())
        val b = act.binding
        assertEquals("Title vidA", b.tvTitle.text.toString())
        assertEquals("Artist vidA", b.tvSubtitle.text.toString())
        b.btnPlayPause.performClick()
        // No state change has been reported, so the button asks the page to play.
        assertEquals("play()", page(service).lastEvaluatedJavascript)
        b.btnNext.performClick()
        idle()
        assertEquals("loadVideo('vidB')", page(service).lastEvaluatedJavascript)
        assertEquals("Title vidB", b.tvTitle.text.toString())
        b.btnPrevious.performClick()
        idle()
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
        // Seeking is sent as a javascript: URL load rather than evaluated, so it is read from
        // lastLoadedUrl. 30 s shows as 00:30.
        b.seekBar.progress = 30
        shadowOf(b.seekBar).onSeekBarChangeListener.onStopTrackingTouch(b.seekBar)
        assertEquals("javascript:seekTo(30)", page(service).lastLoadedUrl)
        assertEquals("00:30", b.durationStart.text.toString())

        // Each tap moves the mode one step, starting from setUp's LOOP_LIST: SHUFFLE, then
        // LOOP_ONE, then LOOP_LIST again, each with its own icon.
        val modes = listOf(PlayMode.SHUFFLE to R.drawable.ic_yt_play_shuffle,
            PlayMode.LOOP_ONE to R.drawable.ic_yt_play_repeat_one, PlayMode.LOOP_LIST to R.drawable.ic_yt_play_repeat)
        modes.forEach { (mode, res) ->
            b.btnPlaymode.performClick()
            assertEquals(mode, queue.playMode)
            assertEquals(res, icon(b.btnPlaymode))
        }

        // The video came from Favourites: the heart shows it, and takes it out and puts it back.
        waitUntil { icon(b.btnFavourite) == R.drawable.ic_yt_favorite_real }
        // isRepeat(1, "vidA") gives 1 while vidA is in folder 1 and 0 once it is removed. It is
        // queried on a worker thread and joined, like all queries here.
        val fav = { var n = 0; thread { n = AppDatabase.getInstance(app).FolderItemDao().isRepeat(1, "vidA") }.join(); n }
        b.btnFavourite.performClick()
        waitUntil { fav() == 0 }
        assertEquals(R.drawable.ic_yt_favorite, icon(b.btnFavourite))
        b.btnFavourite.performClick()
        waitUntil { fav() == 1 }
        assertEquals(R.drawable.ic_yt_favorite_real, icon(b.btnFavourite))

        waitUntil { b.rvContent.findViewHolderForAdapterPosition(2) != null }
        // Tapping queue row 2 plays vidC. Row 1's rl_more opens the fragment tagged "more".
        b.rvContent.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals("loadVideo('vidC')", page(service).lastEvaluatedJavascript)
        b.rvContent.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rl_more).performClick()
        idle()
        assertTrue(act.supportFragmentManager.findFragmentByTag("more") != null)

        // The YouTube tag first asks in a MaterialDialog. Its positive button opens the current
        // video, vidC, as a watch URL in an ACTION_VIEW intent.
        b.ivYoutubeTag.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val watch = started()!!
        assertEquals(Intent.ACTION_VIEW, watch.action)
        assertEquals("http://www.youtube.com/watch?v=vidC", watch.dataString)
        b.btnDown.performClick()
        assertEquals(DownloadStartAct::class.java.name, started()!!.component!!.className)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun deletedQueueRowLeavesTheScreenAndEachRowPlaysItsOwnSong() {
        // vidA is stored with duration 0, so a row later rebound over it must show the new song's
        // own 03:20.
        val service = play(favourites("vidA", "vidB", "vidC", noDuration = "vidA"), 0)
        drag(service)
        val act = playerScreen(service, started())
        val b = act.binding
        val delete = { row: Int ->
            b.rvContent.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.rl_more).performClick()
            idle()
            val more = act.supportFragmentManager.findFragmentByTag("more") as DialogFragment
            more.requireView().findViewById<View>(R.id.ll_delete).performClick()
            idle()
        }
        waitUntil { b.rvContent.findViewHolderForAdapterPosition(2) != null }
        // Deleting row 2 (vidC) leaves two rows, and they match the queue's titles in order.
        delete(2)
        assertEquals(listOf("Title vidA", "Title vidB"), b.rvContent.titles(2))
        assertEquals(queue.queueList.map { it.title }, b.rvContent.titles(2))
        // Next from vidA goes to vidB.
        b.btnNext.performClick()
        idle()
        assertEquals("loadVideo('vidB')", page(service).lastEvaluatedJavascript)
        // Each row's tap loads the video named in its title, for example "Title vidB" gives
        // loadVideo('vidB'). The last tap leaves vidB current in row 1.
        b.rvContent.titles(2).forEachIndexed { i, title ->
            b.rvContent.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            idle()
            assertEquals("loadVideo('${title.removePrefix("Title ")}')", page(service).lastEvaluatedJavascript)
        }
        // The row above the playing song goes: that song stays current, and its row, bound again
        // where the song without a duration was, shows its own.
        delete(0)
        val row = b.rvContent.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("vidB", queue.current?.video_id)
        assertTrue(row.isSelected)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_duration).visibility)
        assertEquals("03:20", row.findViewById<TextView>(R.id.tv_duration).text.toString())
    }

    @Test
    fun notificationButtonsReachTheService() {
        val service = play(favourites("vidA", "vidB"), 0)
        waitUntil { notified() }
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2021)
        // Tapping the notification body opens YTPlayerAct.
        assertEquals(YTPlayerAct::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        // A notification button only records a service intent here. command hands that intent to
        // the running service.
        val press = { id: Int ->
            notificationViews().findViewById<View>(id).performClick()
            val intent = shadowOf(app).nextStartedService
            assertEquals(YTMusicService::class.java.name, intent.component!!.className)
            command(service, intent)
        }
        // From vidA, next gives vidB, prev gives vidA, and play/pause gives play().
        press(R.id.action_next)
        assertEquals("loadVideo('vidB')", page(service).lastEvaluatedJavascript)
        press(R.id.action_prev)
        assertEquals("loadVideo('vidA')", page(service).lastEvaluatedJavascript)
        press(R.id.action_play_pause)
        assertEquals("play()", page(service).lastEvaluatedJavascript)
        // Quit only makes the service call stopSelf. The window and isServiceRunning are checked
        // after stop has actually destroyed the service.
        press(R.id.action_quit)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val small = window(service).mSmallLayout!!
        stop(service)
        assertFalse(small.isAttachedToWindow)
        assertFalse(YTMusicService.isServiceRunning)
    }

    @Test
    fun floatingWindowMovesClosesOnTheBarResizesAndIsPinnedByThePlayerScreen() {
        val service = play(favourites("vidA"), 0)
        // The layout params are kept so later size and position changes can be read from them.
        val params = window(service).mSmallPlayerParams!!
        // Settings' size choice resizes the window at once.
        open(SettingAct::class.java).findViewById<View>(R.id.rl_pop_size).performClick()
        val sizes = ShadowDialog.getLatestDialog() as MaterialDialog
        // checkItem(4) picks the fifth size choice, which the assert shows is the full screen
        // width.
        sizes.checkItem(4)
        sizes.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals(AppScreenSize.SCREEN_WIDTH, params.width)

        // The player screen pins the window: a tap opens nothing; once it is gone, a tap opens it.
        started()
        // The index is remembered so this one screen can be torn down while the service keeps
        // running.
        val screen = screens.size
        playerScreen(service, Intent(app, YTPlayerAct::class.java))
        drag(service)
        assertNull(started())
        screens.removeAt(screen).pause().stop().destroy()
        drag(service)
        assertEquals(YTPlayerAct::class.java.name, started()!!.component!!.className)

        // A drag away from the close bar moves the window; dropped on the bar, it closes the player.
        drag(service, 60f to 150f)
        // The finger went down at y = 50 and moved to y = 150. With a 24 px status bar the
        // window's y would be 150 − 50 − 24 = 76.
        assertEquals(150 - 50 - AppScreenSize.STATUS_BAR_HEIGHT, params.y)
        assertTrue(window(service).mSmallLayout!!.isAttachedToWindow)
        // SCREEN_HEIGHT − 1 is the bottom pixel row, where the close bar is. Dropping there
        // removes the window and stops the service.
        drag(service, 60f to AppScreenSize.SCREEN_HEIGHT - 1f)
        assertFalse(window(service).mSmallLayout!!.isAttachedToWindow)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun playedVideoGoesToHistoryAndPausesTheRadio() {
        // The radio service is created but never started, and its player is set to play before the
        // video starts.
        val radio = Robolectric.buildService(RadioPlayerService::class.java).create().also { services.add(it) }.get()
        radio.radioPlayer!!.player!!.playWhenReady = true
        play(favourites("vidA", "vidB"), 1)
        assertFalse(radio.radioPlayer!!.player!!.playWhenReady)
        // playHistoryDao is read from DBUserHelper by reflection, with access checks turned off.
        val dao = DBUserHelper::class.java.getDeclaredField("playHistoryDao").apply { isAccessible = true }
            .get(DBUserHelper) as PlayHistoryDao
        // The await condition asks for a vidB row. That row's type is then expected to be 1.
        val rows = dao.getAllPlayHis(1).await { l -> l.orEmpty().any { it?.video_id == "vidB" } }
        assertEquals(1, rows!!.first { it?.video_id == "vidB" }!!.type)
    }

    @Test
    fun queueIsSavedWhenTheServiceStopsAndRestoredAtStart() {
        val service = play(favourites("vidA", "vidB", "vidC"), 1)
        queue.playMode = PlayMode.SHUFFLE
        // Stopping the service saves the queue. Clearing it in memory means the asserts can only
        // pass through the restore that App.onCreate runs.
        stop(service)
        queue.clear()
        (app as App).onCreate()
        assertEquals(listOf("vidA", "vidB", "vidC"), queue.queueList.map { it.video_id })
        assertEquals("vidB", queue.current?.video_id)
        assertEquals(PlayMode.SHUFFLE, queue.playMode)
    }
}
