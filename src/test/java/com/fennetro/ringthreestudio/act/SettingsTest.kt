/*
 * Tests the settings screen and the screens it opens. Changing the country writes BASE_KEY1, swaps
 * the flag and posts one event that CountryEvents counts. Choosing a player size in the
 * MaterialDialog list writes BASE_KEY8 and posts one YTPlayerSizeChange. The About screen shows
 * the app name with the installed version, and the download path screen shows the folder picked
 * through a document-tree result.
 */
package com.fennetro.ringthreestudio.act

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.eventbus.YTPlayerSizeChange
import com.fennetro.ringthreestudio.main.CountryEvents
import com.fennetro.ringthreestudio.main.pickCountry
import com.fennetro.ringthreestudio.utils.SuperSp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs with the network rule and with a temporary folder that holds the directory picked in the
 * download test.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val network = StandInServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Counts YTPlayerSizeChange posts while it is registered on the default EventBus.
     */
    class SizeEvents {
        var count = 0
        @Subscribe
        fun on(event: YTPlayerSizeChange) { count++ }
    }

    private fun settings() = Robolectric.buildActivity(SettingAct::class.java).setup().get()

    /**
     * Clicks the view with that id and returns the intent it started; nextStartedActivity hands
     * each intent over once, so a second call sees only a newer start.
     */
    private fun Activity.open(id: Int): Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Gives the resource the country flag was created from, for example R.drawable.flag_de when
     * the stored country is DE.
     */
    private fun flag(settings: SettingAct) =
        shadowOf(settings.findViewById<ImageView>(R.id.iv_user_country).drawable).createdFromResId

    @Test
    fun countryAndPlayerSize() {
        // Starts from country DE and player size 1, so both changes below show up as changes.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "DE").putInt("BASE_KEY8", 1).commit()
        val settings = settings()
        assertEquals(R.drawable.flag_de, flag(settings))

        val events = CountryEvents()
        val sizes = SizeEvents()
        EventBus.getDefault().register(events)
        EventBus.getDefault().register(sizes)
        try {
            settings.findViewById<View>(R.id.rl_country).performClick()
            pickCountry("FR")
            assertEquals("FR", SuperSp.sharedPreferences.getString("BASE_KEY1", null))
            assertEquals(R.drawable.flag_fr, flag(settings))
            assertEquals(1, events.count)

            settings.findViewById<View>(R.id.rl_pop_size).performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            val rows = dialog.getRecyclerView()
            // The dialog's list is not laid out in the test, so it is measured and laid out by
            // hand; without this, no view holder exists for position 2.
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 1000)
            assertEquals(settings.resources.getStringArray(R.array.window_player_size).size, rows.adapter!!.itemCount)
            rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            // The fallback of 1 equals the starting value, so only a stored 2 passes.
            assertEquals(2, SuperSp.sharedPreferences.getInt("BASE_KEY8", 1))
            assertEquals(1, sizes.count)
        } finally {
            // Unregistered in every case, because the default EventBus is shared and would
            // otherwise keep these subscribers for later tests.
            EventBus.getDefault().unregister(events)
            EventBus.getDefault().unregister(sizes)
        }
    }

    @Test
    fun aboutShowsVersionPrivacyAndContact() {
        val settings = settings()
        val about = Robolectric.buildActivity(AboutUsAct::class.java, settings.open(R.id.rl_about)).setup().get()
        // The expected title is the app name, then " : ", then the versionName from the package
        // manager.
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals(about.getString(R.string.app_name) + " : " + version,
            about.findViewById<TextView>(R.id.app_name).text.toString())
        assertEquals(CustomWebAct::class.java.name, about.open(R.id.privacy).component!!.className)
        val mail = about.open(R.id.contact)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun downloadPathIsPickedAndShown() {
        val settings = settings()
        val paths = Robolectric.buildActivity(DownloadPathSetting::class.java, settings.open(R.id.rl_download)).setup().get()
        val audio = paths.findViewById<TextView>(R.id.tv_audio_path)
        assertEquals(paths.getString(R.string.download_path_audio_summary), audio.text.toString())

        val picker = paths.open(R.id.rl_audio_path)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        val dir = folder.newFolder("Music")
        // Delivers a file URI for the temporary Music folder as the picker's result, as if that
        // folder had been chosen.
        shadowOf(paths).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dir)))
        // Idled so that any work the result posts has run before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dir.path, audio.text.toString())
    }
}
