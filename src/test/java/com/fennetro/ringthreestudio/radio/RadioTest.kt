/*
 * Drives the radio feature end to end under Robolectric: MainActivity's radio page, the genre and
 * topic station lists, the RadioPlayingAct screen and RadioPlayerService, with ExoPlayer fetching
 * streams from the server that StandInServerRule runs. Every activity is built through open, which
 * records its controller in screens so tearDown can pause, stop and destroy it. player then wires
 * the service by hand, because Robolectric only records start and bind requests and never creates
 * a service itself. Progress comes from idling the paused main looper inside waitUntil polls. The
 * Bus subscriber collects what is posted on EventBus so tests can assert on radio statuses and
 * player changes. setUp must run before any screen opens, since the screens read the database and
 * preferences it prepares while they are created.
 */
package com.fennetro.ringthreestudio.radio

import com.fennetro.ringthreestudio.texts
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.db.DBUserHelper
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.eventbus.MediaPlayChangeEvent
import com.fennetro.ringthreestudio.eventbus.MusicEvent
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.fm.list.RadioListActivity
import com.fennetro.ringthreestudio.home.me.ui.FavoriteActivity
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.radioplayer.RadioPlayerService
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration
import javax.imageio.ImageIO

/** Radio: the tab, the station lists, the player screen, its service (ExoPlayer over the stand-in server). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp")
class RadioTest {
    /**
     * As a JUnit rule it wraps every test, including setUp, so the server is there before the
     * first screen asks it for stations.
     */
    @get:Rule
    val network = StandInServerRule()

    /**
     * A getter, so it is read again on each use and always gives the Application that Robolectric
     * created for the current test, never one cached from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Every controller that open builds goes here; tearDown walks the list and closes each screen
     * so none outlives its test.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Set by player when the service is built and stays null in tests that never play; the last
     * test nulls it after destroying the service itself, so tearDown does not destroy it a second
     * time.
     */
    private var serviceController: ServiceController<RadioPlayerService>? = null

    /** What the radio posts on the bus: the screen's states and the player changes. */
    class Bus {
        /**
         * Statuses of radio MusicEvents only, in posting order, so tests can check both which
         * codes appeared and in what order.
         */
        val states = mutableListOf<Int>()
        /**
         * Every MediaPlayChangeEvent type, whichever player posted it, including the YT event a
         * test posts itself.
         */
        val changes = mutableListOf<QueueType>()
        /**
         * Events for other queue types are dropped, so statuses from the video player cannot mix
         * into the radio assertions.
         */
        @Subscribe fun on(e: MusicEvent) { if (e.type == QueueType.RADIO) states.add(e.status) }
        @Subscribe fun on(e: MediaPlayChangeEvent) { changes.add(e.type) }
    }
    /**
     * JUnit builds a new test object for each test, so each test gets an empty Bus.
     */
    private val bus = Bus()

    @Before
    fun setUp() {
        // Both helpers run before any activity is built, because the screens read device and
        // database state while they are being created.
        hostDevice()
        freshDatabase()
        // A returning user passes the audience gate.
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).commit()
        // BASE_KEY1 holds the country whose stations the radio page lists after the hot section;
        // DE yields Berlin Welle and Rhein Rock, and aCountryWithoutStationsShowsTheUsStations
        // replaces it with ZZ.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "DE").commit()
        // Registered after the preferences are written but before any screen opens, so no radio
        // event posted during start-up is missed.
        EventBus.getDefault().register(bus)
    }

    @After
    fun tearDown() {
        // Unregistering first keeps events posted while screens and the service shut down from
        // reaching this test's Bus.
        EventBus.getDefault().unregister(bus)
        // runCatching lets teardown go on when a controller cannot take the pause, stop, destroy
        // sequence, for example because its activity already finished itself, as the close button
        // makes the player screen do.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        // A failure while destroying the service is swallowed, so it cannot mask the test's own
        // result.
        serviceController?.let { runCatching { it.destroy() } }
    }

    /**
     * Advances the paused main looper by ms of fake time and runs every task and delay that falls
     * due in it; the 10 ms default covers posted UI updates, while polls that wait on the network
     * use 50 and the error test uses 1000.
     */
    private fun idle(ms: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Finds the first TextView, depth first, whose text equals text exactly, then climbs to the
     * nearest ancestor with a click listener and clicks that, because a list row usually carries
     * the listener rather than its label.
     */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test here when no view shows the text; the loop stops at the view
        // itself when it is the clickable one.
        var v: View? = find(root)!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // v is null only when nothing up to the root has a click listener, which also fails the
        // test.
        v!!.performClick()
    }

    /**
     * setup takes the activity through create, start, post-create, resume and visible, so the
     * returned screen is fully laid out; storing the controller is what lets tearDown close it.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** Page 2 of MainActivity, once its stations are shown. */
    private fun radioTab(station: String): MainActivity {
        val main = open(MainActivity::class.java)
        // Selecting the bottom item switches MainActivity to its radio page, which then loads its
        // stations from the server.
        main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.home_fm
        // Polls in 50 ms steps until the wanted station's name appears anywhere in the radio list;
        // radioTab is always given a station from the country section, which sits after the header
        // and the hot stations.
        waitUntil { idle(50); station in texts(main.findViewById(R.id.rec_radio)) }
        return main
    }

    /** The genre list as the chip opens it, once its stations are shown. */
    private fun stationList(intent: Intent, station: String): RadioListActivity {
        val list = open(RadioListActivity::class.java, intent)
        waitUntil { idle(50); station in texts(list.findViewById(R.id.radio_list_rec)) }
        return list
    }

    /**
     * The same extras the Jazz chip puts on its intent, title Jazz and type 0, so tests can open
     * that list without going through MainActivity.
     */
    private fun jazzIntent() = Intent(app, RadioListActivity::class.java).putExtra("title", "Jazz").putExtra("type", 0)

    /** Opens the player screen the tap started; the system creates, binds and starts the service. */
    private fun player(from: android.app.Activity): Pair<RadioPlayingAct, RadioPlayerService> {
        // The tap only records the start request; it is read back and checked here, then used to
        // build the screen.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(RadioPlayingAct::class.java.name, started.component!!.className)
        val intent = Intent(app, RadioPlayerService::class.java)
        // The service is created and stored for tearDown before the screen exists, so it is ready
        // when the screen binds to it.
        val service = Robolectric.buildService(RadioPlayerService::class.java, intent).create().also { serviceController = it }.get()
        // Tells Robolectric which binder to return when anything binds with an intent for this
        // component, so the screen's bindService connects to this very service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, RadioPlayerService::class.java), service.onBind(intent))
        // Built from the recorded intent, so the screen gets the station extras that the tap put
        // on it.
        val screen = open(RadioPlayingAct::class.java, started)
        // Creating the screen also asked to start the service; that request is read back, checked
        // and delivered by hand below.
        val start = shadowOf(app).nextStartedService
        assertEquals(RadioPlayerService::class.java.name, start.component!!.className)
        // startId 1 is the first start; the notification test goes on with 2, 3 and 4, so every
        // command it delivers carries a new id.
        service.onStartCommand(start, 0, 1)
        return screen to service
    }

    /** Runs until ExoPlayer plays the stream; the short tone loops, as a live stream does not end. */
    private fun playing(service: RadioPlayerService) {
        // Latched by the listener, so a moment of playback that ended again before the next poll
        // still ends the wait.
        var played = false
        service.radioPlayer!!.player!!.repeatMode = com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
        service.radioPlayer!!.player!!.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { played = played || isPlaying }
        })
        // Each poll idles 10 ms so ExoPlayer's main-thread callbacks run; either the latched flag
        // or the live isPlaying state ends the wait.
        waitUntil { idle(); played || service.radioPlayer!!.player!!.isPlaying }
    }

    /**
     * Gives the resource id the image view's drawable was created from, so icons are compared by
     * resource rather than by pixels.
     */
    private fun icon(screen: RadioPlayingAct, id: Int) = shadowOf((screen.findViewById<ImageView>(id)).drawable).createdFromResId
    private fun title(screen: RadioPlayingAct) = screen.findViewById<TextView>(R.id.tv_title).text.toString()
    /**
     * The !! chain fails fast when the service has no player or the player has no current item;
     * the result is the stream address of the station loaded now.
     */
    private fun uri(service: RadioPlayerService) = service.radioPlayer!!.player!!.currentMediaItem!!.playbackProperties!!.uri.toString()

    @Test
    fun radioTabShowsHeaderGenresHotStationsAndTheCountrysStations() {
        val main = radioTab("Rhein Rock")
        val shown = texts(main.findViewById(R.id.rec_radio))
        // The first eight texts in layout order: the Radio header, the five genre chips, the hot
        // section's title and its Refresh button.
        assertEquals(listOf("Radio", "Pop", "Rock", "Jazz", "Electro", "News", "Hot radios", "Refresh"), shown.take(8))
        // Eight draws from the three top-100 pages, then the stored country's (DE) stations.
        val hot = main.findViewById<RecyclerView>(R.id.rec_hot_radio)
        // Only membership in TOP100 is checked, because the eight picks are not fixed.
        assertEquals(8, hot.adapter!!.itemCount)
        assertTrue(shown.subList(8, 16).all { it in TOP100 })
        // Everything after the sixteenth text is the list for the stored country, DE.
        assertEquals(listOf("Berlin Welle", "Rhein Rock"), shown.drop(16))
        // Refresh draws the hot stations again; the count stays eight and every name still comes
        // from TOP100.
        tap(main.findViewById(R.id.rec_radio), "Refresh")
        idle()
        assertEquals(8, hot.adapter!!.itemCount)
        assertTrue(texts(hot).all { it in TOP100 })
    }

    @Test
    fun aCountryWithoutStationsShowsTheUsStations() {
        // Replaces setUp's DE with a country code the server has no stations for.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "ZZ").commit()
        val main = radioTab("Country Road")
        // After the same sixteen header and hot texts come the US stations.
        assertEquals(listOf("Hit Parade FM", "Country Road", "City News 24"), texts(main.findViewById(R.id.rec_radio)).drop(16))
    }

    @Test
    fun genreChipAndHeaderOpenTheirStationListsPageByPage() {
        val main = radioTab("Rhein Rock")
        tap(main.findViewById(R.id.rec_radio), "Jazz")
        // The chip's intent is only recorded; it carries the list's title and type 0 for a genre.
        val jazz = shadowOf(main).nextStartedActivity
        assertEquals("Jazz", jazz.getStringExtra("title"))
        assertEquals(0, jazz.getIntExtra("type", -1))
        val list = stationList(jazz, "Late Night Sax")
        // The intent's title is Jazz while the screen's header reads Jazz Radio.
        assertEquals("Jazz Radio", list.findViewById<TextView>(R.id.tv_center_title).text.toString())
        // Pages jazz_1 and jazz_2, then the missing page 3 ends the list.
        assertEquals(listOf("Smooth Jazz Lounge", "Blue Note Night", "Late Night Sax"), texts(list.findViewById(R.id.radio_list_rec)))

        // The Radio header opens a list of type 1 rather than a genre list.
        tap(main.findViewById(R.id.rec_radio), "Radio")
        val topic = shadowOf(main).nextStartedActivity
        assertEquals(1, topic.getIntExtra("type", -1))
        val topicList = stationList(topic, "Morning Show")
        assertEquals(listOf("Morning Show", "Hit Parade FM"), texts(topicList.findViewById(R.id.radio_list_rec)))
    }

    @Test
    fun tappingAStationPlaysItsStreamAndMovesThroughTheQueue() {
        val main = radioTab("Rhein Rock")
        tap(main.findViewById(R.id.rec_radio), "Rhein Rock")
        val (screen, service) = player(main)
        // The tap loads the whole country list into the radio queue, in the order the page shows
        // it.
        val queue = QueueSingleton.getInstance(QueueType.RADIO)
        assertEquals(listOf("Berlin Welle", "Rhein Rock"), queue.queueList.map { it.title })
        assertEquals("Rhein Rock", title(screen))
        assertEquals("http://radio.example/rhein_rock.mp3", uri(service))

        // ExoPlayer buffers the stream from the stand-in server, then plays it.
        playing(service)
        // Keeps only codes 291 and 292 and drops repeats, so the check is that both were posted
        // and 291 came first.
        assertEquals(listOf(291, 292), bus.states.filter { it == 291 || it == 292 }.distinct())
        // Once the stream plays, the buffering view is hidden and the button offers pause.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.btn_buffering).visibility)
        assertEquals(R.drawable.ic_yt_pause, icon(screen, R.id.btn_play_pause))
        // Each click toggles playWhenReady and the icon follows the player's state.
        screen.findViewById<View>(R.id.btn_play_pause).performClick()
        assertFalse(service.radioPlayer!!.player!!.playWhenReady)
        assertEquals(R.drawable.ic_yt_play, icon(screen, R.id.btn_play_pause))
        screen.findViewById<View>(R.id.btn_play_pause).performClick()
        assertTrue(service.radioPlayer!!.player!!.playWhenReady)

        // The notification shows the station.
        val notification = shadowOf(service).lastForegroundNotification
        // The expanded view is inflated into a throwaway FrameLayout so that its texts can be
        // searched.
        assertTrue("Rhein Rock" in texts(notification.bigContentView.apply(app, android.widget.FrameLayout(app))))
        // The station's logo replaces the placeholder (a drawable resource); the host decodes any
        // bytes, so what the app's Glide fetched for it is read as an image too.
        waitUntil { idle(50); screen.findViewById<ImageView>(R.id.iv_cover).drawable is BitmapDrawable }
        // queueList[1] is Rhein Rock, the station on screen; downloadOnly yields the cached file
        // behind its thumbnail URL, which ImageIO must be able to decode.
        val logo = Glide.with(app).downloadOnly().load(queue.queueList[1].thumbnail).submit()
        // submit returns a future; idling between polls lets the main-thread part of the load run
        // until it completes.
        waitUntil { idle(50); logo.isDone }
        assertNotNull(ImageIO.read(logo.get()))

        // The station is in the radio history (type 2).
        val history = DBUserHelper::class.java.getDeclaredField("playHistoryDao").apply { isAccessible = true }
            .get(DBUserHelper) as PlayHistoryDao
        // Waits until the emitted history holds a type 2 entry titled Rhein Rock; nulls are
        // tolerated because the dao's types allow them.
        history.getAllPlayHis(2).await { list -> list.orEmpty().any { it?.title == "Rhein Rock" && it.type == 2 } }

        // Rhein Rock is last in the two-station queue, so next gives Berlin Welle, and previous
        // brings Rhein Rock back.
        screen.findViewById<View>(R.id.btn_next).performClick()
        idle()
        assertEquals("Berlin Welle", title(screen))
        assertEquals("http://radio.example/berlin_welle.mp3", uri(service))
        screen.findViewById<View>(R.id.btn_previous).performClick()
        idle()
        assertEquals("Rhein Rock", title(screen))
    }

    @Test
    fun favouriteHeartStoresTheStationAndTheFavouritesTabListsIt() {
        val list = stationList(jazzIntent(), "Late Night Sax")
        tap(list.findViewById(R.id.radio_list_rec), "Blue Note Night")
        val (screen, _) = player(list)
        // The query is taken once; each await below waits until it reflects the latest click.
        val favourites = com.fennetro.ringthreestudio.db.AppDatabase.getInstance(app).FavRadioDao().getAllFavoriteRadio()
        // Waits for the unloved icon first, so the click starts from a known state.
        waitUntil { idle(); icon(screen, R.id.btn_favourite) == R.drawable.ic_unloved }
        screen.findViewById<View>(R.id.btn_favourite).performClick()
        favourites.await { list -> list.any { it.title == "Blue Note Night" } }
        waitUntil { idle(); icon(screen, R.id.btn_favourite) == R.drawable.ic_loved }

        val favs = open(FavoriteActivity::class.java)
        // Page 1 of the favourites pager lists radios; setting currentItem moves there without a
        // swipe.
        favs.findViewById<ViewPager>(R.id.vp_fav).currentItem = 1
        waitUntil { idle(50); "Blue Note Night" in texts(favs.findViewById(R.id.vp_fav)) }
        // Tapping the stored station asks for the player screen again.
        tap(favs.findViewById(R.id.vp_fav), "Blue Note Night")
        assertEquals(RadioPlayingAct::class.java.name, shadowOf(favs).nextStartedActivity.component!!.className)

        // A second click on the still-open player removes the station, and both the table and the
        // icon follow.
        screen.findViewById<View>(R.id.btn_favourite).performClick()
        favourites.await { list -> list.none { it.title == "Blue Note Night" } }
        waitUntil { idle(); icon(screen, R.id.btn_favourite) == R.drawable.ic_unloved }
    }

    @Test
    fun aStreamThatCannotBeOpenedShowsTheErrorToast() {
        val list = stationList(jazzIntent(), "Late Night Sax")
        // Set after the list has loaded, so only the stream request goes to an address this test
        // expects to fail.
        System.setProperty("app.server", "http://127.0.0.1:9")
        tap(list.findViewById(R.id.radio_list_rec), "Late Night Sax")
        val (screen, _) = player(list)
        // Idles a second per poll, giving the failed connection time to be reported; status 294
        // among the radio statuses ends the wait.
        waitUntil { idle(1000); 294 in bus.states }
        // The toast uses a custom view, so its message is read from its tv_message label.
        assertEquals(screen.getString(R.string.play_error),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())
        // After the error the button offers play again.
        assertEquals(R.drawable.ic_yt_play, icon(screen, R.id.btn_play_pause))
    }

    @Test
    fun notificationButtonsReachTheServiceAndCloseEndsIt() {
        val list = stationList(jazzIntent(), "Late Night Sax")
        tap(list.findViewById(R.id.radio_list_rec), "Smooth Jazz Lounge")
        val (screen, service) = player(list)
        playing(service)
        /** What the button's PendingIntent, as the notification made it, delivers to the service. */
        fun press(action: String): Intent {
            val intent = Intent(action).setComponent(ComponentName(service, RadioPlayerService::class.java))
            // FLAG_NO_CREATE only looks up a PendingIntent that already exists, so the !! fails
            // when the notification made no button with this action.
            val button = shadowOf(PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)!!)
            assertTrue(button.isServiceIntent)
            return button.savedIntent.also { assertEquals(action, it.action) }
        }
        // The saved intent is delivered by hand; the queue is the Jazz list, so next moves from
        // Smooth Jazz Lounge to Blue Note Night and previous moves back.
        service.onStartCommand(press("ACTION_NOTI_NEXT_VIDEO"), 0, 2)
        idle()
        assertEquals("Blue Note Night", title(screen))
        service.onStartCommand(press("ACTION_NOTI_PRE_VIDEO"), 0, 3)
        idle()
        assertEquals("Smooth Jazz Lounge", title(screen))

        // Close reaches the screen as well as the service: the screen finishes, the service stops
        // itself and no notification is left.
        service.onStartCommand(press("ACTION_NOTI_CLOSE_SERVICE"), 0, 4)
        idle()
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun aYouTubeVideoPausesTheRadioAndTheQueueComesBackAtTheNextStart() {
        val list = stationList(jazzIntent(), "Late Night Sax")
        tap(list.findViewById(R.id.radio_list_rec), "Late Night Sax")
        val (screen, service) = player(list)
        // Starting the radio tells the video player to pause.
        assertTrue(QueueType.RADIO in bus.changes)
        playing(service)
        // The YouTube player posts this when a video starts.
        EventBus.getDefault().post(MediaPlayChangeEvent(QueueType.YT))
        // The radio clears playWhenReady and shows play again, so the user can resume the same
        // station.
        assertFalse(service.radioPlayer!!.player!!.playWhenReady)
        assertEquals(R.drawable.ic_yt_play, icon(screen, R.id.btn_play_pause))

        // The service saves the queue when it stops; the App restores it at the next start.
        serviceController!!.destroy()
        serviceController = null
        // The in-memory queue is emptied, so only the saved copy can fill it again.
        QueueSingleton.getInstance(QueueType.RADIO).setQueueList(mutableListOf())
        // Runs the App's start-up again on the same instance, where the saved queue is read back.
        app.onCreate()
        val queue = QueueSingleton.getInstance(QueueType.RADIO)
        assertEquals(listOf("Smooth Jazz Lounge", "Blue Note Night", "Late Night Sax"), queue.queueList.map { it.title })
        // The station that was playing at shutdown is current again.
        assertEquals("Late Night Sax", queue.current?.title)
    }

    private companion object {
        /**
         * Every station the three top-100 pages can return; the hot checks only ask that each
         * shown name is one of these.
         */
        val TOP100 = setOf("Hit Parade FM", "Rock Cafe", "Smooth Jazz Lounge", "Dance Floor", "City News 24", "Country Road", "Classic Hall", "Urban Beats")
    }
}
