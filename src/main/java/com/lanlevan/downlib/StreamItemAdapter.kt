/*
 * Spinner adapter over one kind of stream. It reads its rows straight from a StreamSizeWrapper,
 * and each row's label is built from the stream's format, its resolution or bitrate, and its known
 * size. The closed and the dropdown views share one builder and differ only in the platform layout
 * used.
 */
package com.lanlevan.downlib

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.VideoStream

/** The streams of one kind in a spinner: format, resolution or bitrate, and size. */
class StreamItemAdapter<T : Stream>(private val context: Context, val sizeWrapper: StreamSizeWrapper<T>) :
    BaseAdapter() {

    override fun getCount(): Int = sizeWrapper.streamsList.size

    override fun getItem(position: Int): T = sizeWrapper.streamsList[position]

    /**
     * The position serves as the id, since the list never changes under the adapter.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    /**
     * A video row reads like "MP4 720p · " plus the short size, and an audio row like "M4A 128
     * kbps". The size part is left out when it is unknown.
     */
    private fun row(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        // A recycled row is reused as is; only its text is replaced.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val stream = getItem(position)
        var text = stream.format.suffix.uppercase()
        if (stream is VideoStream) text += " " + stream.resolution
        if (stream is AudioStream) text += " " + stream.averageBitrate + " kbps"
        val size = sizeWrapper.getSizeInBytes(position)
        if (size >= 0) text += " · " + Formatter.formatShortFileSize(context, size)
        (view as TextView).text = text
        return view
    }

    /**
     * A list of streams with their sizes in bytes (-1 when unknown). The sizes come with the
     * streams from the watch page, so the context is not needed to find them.
     */
    class StreamSizeWrapper<T : Stream>(context: Context?, streams: List<T>?) {
        /**
         * A null list becomes empty, so the adapter then shows no rows.
         */
        val streamsList: List<T> = streams ?: emptyList()

        /**
         * Reads the stream's own content length, so the index must lie within streamsList.
         */
        fun getSizeInBytes(index: Int): Long = streamsList[index].contentLength
    }
}
