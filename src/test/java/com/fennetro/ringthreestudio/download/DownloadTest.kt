/*
 * Tests the download flow from end to end under Robolectric. A MusicBean passed to
 * VideoDownloadUtils.startDownload starts DownloadStartAct, whose downloadDialog offers the
 * streams. Confirming finishes the activity and records a service intent, which the test runs as
 * DownloadService by hand. The finished mission is read from Missions.all, where index 0 is the
 * newest mission. Each helper pops the next started activity or service from a shadow, so start,
 * download and serverBytes only make sense in the order download calls them.
 */
package com.fennetro.ringthreestudio.download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.download.VideoDownloadUtils
import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.act.DownloadPathSetting
import com.fennetro.ringthreestudio.waitUntil
import com.lanlevan.downlib.core.DownloadService
import com.lanlevan.downlib.core.DownloadStartAct
import com.lanlevan.downlib.core.Mission
import com.lanlevan.downlib.core.Missions
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.VideoStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads from the stand-in server: DownloadStartAct, its dialog, the service and the list. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * The expected download folders, the recorded service intent and Missions.all are all read
     * through this application.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val network = StandInServerRule()


    /** A list's download button: VideoDownloadUtils.startDownload opens DownloadStartAct. */
    private fun start(videoId: String): DownloadStartAct {
        // A bare host activity whose shadow records the intent that startDownload fires.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoDownloadUtils.startDownload(host, MusicBean(video_id = videoId, thumbnail = ""))
        // nextStartedActivity removes the intent it returns, so this reads the launch of
        // DownloadStartAct exactly once.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DownloadStartAct::class.java.name, intent.component!!.className)
        // The recorded intent, extras included, becomes DownloadStartAct's launch intent, just as
        // the system would deliver it.
        return Robolectric.buildActivity(DownloadStartAct::class.java, intent).setup().get()
    }

    /** Picks the audio or the preselected video stream, confirms, runs the service; the file and the stream. */
    private fun download(videoId: String, audio: Boolean, check: (AlertDialog) -> Unit = {}): Pair<File, Stream> {
        val act = start(videoId)
        // The dialog is not there right after setup, so the test polls for its tag.
        waitUntil { act.supportFragmentManager.findFragmentByTag("downloadDialog") != null }
        val dialog = (act.supportFragmentManager.findFragmentByTag("downloadDialog") as DialogFragment).dialog as AlertDialog
        // check runs before any click, so it sees the dialog as it first appears, including the
        // preselected stream.
        check(dialog)
        // Without this click the spinner keeps its video streams, and the preselected one is
        // downloaded.
        if (audio) dialog.findViewById<RadioButton>(R.id.downlib_audio_button)!!.performClick()
        // The spinner is read after the radio choice, so for audio this is the audio stream whose
        // URL the bytes are checked against.
        val stream = dialog.findViewById<Spinner>(R.id.downlib_stream_spinner)!!.selectedItem as Stream
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the positive button's work finish, so the activity is
        // finishing and the service intent has been recorded before the next lines.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(act.isFinishing)
        // Robolectric does not run a started service by itself. The recorded intent is fed to a
        // built DownloadService with start id 1.
        Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The wait ends on any state other than RUNNING, so a failed download also stops it and is
        // then caught by the FINISHED check.
        waitUntil { Missions.all(app)[0].state != Mission.RUNNING }
        val mission = Missions.all(app)[0]
        assertEquals(Mission.FINISHED, mission.state)
        // Only the path of the mission's uri is kept, so that uri is treated as a path on disk.
        return File(Uri.parse(mission.uri).path!!) to stream
    }

    /** The bytes the server sends for a stream URL. */
    private fun serverBytes(url: String): ByteArray {
        val u = Uri.parse(url)
        // The stream URL names another host. The request goes to the rule's base URL with the same
        // encoded path and query, so escapes are sent as they are.
        val c = URL(network.server.baseUrl() + u.encodedPath + "?" + u.encodedQuery).openConnection() as HttpURLConnection
        // The host the stream URL named travels in this header instead of the URL.
        c.setRequestProperty("X-Original-Host", u.host)
        return c.inputStream.use { it.readBytes() }
    }

    @Test
    fun downloadsTheAudioStreamIntoTheAudioFolder() {
        val (file, stream) = download("sNvMidDrv01", audio = true) { dialog ->
            // One stream per resolution, highest first; the default 360p is preselected.
            val spinner = dialog.findViewById<Spinner>(R.id.downlib_stream_spinner)!!
            assertEquals(2, spinner.adapter.count)
            assertEquals("360p", (spinner.selectedItem as VideoStream).resolution)
        }
        // With no folder stored in preferences, audio lands in the app's external Music folder;
        // the last test shows that a picked folder overrides this.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), file.parentFile)
        // The file name is the video's title plus the webm extension of the chosen audio stream.
        assertEquals("Midnight Drive.webm", file.name)
        assertArrayEquals(serverBytes(stream.url), file.readBytes())
    }

    @Test
    fun theDownloadListShowsFinishedDownloads() {
        // Audio is downloaded first and video second, so the list below can be checked for
        // newest-first order.
        download("sNvMidDrv01", audio = true)
        val (video, _) = download("sHbOcnSng04", audio = false)
        // Video goes to the external Movies folder instead of Music.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), video.parentFile)

        val controller = Robolectric.buildActivity(DownloadMissionAct::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.downlib_mission_list)
        // Nothing lays the list out on its own in this test. Measuring it and laying it out in a
        // 1000×2000 box makes it bind its rows, so childCount and getChildAt have views to return.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        // Row 0 is the video downloaded second, so the list shows the newest mission first.
        assertEquals("Ocean Song.mp4", first.findViewById<TextView>(R.id.downlib_mission_name).text)
        // Only the end of the status text is checked, so any prefix before the finish string is
        // allowed.
        assertTrue(first.findViewById<TextView>(R.id.downlib_mission_status).text.endsWith(app.getString(R.string.finish)))
        assertEquals("Midnight Drive.webm", list.getChildAt(1).findViewById<TextView>(R.id.downlib_mission_name).text)

        // A finished download opens through the app's file provider.
        first.performClick()
        val open = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The content Uri uses the authority <package>.provider.
        assertEquals("${app.packageName}.provider", open.data!!.authority)
        // The path is /root followed by the file's absolute path; the folder picker test builds a
        // Uri in the same way.
        assertEquals("/root" + video.path, open.data!!.path)
        controller.destroy()
    }

    @Test
    fun anUnknownVideoShowsTheErrorToastAndCloses() {
        // The server does not know this id, so loading fails instead of offering streams.
        val act = start("sUnknown000")
        waitUntil { act.isFinishing }
        assertEquals("Sorry unexpected error happens , please try it later or update to the latest version.",
            ShadowToast.getTextOfLatestToast())
        assertNull(act.supportFragmentManager.findFragmentByTag("downloadDialog"))
    }

    @Test
    fun theChosenAudioFolderIsStoredShownAndUsed() {
        // A real folder under filesDir, so the picked path exists when a download is written into
        // it.
        val folder = File(app.filesDir, "picked").apply { mkdirs() }
        val act = Robolectric.buildActivity(DownloadPathSetting::class.java).setup().get()
        val label = act.findViewById<TextView>(R.id.tv_audio_path)
        // Until a folder is picked, the label shows the summary string instead of a path.
        assertEquals(app.getString(R.string.download_path_audio_summary), label.text)

        act.findViewById<View>(R.id.rl_audio_path).performClick()
        // The shadow holds the document-tree request, so a result can be delivered for it.
        val picker = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // The app's own file Uri of the folder, as the picker gives it back.
        val picked = Uri.parse("content://${app.packageName}.provider/root${folder.path}")
        // receiveResult passes the result to the activity under the request it was started with,
        // so the activity handles it as the picker's answer.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The content Uri is stored as the plain file Uri of the same folder, under the audio path
        // key of the default preferences.
        assertEquals(Uri.fromFile(folder).toString(), PreferenceManager.getDefaultSharedPreferences(app)
            .getString(app.getString(R.string.download_path_audio_key), null))
        assertEquals(folder.path, label.text.toString())
        // A later audio download is written into the picked folder instead of the default Music
        // folder.
        assertEquals(folder, download("sHbOcnSng04", audio = true).first.parentFile)
    }
}
