/*
 * The extractor's page requests, run synchronously on the app's OkHttpClient.
 */
package com.lanlevan.downlib.core

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

import org.schabi.newpipe.extractor.downloader.Downloader

/** The extractor's page fetches, through the app's OkHttpClient. */
class DownloaderImpl(private val client: OkHttpClient) : Downloader() {

    override fun download(url: String): String {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + url)
            // Reads the whole body as a string. use closes the response afterwards, and a non-2xx
            // status reaches the extractor as an IOException.
            return response.body!!.string()
        }
    }
}
