/*
 * Opens LocalTabAct with a LocalItemDataBean extra. It checks that the bean's name becomes the
 * title and that the first two rows of LocalFragment's list open RLocalMusicActivity and
 * DownloadMissionAct. The list is measured and laid out by hand, so its view holders exist before
 * they are clicked.
 */
package com.fennetro.ringthreestudio.home.local

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.name.monkey.retromusic.activities.RLocalMusicActivity
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.local.bean.LocalItemDataBean
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalTabTest {
    @Test
    fun rowsOpenLocalMusicAndDownloads() {
        // Nothing in the app starts this screen; it is started with the extra it reads.
        val bean = LocalItemDataBean().apply { name = "Local" }
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalTabAct::class.java).putExtra("LocalItemDataBean", bean)
        val tab = Robolectric.buildActivity(LocalTabAct::class.java, intent).setup().visible().get()
        // Idling lets the fragment transaction run, so LocalFragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Local", tab.findViewById<TextView>(R.id.tv_center_title).text.toString())

        val rows = tab.supportFragmentManager.fragments.filterIsInstance<LocalFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Without a 1000×1000 layout no rows are bound, and findViewHolderForAdapterPosition would
        // return null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 shows the local music string as its title.
        assertEquals(tab.getString(R.string.local_local_music), first.findViewById<TextView>(R.id.tv_recently_title).text.toString())
        first.performClick()
        assertEquals(RLocalMusicActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        // Row 1 opens the download list.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(DownloadMissionAct::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }
}
