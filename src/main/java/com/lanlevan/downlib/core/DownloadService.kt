/*
 * Background service that downloads one stream per start command into a new file. Each start
 * records a Mission in Missions, then queues the download on a single worker thread, so downloads
 * run one at a time in the order they arrived. During a download, progress is announced to
 * listeners about every 300 ms without being stored. The final state is stored, and then the
 * service asks to stop for that start.
 */
package com.lanlevan.downlib.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import com.lanlevan.downlib.streams.io.StoredDirectoryHelper

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executors

import okhttp3.Request

/** Downloads one stream per start into a new file of the given folder, one after another. */
class DownloadService : Service() {

    /**
     * One thread, so only one download runs at a time and none of them runs on the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * stopSelf is posted back to the main thread, where the service's lifecycle calls run.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // startMission always sets all four extras.
        val mission = Mission(intent.getStringExtra(EXTRA_NAME)!!, intent.getStringExtra(EXTRA_URL)!!,
            intent.getStringExtra(EXTRA_MIME)!!, intent.getStringExtra(EXTRA_FOLDER)!!)
        // The mission is listed before its download is queued, so the list shows it as running
        // right away.
        Missions.add(this, mission)
        executor.execute {
            download(mission)
            // Stops only once the last start is done.
            handler.post { stopSelf(startId) }
        }
        // Not restarted after the process dies; Missions.load then reports that unfinished
        // download as failed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Shutdown lets the running download finish but accepts no new tasks.
        executor.shutdown()
        super.onDestroy()
    }

    private fun download(mission: Mission) {
        try {
            // The file is made before the request, and its Uri is recorded so the list can open it
            // once finished.
            val target = StoredDirectoryHelper(this, Uri.parse(mission.folder), null).createUniqueFile(mission.name, mission.mime)
            mission.uri = target.toString()
            DownloadConfig.client.newCall(Request.Builder().url(mission.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + mission.url)
                val body = response.body!!
                // This is -1 when the server sends no length; the list then shows 0% until the
                // end.
                mission.length = body.contentLength()
                openOutput(target).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    var told = System.currentTimeMillis()
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        mission.done += n
                        // Progress is only announced, at most about every 300 ms, and is not
                        // stored, which keeps preference writes rare.
                        if (System.currentTimeMillis() - told > 300) {
                            Missions.changed(mission, false)
                            told = System.currentTimeMillis()
                        }
                    }
                }
            }
            // Makes the final length the number of bytes actually read, even when the server gave
            // none.
            mission.length = mission.done
            mission.state = Mission.FINISHED
        } catch (e: Exception) {
            Log.w("DownloadService", "Download failed: " + mission.url, e)
            // Any failure, including an HTTP error, a folder that cannot be opened or a broken
            // stream, ends as FAILED. A file that was already made is left in place.
            mission.state = Mission.FAILED
        }
        // This last change is stored, so a finished or failed state survives a restart.
        Missions.changed(mission, true)
    }

    private fun openOutput(uri: Uri): OutputStream =
        if (uri.scheme == "file") FileOutputStream(uri.path!!) else contentResolver.openOutputStream(uri)!!

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_MIME = "mime"
        private const val EXTRA_FOLDER = "folder"

        /**
         * The folder travels as a string and is parsed again by StoredDirectoryHelper in the
         * service.
         */
        fun startMission(context: Context, url: String, name: String, mime: String, folder: Uri) {
            context.startService(Intent(context, DownloadService::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_MIME, mime).putExtra(EXTRA_FOLDER, folder.toString()))
        }
    }
}
