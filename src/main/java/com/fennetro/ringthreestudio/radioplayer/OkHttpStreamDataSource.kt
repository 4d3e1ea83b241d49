/*
 * Streams HTTP bytes for ExoPlayer. open() turns the DataSpec into an OkHttp request, runs it on
 * the calling thread and returns how many bytes to expect. read() then pulls from the response
 * body's stream and counts bytesRemaining down. close() releases the response and reports the end
 * of the transfer. The fields hold the state of a single call, so calls go open, then read as
 * often as needed, then close.
 */
package com.fennetro.ringthreestudio.radioplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource

import java.io.IOException
import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * ExoPlayer's HTTP source for radio streams, over the app's OkHttpClient, so that streams follow
 * the app's network setting like every other request (ExoPlayer's own OkHttp extension is not
 * served, and its DefaultHttpDataSource would open the stream hosts directly).
 */
class OkHttpStreamDataSource(private val client: OkHttpClient) : BaseDataSource(true) {

    /**
     * Every source made here shares the one client passed in.
     */
    class Factory(private val client: OkHttpClient) : DataSource.Factory {
        override fun createDataSource(): DataSource = OkHttpStreamDataSource(client)
    }

    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    /**
     * C.LENGTH_UNSET while the length is unknown; once it reaches 0, read() reports end of input.
     */
    private var bytesRemaining = C.LENGTH_UNSET.toLong()
    /**
     * Set only after open() succeeds, so close() sends transferEnded only for a transfer that
     * started.
     */
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        transferInitializing(dataSpec)
        val builder = Request.Builder().url(dataSpec.uri.toString())
        for ((name, value) in dataSpec.httpRequestHeaders) {
            builder.header(name, value)
        }
        // Position 1000 with length 500 sends bytes=1000-1499, and with unknown length the
        // open-ended bytes=1000-. Position 0 with unknown length sends no Range header.
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val result = try {
            // execute() blocks the calling thread until the response headers arrive.
            client.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        // The response is closed before throwing, because nothing else will close it; its code,
        // message and headers still go into the exception.
        if (!result.isSuccessful) {
            val headers = result.headers.toMultimap()
            result.close()
            throw HttpDataSource.InvalidResponseCodeException(result.code, result.message, headers, dataSpec)
        }
        response = result
        val body = result.body!!
        stream = body.byteStream()
        // A server that ignores the range answers 200 with the whole body: skip up to the position.
        val skip = if (result.code == 200) dataSpec.position else 0L
        try {
            var left = skip
            // skip() may move fewer bytes than asked, hence the loop; a result of 0 or less counts
            // as the stream ending early.
            while (left > 0) {
                val skipped = stream!!.skip(left)
                if (skipped <= 0) throw IOException("Stream ended before position ${dataSpec.position}")
                left -= skipped
            }
        } catch (e: IOException) {
            closeQuietly()
            throw HttpDataSource.HttpDataSourceException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        val contentLength = body.contentLength()
        // A requested length wins; otherwise the body length minus the skipped part is used. A 200
        // of 5000 bytes at position 1000 leaves 4000, and a body with no Content-Length (-1)
        // leaves the length unknown.
        bytesRemaining = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength != -1L -> contentLength - skip
            else -> C.LENGTH_UNSET.toLong()
        }
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        // With 300 bytes left and length 1024, only 300 are asked for, so reading stops at the end
        // of the range.
        val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
        val read = try {
            stream!!.read(buffer, offset, toRead)
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        // The stream's end ends input even if bytesRemaining is still above 0.
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = dataSpec?.uri

    override fun getResponseHeaders(): Map<String, List<String>> =
        response?.headers?.toMultimap() ?: emptyMap()

    /**
     * A second close() releases nothing more and does not send transferEnded again.
     */
    override fun close() {
        closeQuietly()
        if (opened) {
            opened = false
            transferEnded()
        }
    }

    private fun closeQuietly() {
        response?.close()
        response = null
        stream = null
    }
}
