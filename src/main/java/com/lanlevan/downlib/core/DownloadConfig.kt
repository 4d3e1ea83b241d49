/*
 * Sets up one shared OkHttpClient at app start and gives it to the extractor. It also works out,
 * at each download, which folder the file should go to.
 */
package com.lanlevan.downlib.core

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.preference.PreferenceManager

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.di.withAppServer

import java.io.File

import okhttp3.OkHttpClient

import org.schabi.newpipe.extractor.NewPipe

/**
 * The module's set-up, run once when the app starts: one OkHttpClient (which takes the app's
 * network setting) serves the extractor's page fetches and the downloads.
 */
object DownloadConfig {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var client: OkHttpClient

    fun init(context: Context) {
        client = OkHttpClient.Builder().withAppServer().build()
        // From here on, the extractor makes all of its page requests through DownloaderImpl over
        // this client.
        NewPipe.init(DownloaderImpl(client))
    }

    /**
     * The folder a download goes to, read from the stored settings at each download: the one
     * chosen for audio or video in the download path settings, else the app's own Music or Movies
     * folder.
     */
    fun downloadFolder(context: Context, audio: Boolean): Uri {
        // Audio and video each have their own setting, so the two kinds can go to different
        // folders.
        val key = context.getString(if (audio) R.string.download_path_audio_key else R.string.download_path_video_key)
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
        if (stored.isNullOrEmpty()) {
            return Uri.fromFile(context.getExternalFilesDir(if (audio) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_MOVIES))
        }
        // A plain path is a folder on disk; anything else is a stored Uri.
        return if (stored[0] == File.separatorChar) Uri.fromFile(File(stored)) else Uri.parse(stored)
    }
}
