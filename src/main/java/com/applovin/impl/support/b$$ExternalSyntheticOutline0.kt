/*
 * Gathers small static helpers that build strings with StringBuilder or concatenation, pass
 * composed messages to logger calls, fill a map, do integer arithmetic, read binder wrappers from
 * parcels and format with a shortened argument array. The class itself implements several
 * single-method callback interfaces: the lyric click handler drives playback through
 * MusicPlayerRemote, and the Function implementation builds an analytics collector from a Clock.
 * The companion holds no fields, so helpers share no state and each call works only on its
 * arguments and the static objects it names.
 */
package com.applovin.impl.support

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.view.View

import androidx.viewpager.widget.ViewPager

import code.name.monkey.retromusic.helper.MusicPlayerRemote
import code.name.monkey.retromusic.lyrics.CoverLrcView
import code.name.monkey.retromusic.util.PreferenceUtil

import com.applovin.exoplayer2.l.q
import com.applovin.impl.mediation.g
import com.applovin.impl.sdk.c.b
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.sdk.y
import com.applovin.mediation.MaxAdListener
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzaqy
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.common.base.Function
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared helper routines used from several call sites, together with a few small callback implementations.
 */
class `b$$ExternalSyntheticOutline0` : CoverLrcView.OnPlayClickListener, ViewPager.PageTransformer,
    TransportScheduleCallback, Function<Any?, Any?>, TrackSelector.InvalidationListener, Deferred.DeferredHandler<Any> {
    companion object {
        // Setting entry holding the given duration converted to milliseconds
        @JvmStatic
        fun m(unit: TimeUnit, amount: Long, key: String): b {
            // The amount is converted to milliseconds before reaching b.a; for example
            // TimeUnit.SECONDS with 5 passes 5000 under key.
            return b.a(key, unit.toMillis(amount))
        }

        @JvmStatic
        fun m(c: Char): StringBuilder {
            // Returns a new builder seeded with one character so callers can chain further
            // appends.
            return StringBuilder().append(c)
        }

        @JvmStatic
        fun m_4(prefix: String, value: Long, suffix: String): StringBuilder {
            // For "took ", 12 and "ms" the builder holds "took 12ms"; the builder is returned, not
            // a String.
            return StringBuilder().append(prefix).append(value).append(suffix)
        }

        // Falls back to an empty array when the key is absent
        @JvmStatic
        fun m(obj: JSONObject, key: String): JSONArray {
            return JsonUtils.getJSONArray(obj, key, JSONArray())
        }

        @JvmStatic
        fun m(value0: Int, map: HashMap<String, Int>, key0: String, value1: Int, key1: String, value2: Int, key2: String, value3: Int, key3: String) {
            // Entries are written in order key0 to key3, so if two keys are equal the later value
            // replaces the earlier one.
            map[key0] = value0
            map[key1] = value1
            map[key2] = value2
            map[key3] = value3
        }

        @JvmStatic
        fun m(info: g, builder: StringBuilder, separator: String, bundle: Bundle, logger: y, tag: String) {
            // The info text, separator and the Bundle's string form are added to the caller's
            // builder, which keeps this text after the call; the whole builder is then logged
            // under tag.
            builder.append(g.b(info))
            builder.append(separator)
            builder.append(bundle)
            logger.c(tag, builder.toString())
        }

        @JvmStatic
        fun m(message: String, code: Int, tag: String) {
            // Message and code are joined with no separator: "error " and 404 give "error 404".
            q.c(tag, message + code)
        }

        @JvmStatic
        fun m(first: String, second: String, logger: y, tag: String) {
            // The parts are joined with no separator, so callers supply any spacing themselves.
            logger.b(tag, first + second)
        }

        @JvmStatic
        fun m(first: String, second: String, tag: String) {
            q.c(tag, first + second)
        }

        @JvmStatic
        fun m(first: String, second: String, third: String, logger: y, key: String) {
            logger.b(key, first + second + third)
        }

        @JvmStatic
        fun m(builder: StringBuilder, listener: MaxAdListener, logger: y, key: String) {
            // The listener is appended through its toString before the builder text is logged.
            builder.append(listener)
            logger.b(key, builder.toString())
        }

        @JvmStatic
        fun m(builder: StringBuilder, prefix: String, separator: Char, suffix: String) {
            // For "a", '=' and "b" the builder gains "a=b".
            builder.append(prefix)
            builder.append(separator)
            builder.append(suffix)
        }

        @JvmStatic
        fun m(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
            builder.append(prefix)
            builder.append(value)
            builder.append(suffix)
        }

        @JvmStatic
        fun m(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Multiplication comes before the truncating division: 7, 3, 2, 1 gives 21 / 2 = 10,
            // plus 1 = 11. Large inputs wrap on Int overflow.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun m(remote: MusicPlayerRemote): Long {
            return remote.currentSong.id
        }

        @JvmStatic
        fun `m$1`(message: String, code: Int, tag: String) {
            // Same joining as the q.c variant, but written as a warning through the ExoPlayer Log
            // utility.
            Log.w(tag, message + code)
        }

        // Reads a binder from the parcel, then recycles it
        @JvmStatic
        fun m(parcel: Parcel): IObjectWrapper {
            // The parcel is recycled before returning, so callers must not read from it
            // afterwards.
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun `m$1`(first: String, second: String, tag: String) {
            Log.w(tag, first + second)
        }

        @JvmStatic
        fun m(parcel: Parcel, reply: Parcel): IObjectWrapper {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // Unlike the single-parcel variant, this one does not recycle; it passes reply to
            // zzaqy.zzc after the binder is read.
            zzaqy.zzc(reply)
            return wrapper
        }

        @JvmStatic
        fun m(firstApplication: Application, analyticsApplication: Application, message: String): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(analyticsApplication)
        }

        // Hands the arguments to zzh.zzh under the entry's name, then returns the one at index
        @JvmStatic
        fun m(rhs: zzbl, count: Int, args: ArrayList<Any?>, index: Int): Any? {
            zzh.zzh(rhs.name, count, args)
            // If index is not below the list size at this point, this throws
            // IndexOutOfBoundsException.
            return args[index]
        }

        @JvmStatic
        fun m(prefix: String, value: Long): String {
            // The Long is appended in decimal: "id=" and 42 give "id=42".
            return prefix + value
        }

        @JvmStatic
        fun m(prefix: String, value: Long, suffix: String): String {
            return prefix + value + suffix
        }

        // Formats with the first count arguments only
        @JvmStatic
        fun m(args: Array<Any?>, count: Int, format: String, message: String): String {
            // Arrays.copyOf truncates or pads with nulls: args [a, b, c] with count 2 and "%s-%s"
            // give "a-b"; a count above args.size adds null slots.
            return String.format(format, *Arrays.copyOf(args, count))
        }
    }

    // Seeks to the tapped lyric line and resumes playback
    override fun onPlayClick(cs: Long) {
        // The position is narrowed to Int, so values beyond the Int range wrap. Seeking happens
        // before resuming, so playback restarts at the tapped line.
        MusicPlayerRemote.seekTo(cs.toInt())
        MusicPlayerRemote.resumePlaying()
    }

    override fun apply(t: Any?): Any {
        // Any input that is not a Clock throws ClassCastException.
        return DefaultAnalyticsCollector(t as Clock)
    }

    override fun onSchedule(t: Exception?) {

    }

    override fun onTrackSelectionsInvalidated() {
        // Invalidation is forwarded to a no-argument static lambda on DownloadHelper.
        DownloadHelper.`$r8$lambda$No6hHk5oE1HQ_shDhmuOwRKi3BA`()
    }

    override fun handle(deferred: Provider<Any>) {

    }

    override fun transformPage(page: View, cs: Float) {
        val settings: SharedPreferences = PreferenceUtil.sharedPreferences
    }
}
