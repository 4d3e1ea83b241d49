/*
 * Handles an OkHttp response by extracting a version string from the body and comparing it with
 * the installed versionName. It stores true under BASE_KEY14 in SuperSp preferences when the
 * installed version is equal to or lower than the found one, and false otherwise. Nothing is
 * stored when the request fails, the response is unsuccessful, or no version is found.
 */
package com.fennetro.ringthreestudio.utils

import com.fennetro.ringthreestudio.main.App
import java.io.IOException
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class VersionOnGooglePlayCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        println(e.stackTrace.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        var version = "0"
        if (response.isSuccessful) {
            val body = response.body!!.string()

            // Finds the first "[[[" followed by a quoted run of digits and dots and then "]]". For
            // example, [[["1.2.3"]] yields "1.2.3" after the second pattern and the quote removal.
            // The run may be empty, giving "".
            val regEx = Pattern.compile("\\[\\[\\[\\\"[\\d.]*\"\\]\\]")
            val matcher = regEx.matcher(body)
            if (matcher.find()) {
                val matchedString = matcher.group(0)
                val versionPattern = Pattern.compile("\\\"[\\d.]*\\\"")
                val versionMatcher = versionPattern.matcher(matchedString)
                if (versionMatcher.find()) {
                    version = versionMatcher.group(0)
                    version = version.replace("\"", "")
                }
            }
            // "0" marks that no version was found. An empty match still passes and compares as
            // [0].
            if (version != "0") {
                // The versions are compared part by part as numbers, a missing or empty part
                // counting as 0, e.g. 1.9.9 is below 2.0.
                val onlineParts = version.split(".").map { it.toIntOrNull() ?: 0 }
                val localParts = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName.split(".").map { it.toIntOrNull() ?: 0 }
                val localMinusOnline = (0 until maxOf(onlineParts.size, localParts.size))
                    .map { localParts.getOrElse(it) { 0 } - onlineParts.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
                LogUtil.d("VERSION233","onlineParts : "+onlineParts)
                LogUtil.d("VERSION233","localParts : "+localParts)
                // Examples: installed 1.2 against found 1.2.0 gives 0 and stores true, while
                // installed 1.3 against 1.2.9 gives 1 and stores false.
                SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY14",localMinusOnline <= 0).apply()
            }
            LogUtil.d("VERSION233","version : "+version)
        } else {
            // On success, string() has already read and closed the body, so only unsuccessful
            // responses are closed here.
            response.close()
        }
    }
}
