/*
 * Helpers for choosing streams: the stored default format, and an ordering of video resolution
 * labels. Resolutions are parsed from their labels each time they are compared.
 */
package com.lanlevan.downlib

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

import org.schabi.newpipe.extractor.MediaFormat

object ListHelper {

    /** Resolutions shown only when the user asks for higher resolutions. */
    val HIGH_RESOLUTION_LIST = listOf("1440p", "1440p60", "2160p", "2160p60")

    /**
     * The format stored under the key (the enum name, e.g. "MPEG_4"), or the default value's;
     * null when the stored name is no format.
     */
    fun getDefaultFormat(context: Context, @StringRes key: Int, @StringRes value: Int): MediaFormat? {
        val name = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(key), context.getString(value))
        // Matches the enum constant's name exactly, so a stored name in another case finds no
        // format.
        return MediaFormat.values().firstOrNull { it.name == name }
    }

    /**
     * Compares two labels like "720p" and "1080p60": by height, then by frame rate (none counts as
     * 0). Negative, zero or positive as the first is lower, the same or higher.
     */
    fun compareVideoStreamResolution(r1: String?, r2: String?): Int {
        // "720p60" against "1080p" gives 720 < 1080, so it is negative. "1080p60" against "1080p"
        // ties on height, then 60 > 0 makes it positive.
        val height = number(r1, 1).compareTo(number(r2, 1))
        return if (height != 0) height else number(r1, 2).compareTo(number(r2, 2))
    }

    private fun number(resolution: String?, group: Int): Int {
        // Takes the first "digits p digits" run anywhere in the label. A null or unmatched label
        // counts as 0 for both parts, so such labels sort lowest and equal to each other.
        val match = Regex("(\\d+)p(\\d*)").find(resolution ?: "") ?: return 0
        // An empty frame-rate group, or digits too large for an Int, give 0.
        return match.groupValues[group].toIntOrNull() ?: 0
    }
}
