/*
 * Groups helpers that do not depend on each other: finding the activity behind a context,
 * formatting and parsing durations, Gson setup, version lookup, URL query building, and intents
 * for the store and feedback mail. It also holds region lists of time zone names and mobile
 * country code prefixes. The property initialisers run when CommonUtils is first touched. At that
 * point telephonyManager is fetched from App.instance, so App.instance must be usable before any
 * member is called.
 */
package com.fennetro.ringthreestudio.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.AboutUsAct
import com.fennetro.ringthreestudio.main.App
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URLEncoder
import java.util.TreeMap

object CommonUtils {
    /**
     * Follows the baseContext chain until it reaches a FragmentActivity. It returns null for a
     * null context or when the chain ends at a context that is not a ContextWrapper.
     */
    fun findAct(context: Context?): FragmentActivity? {
        var current = context ?: return null
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * The input is in seconds. For example, 3725 gives 62 minutes, which is 1 hour and 2 minutes,
     * plus 5 seconds, so the result is " 1:02:05" (hours are space-padded by %2d). 125 gives
     * "02:05".
     */
    fun formatDuration(duration: Int): String {
        val durationInMinutes = duration / 60
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes % 60
        val second = duration % 60
        return if (hours != 0) {
            String.format("%2d:%02d:%02d", hours, minutes, second)
        } else {
            String.format("%02d:%02d", minutes, second)
        }
    }

    /**
     * Parses "s", "m:s" or "h:m:s" into seconds: "90" gives 90, "12:34" gives 754 and "1:02:05"
     * gives 3725. Null, empty, more than three parts, or any part that is not an integer gives 0.
     * Only the whole string is trimmed, so a space inside a part makes it fail.
     */
    fun durationToSeconds(duration: String?): Int {
        var totalSeconds = 0
        if (duration != null) {
            if (duration.isNotEmpty()) {
                val parts = duration.trim().split(":")
                try {
                    if (parts.isNotEmpty()) {
                        // Setting 0 for two or three parts means a parse error in the inner block
                        // still leaves 0 and not a partial sum.
                        totalSeconds = if (parts.size == 1) parts[0].toInt() else 0
                        try {
                            if (parts.size == 2) {
                                totalSeconds = parts[0].toInt() * 60 + parts[1].toInt()
                            }
                            if (parts.size == 3) {
                                totalSeconds = parts[0].toInt() * 60 * 60 + parts[1].toInt() * 60 + parts[2].toInt()
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return totalSeconds
    }

    /**
     * Works like findAct but accepts any Activity, and it throws IllegalStateException instead of
     * returning null when the view's context chain holds no activity.
     */
    fun getActivity(view: View): Activity {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("View " + view + " is not attached to an Activity")
    }

    /**
     * Builds a new Gson on each call. HTML escaping is off, so characters such as <, >, & and =
     * are written unescaped inside JSON strings.
     */
    fun getGson(): Gson = GsonBuilder().apply { disableHtmlEscaping() }.create()

    fun getVersionName(context: Context): String {
        try {
            // Returns "" if the package info cannot be found.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e  : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Joins URL-encoded pairs in the map's insertion order. For example, {q="a b", n="1"} gives
     * "q=a+b&n=1". The map must not be empty, because then the end index below is -1 and substring
     * throws.
     */
    fun mapToHTTPQuery(map : LinkedHashMap<String, String>) : String {
        val sb = StringBuilder()
        for ((key, value) in map) {
            sb.append(String.format("%s=%s",
                    URLEncoder.encode(key, "UTF-8"),
                    URLEncoder.encode(value, "UTF-8")))
            sb.append("&")
        }
        // Cuts off the "&" appended after the last pair.
        return sb.toString().substring(0, sb.toString().length - 1)
    }

    fun openGP(context: Context) {
        try {
            val packageName = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        } catch (e: Exception) {
            ToastUtils.ToastUtilHolder.instance.showToast("open error")
        }
    }

    /**
     * ACTION_SENDTO with mailto data limits the choice to mail apps. The subject is the app name
     * and version joined by a colon, such as "Name:1.2.3", with "" for the version if it cannot be
     * read.
     */
    fun writeEmail(act: AboutUsAct) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "${act.resources.getString(R.string.app_name)}:${getVersionName(act)}"
            )
            intent.putExtra(Intent.EXTRA_TEXT, "Write here")
            intent.data = Uri.parse("mailto:feedback@app.example")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            act.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.ToastUtilHolder.instance.showToast("open error")
        }
    }


    // Metric suffixes for large numbers
    private val suffixes = TreeMap<Long, String>().apply {
        put(1_000L, "k")
        put(1_000_000L, "M")
        put(1_000_000_000L, "G")
        put(1_000_000_000_000L, "T")
        put(1_000_000_000_000_000L, "P")
        put(1_000_000_000_000_000_000L, "E")
    }

    //时区区分国家

     var USATimeZone: List<String> = listOf(
        "HST",
        "HAST",
        "AKST",
        "PST",
        "MST",
        "CST",
        "EST",
    )


     /**
      * Holds two forms of entry: the abbreviations also listed in USATimeZone, and GMT offset
      * strings with zero-padded hours and minutes. Both lists are var, so they can be reassigned
      * at runtime.
      */
     var TargetTimeZone: List<String> = listOf(
        // USA
        "HST",
        "HAST",
        "AKST",
        "PST",
        "MST",
        "CST",
        "EST",
        // PH
        "GMT+08:00",
        // KE
        "GMT+03:00",
        // EG
        "GMT+02:00",
        // MA
        "GMT+01:00",
    )

    private val telephonyManager =
        App.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Mobile country code prefixes by region
    val USAMobileCodeStartWith: List<String> = listOf("310", "311", "312", "313", "314", "315", "316")

    val PHMobileCodeStartWith: List<String> = listOf("515")

    val KEMobileCodeStartWith: List<String> = listOf("639")

    val EGMobileCodeStartWith: List<String> = listOf("602")

    val MAMobileCodeStartWith: List<String> = listOf("604")

    /**
     * The union of the five regional prefix lists, in the same order, all as three-digit strings.
     */
    val TargetMobileCodeStartWith: List<String> = listOf(
        // USA
        "310",
        "311",
        "312",
        "313",
        "314",
        "315",
        "316",
        // PH
        "515",
        // KE
        "639",
        // EG
        "602",
        // MA
        "604",
    )
}
