/*
 * Fetches a playlist's videos page by page from the remote source and parses the raw JSON into
 * MusicBean lists. getFirstPageInfo resets the shared pageInfoBean, loads the first page and
 * reports loading, then success or error, through LiveData. getNextPageData reads the playlist id
 * and continuation token from that same pageInfoBean and returns the next page directly. Both pass
 * their item array to parseVideoList, which stores the next continuation token in pageInfoBean as
 * a side effect, so each page request relies on the token left by the previous parse. JSON
 * failures are caught and printed, which yields empty or partial lists instead of errors.
 */
package com.fennetro.ringthreestudio.data.repository

import androidx.lifecycle.liveData
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.TopPageInfoBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.data.remote.YTPlaylistRemoteDataSource
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class YTPlaylistRepo(val source: YTPlaylistRemoteDataSource) {

    /**
     * Shared paging state that getFirstPageInfo, getNextPageData and parseVideoList all read and
     * change.
     */
    var pageInfoBean = TopPageInfoBean()

    /**
     * Runs on the IO dispatcher. If the response status is neither SUCCESS nor ERROR, nothing is
     * emitted after loading.
     */
    fun getFirstPageInfo(playlistID: String) = liveData(Dispatchers.IO) {
        //step1 初始化
        LogUtil.d("YTPlaylistRepo", "getFirstPageInfo")
        pageInfoBean.reset()
        emit(Resource.loading())
        //判断
        if (pageInfoBean.isFirst){
            val response = source.getFirstPageData(playlistID)
            if (response.status == Resource.Status.SUCCESS) {
                val body = response.data
                var resultArray: JSONArray?
                var jsonObject: JSONObject?
                resultArray = null
                jsonObject = null
                try {
                    resultArray = JSONArray(body)
                    // The first-page body is a JSON array, and the payload sits at index 1.
                    val folderData: JSONObject = resultArray.optJSONObject(1)
                    val responseObject: JSONObject = folderData.getJSONObject("response")
                    // Follows a fixed key path down to playlistVideoListRenderer. Any missing key
                    // throws JSONException, which leaves jsonObject null.
                    jsonObject = (responseObject.getJSONObject("contents").getJSONObject("twoColumnBrowseResultsRenderer")
                        .getJSONArray("tabs").getJSONObject(0).getJSONObject("tabRenderer")
                        .getJSONObject("content").getJSONObject("sectionListRenderer")
                        .getJSONArray("contents").getJSONObject(0)
                        .getJSONObject("itemSectionRenderer")
                        .getJSONArray("contents").getJSONObject(0)
                        .getJSONObject("playlistVideoListRenderer"))
                } catch (e: JSONException) {
                    e.printStackTrace();
                }

                // Starts out empty, so a parse failure still emits SUCCESS with an empty list
                // instead of an error.
                var videoList :ArrayList<MusicBean>? =ArrayList<MusicBean>()
                if (jsonObject != null) {
                    try {
                        val jsonArray: JSONArray = jsonObject.getJSONArray("contents")
                        videoList = parseVideoList(jsonArray)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                emit(Resource(Resource.Status.SUCCESS, videoList, "load data success"))
            }
            if (response.status == Resource.Status.ERROR) {
                emit(Resource(Resource.Status.ERROR, null, "null data"))
            }
        }
    }

    suspend fun getNextPageData(): ArrayList<MusicBean> {
        // Marks the paging state as past the first page before the request is made.
        pageInfoBean.isFirst = false
        val token = pageInfoBean.nextPageToken
        val playlistID = pageInfoBean.playlistId
        val response = source.getNextPageData(playlistID,token)
        var nextPageData=ArrayList<MusicBean>()

        if (response.status == Resource.Status.SUCCESS) {
            val body = response.data
            var jsonObject: JSONObject?
            var jsonArray: JSONArray?;
            jsonObject = null;
            try {
                // Continuation bodies are a JSON object, not an array like the first page. Their
                // items sit under the first entry of onResponseReceivedActions.
                jsonArray = JSONObject(body!!).getJSONArray("onResponseReceivedActions");
                jsonObject = jsonArray.getJSONObject(0).getJSONObject("appendContinuationItemsAction");
            } catch (e: JSONException) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                try {
                    var array = jsonObject.getJSONArray("continuationItems")
                    // parseVideoList also overwrites nextPageToken here, ready for the following
                    // call.
                    nextPageData.addAll(parseVideoList(array))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // Empty when the status is not SUCCESS or when parsing failed.
        return nextPageData
    }


    fun parseVideoList(array: JSONArray?): ArrayList<MusicBean> {
        val pageDataList = ArrayList<MusicBean>()
        // The array must be non-null, because the !! throws on null.
        val size :Int = array!!.length()
        // Every entry rewrites nextPageToken, so the token that survives depends on the last
        // entry. For example, with [video, video, continuation] the real token is kept. If a video
        // entry came after the continuation, it would set the token to "PAGE_END".
        for (i in 0 until size) {
            try {
                val continuationEndpoint = array.getJSONObject(i).getJSONObject("continuationItemRenderer").getJSONObject("continuationEndpoint").getJSONObject("continuationCommand")
                pageInfoBean.nextPageToken = continuationEndpoint.getString("token")

            } catch (e: Exception) {
                pageInfoBean.nextPageToken = "PAGE_END"
            }
            // Entries that have no playlistVideoRenderer, including the continuation entry itself,
            // are skipped.
            val playlistVideoRenderer: JSONObject = try {
                array.getJSONObject(i).getJSONObject("playlistVideoRenderer")
            } catch (e: Exception) {
                continue
            }
            val item = MusicBean()
            try {
                item.video_id = playlistVideoRenderer.getString("videoId")
            } catch (e: JSONException) {
                // Items without a videoId are dropped entirely, while every other field below may
                // stay null or empty.
                continue
            }

            var thumbnail: String? = null
            try {
                val thumbnailsArray = playlistVideoRenderer.getJSONObject("thumbnail").getJSONArray("thumbnails")
                // Takes the last thumbnail in the list.
                val lastThumbnail =thumbnailsArray.getJSONObject(thumbnailsArray.length() - 1);
                thumbnail=lastThumbnail.getString("url")
            } catch (e: JSONException) {
            }
            //将参数去掉
            if (thumbnail != null) {
                try {
                    // Cuts the query off from "?sqp" onward. For example, "a.jpg?sqp=x" becomes
                    // "a.jpg".
                    if (thumbnail!!.contains("?sqp")) {
                        thumbnail = thumbnail!!.substring(0, thumbnail!!.indexOf("?sqp"))
                    }
                } catch (e: Exception) {
                }
            }
            item.thumbnail = thumbnail


            var title: String? = null
            try {
                // Uses the plain simpleText title when present, and otherwise falls back to the
                // text of the first runs entry.
                title = playlistVideoRenderer.getJSONObject("title").getString("simpleText")
            } catch (ignored: JSONException) {
                try {
                    title = playlistVideoRenderer.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text")
                } catch (ignored: JSONException) {
                }

            }
            item.title = title


            //作者
            var author: String? = null
            try {
                author = playlistVideoRenderer.getJSONObject("shortBylineText").getJSONArray("runs").getJSONObject(0).getString("text")
            } catch (ignored: JSONException) {
            }
            item.sub_title = author

            // Defaults to an empty string, unlike the other fields, which stay null when missing.
            var viewCount: String=""
            try {
                viewCount = playlistVideoRenderer.getJSONObject("viewCountText").getString("simpleText")
            } catch (e: Exception) {
            }
            item.views = viewCount

            var timeSeconds: String? = null
            try {
                timeSeconds = playlistVideoRenderer.getJSONObject("lengthText").getString("simpleText")
            } catch (e: JSONException) {
            }
            // The raw lengthText is converted here, and it may be null when that key is missing.
            item.duration = CommonUtils.durationToSeconds(timeSeconds)
            pageDataList.add(item)
        }
        LogUtil.d("YTPlaylistRepo","next page token ${pageInfoBean.nextPageToken}")
        return pageDataList
    }
}
