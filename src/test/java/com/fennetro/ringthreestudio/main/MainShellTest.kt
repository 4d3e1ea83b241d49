/*
 * Tests MainActivity's shell: the drawer, the top bar, the country prompt shown once and the rate
 * dialog. setUp commits fixed values into both preference stores and empties the YT queue, so each
 * activity starts from the same state and nothing is playing. main() builds the activity and
 * drains the main looper. drawer() fires a menu item and returns the class it started, if any.
 * pickCountry and CountryEvents let the country test drive the picker dialog and count the
 * EventBus announcements it causes.
 */
package com.fennetro.ringthreestudio.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import code.name.monkey.retromusic.activities.RLocalMusicActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.adscore.bill.PremiumDialog
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.SettingAct
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.dialog.AppRateDialog
import com.fennetro.ringthreestudio.eventbus.UserCountryChangeEvent
import com.fennetro.ringthreestudio.hostDevice
import com.fennetro.ringthreestudio.rate.RateHelper
import com.fennetro.ringthreestudio.search.ui.SearchBaseActivity
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import com.mukesh.countrypicker.Country
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Taps the country with this code in the country picker that is showing. */
internal fun pickCountry(code: String) {
    // Searches the view tree depth first and returns the first ListView found, or null when there
    // is none.
    fun list(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
    // The latest dialog must be the picker, and the !! fails the test when it holds no ListView.
    val picker = list(ShadowDialog.getLatestDialog().window!!.decorView)!!
    // first throws when no country in the adapter has this code.
    val at = (0 until picker.adapter.count).first { (picker.adapter.getItem(it) as Country).code == code }
    // Calls the list's item click listener with position and id both set to the match, as a tap on
    // that row would.
    picker.performItemClick(picker, at, at.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

/** Collects the country announcements. */
internal class CountryEvents {
    /**
     * Goes up by one for each event posted while this object is registered.
     */
    var count = 0
    @Subscribe
    fun on(event: UserCountryChangeEvent) { count++ }
}

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val network = StandInServerRule()

    @Before
    fun setUp() {
        hostDevice()
        ShadowSettings.setCanDrawOverlays(true)
        // SuperAdSp gets the same three days and count of 10 that openMeTab uses; BASE_KEY15 is
        // false here, and premiumMemberSeesItInTheDrawer sets it to true to get the member title.
        SuperAdSp.sharedPreferences.edit().putLong("BASE_KEY3", System.currentTimeMillis() - 3 * 86400000L)
            .putInt("BASE_KEY4", 10).putBoolean("BASE_KEY15", false).commit()
        // The country test sets BASE_KEY3 and BASE_KEY12 back to false to get its prompt;
        // BASE_KEY2 starts empty so the key test can wait for it to be filled.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY3", true).putBoolean("BASE_KEY12", true)
            .putString("BASE_KEY2", "").commit()
        // An empty queue means nothing is playing, which the playing-queue item and the player
        // button depend on.
        QueueSingleton.getInstance(QueueType.YT).setQueueList(mutableListOf())
    }

    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the work posted during creation, so the drawer, dialogs and preferences are
        // settled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun MainActivity.drawer(id: Int): String? {
        // performIdentifierAction runs the item's handler as a tap in the drawer would, and the
        // looper is drained so any start or dialog has happened.
        navView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes what it returns, so null means this item started no screen.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    /**
     * Reads the text from the toast's own layout, giving null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    @Test
    fun drawerTopBarAndKeyScrape() {
        val main = main()
        // Starting the activity fetches a key from the network rule's server and stores it in
        // BASE_KEY2; the poll waits for that exact value.
        waitUntil { SuperSp.sharedPreferences.getString("BASE_KEY2", "") == network.server.innerTubeKey() }

        main.findViewById<View>(R.id.iv_navi).performClick()
        // One second of looper time lets the drawer's slide run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The host draws no frames: run the drawer's frame step once its slide is over.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.isDrawerOpen(main.navView))

        assertEquals(DownloadMissionAct::class.java.name, main.drawer(R.id.download_item))
        assertEquals(RLocalMusicActivity::class.java.name, main.drawer(R.id.local_music))
        assertEquals(SettingAct::class.java.name, main.drawer(R.id.setting))
        // With an empty queue, the playing-queue item starts nothing and shows the no-music toast
        // instead.
        assertNull(main.drawer(R.id.playing_queue))
        assertEquals(main.getString(R.string.no_music_playing_now), toast())

        // Without a membership, the drawer item keeps its plain premium title.
        assertEquals(main.getString(R.string.premium), main.navView.menu.findItem(R.id.premium).title.toString())
        main.drawer(R.id.premium)
        assertTrue(main.supportFragmentManager.findFragmentByTag("premium") is PremiumDialog)
        main.drawer(R.id.rate_us)
        assertTrue(main.supportFragmentManager.findFragmentByTag("rate") is AppRateDialog)

        main.findViewById<View>(R.id.rl_search).performClick()
        assertEquals(SearchBaseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // One queued video with currentIndex 0 counts as playing, so the player button opens
        // YTPlayerAct; the queue is emptied again afterwards.
        QueueSingleton.getInstance(QueueType.YT).apply { setQueueList(mutableListOf(MusicBean(video_id = "a"))); currentIndex = 0 }
        main.findViewById<View>(R.id.iv_playing).performClick()
        assertEquals(YTPlayerAct::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        QueueSingleton.getInstance(QueueType.YT).setQueueList(mutableListOf())
    }

    @Test
    fun premiumMemberSeesItInTheDrawer() {
        SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", true).commit()
        val main = main()
        assertEquals(main.getString(R.string.premiumer), main.navView.menu.findItem(R.id.premium).title.toString())
    }

    @Test
    fun admittedUserIsAskedForACountryOnce() {
        // With both flags false and US stored as the country, this start shows the prompt.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY3", false).putBoolean("BASE_KEY12", false)
            .putString("BASE_KEY1", "US").commit()
        val events = CountryEvents()
        EventBus.getDefault().register(events)
        try {
            main()
            waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            pickCountry("DE")
            // Picking DE stores it in place of US, sets both flags, and posts exactly one country
            // event.
            assertEquals("DE", SuperSp.sharedPreferences.getString("BASE_KEY1", null))
            assertTrue(SuperSp.sharedPreferences.getBoolean("BASE_KEY12", false))
            assertTrue(SuperSp.sharedPreferences.getBoolean("BASE_KEY3", false))
            assertEquals(1, events.count)
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // Asked once: the next start shows no prompt, even when the gate runs again.
        val shown = ShadowDialog.getShownDialogs().size
        // Only BASE_KEY3 is reset; BASE_KEY12 stays true, and waiting for BASE_KEY3 to become true
        // again shows the check ran without showing a dialog.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY3", false).commit()
        main()
        waitUntil { SuperSp.sharedPreferences.getBoolean("BASE_KEY3", false) }
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    private fun rateDialog(main: MainActivity): AppRateDialog {
        // Opens the dialog from the drawer and returns it by the tag it is shown under.
        main.drawer(R.id.rate_us)
        return main.supportFragmentManager.findFragmentByTag("rate") as AppRateDialog
    }

    @Test
    fun rateFromTheDrawerOpensTheStorePage() {
        // BASE_KEY7 starts false here, and submitting a rating must set it.
        SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY7", false).commit()
        val main = main()
        val view = rateDialog(main).requireView()
        val tip = view.findViewById<TextView>(R.id.rate_result_tip)
        // Each star tap changes the tip text; star 4 is tapped last, so four stars is the rating
        // that is submitted.
        view.findViewById<View>(R.id.rate_star1).performClick()
        assertEquals(main.getString(R.string.rate_rate_hate_it), tip.text.toString())
        view.findViewById<View>(R.id.rate_star5).performClick()
        assertEquals(main.getString(R.string.rate_rate_love_it), tip.text.toString())
        view.findViewById<View>(R.id.rate_star4).performClick()
        assertEquals(main.getString(R.string.rate_rate_like_it), tip.text.toString())
        // A rating of four opens the store page through ACTION_VIEW with this package's id,
        // dismisses the dialog and sets BASE_KEY7.
        view.findViewById<View>(R.id.btn_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + main.packageName), store.data)
        assertNull(main.supportFragmentManager.findFragmentByTag("rate"))
        assertTrue(SuperSp.sharedPreferences.getBoolean("BASE_KEY7", false))
    }

    @Test
    fun lowRatingClosesAndTheStoredStateStopsTheAsking() {
        val sp = SuperSp.sharedPreferences
        // Two days since the first launch, three launches and BASE_KEY7 false, so every condition
        // holds before the activity starts.
        sp.edit().putLong("BASE_KEY5", System.currentTimeMillis() - 2 * 86400000L).putInt("BASE_KEY6", 3)
            .putBoolean("BASE_KEY7", false).commit()
        val main = main()
        // Less than a day since the first launch, or fewer than three launches: never asked.
        sp.edit().putLong("BASE_KEY5", System.currentTimeMillis()).commit()
        // Since the dialog only comes up now and then, 100 tries are made, and none may succeed
        // while a condition fails.
        assertFalse((1..100).any { RateHelper.showRateDialog(main, false) })
        sp.edit().putLong("BASE_KEY5", System.currentTimeMillis() - 2 * 86400000L).putInt("BASE_KEY6", 2).commit()
        assertFalse((1..100).any { RateHelper.showRateDialog(main, false) })
        // All conditions hold: asked now and then.
        sp.edit().putInt("BASE_KEY6", 3).commit()
        // Two hundred tries give the occasional ask room to happen at least once.
        assertTrue((1..200).any { RateHelper.showRateDialog(main, false) })
        shadowOf(Looper.getMainLooper()).idle()

        val view = (main.supportFragmentManager.findFragmentByTag("rate") as AppRateDialog).requireView()
        // Two stars then submit: no store page opens and the dialog is dismissed.
        view.findViewById<View>(R.id.rate_star2).performClick()
        view.findViewById<View>(R.id.btn_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.fragments.none { it is AppRateDialog && it.isAdded })
        // Answered once: not asked again.
        assertFalse((1..100).any { RateHelper.showRateDialog(main, false) })
    }
}
