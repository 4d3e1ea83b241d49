/*
 * Fetches search-query suggestions for a typed keyword over HTTP and passes up to ten of them to a
 * callback. The shared client is built lazily on first use. The request runs asynchronously, so
 * the callback is invoked on OkHttp's background thread, not the main thread. It fires only when
 * at least one suggestion was parsed; failures, error statuses and unparsable bodies produce no
 * callback at all.
 */
package com.fennetro.ringthreestudio.utils

import android.text.TextUtils
import okhttp3.Call
import okhttp3.Callback
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException
import java.net.URLEncoder
import kotlin.math.min

object SearchSuggestionUtil {

    var okHttpClient: OkHttpClient? = null

    fun fetchSuggestionData(keyStr: String, callback: (ArrayList<String>) -> Unit) {
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder().withAppServer().build()
        }
        // keyStr is URL-encoded as UTF-8 first, so spaces and non-ASCII characters survive in the
        // query string.
        val request: Request = Request.Builder()
            .url("http://suggestqueries.google.com/complete/search?client=youtube&q=" + URLEncoder.encode(keyStr, "UTF-8") + "&jsonp=window.google.ac.h")
            .build()
        okHttpClient?.newCall(request)!!.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val bodyStr = response.body?.string()
                    if (bodyStr != null) {
                        val suggestList = ArrayList<String>()
                        if (!TextUtils.isEmpty(bodyStr)) {
                            try {
                                // The body is a JSONP-style wrapper, and the JSON array is the
                                // text between the first "(" and the last ")", e.g.
                                // f(["a",[["ab",0]]]) yields ["a",[["ab",0]]]; if ")" is missing,
                                // substring throws and the empty catch leaves the list empty.
                                val json: String = bodyStr.substring(
                                    bodyStr.indexOf("(") + 1,
                                    bodyStr.lastIndexOf(")")
                                )
                                val jsonList = JSONArray(json)
                                // Element 1 holds the suggestions, each itself an array whose
                                // element 0 is the suggestion text.
                                val jsonArray = jsonList.getJSONArray(1)
                                // Caps the result at ten entries, e.g. fifteen suggestions yield
                                // indices 0 to 9.
                                val length = min(10, jsonArray.length())
                                for (index in 0 until length) {
                                    val suggestion = jsonArray.getJSONArray(index).get(0).toString()
                                    suggestList.add(suggestion)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (suggestList.size > 0) {
                            callback(suggestList)
                        }
                    }
                } else {
                    response.close()
                }
            }

            override fun onFailure(call: Call, e: IOException) {

            }
        })
    }
}
