/*
 * Runs text searches for videos and for playlists against a remote search service, parses the
 * nested JSON replies into MusicBean and PlaylistBean lists, and publishes them through two
 * MutableLiveData holders wrapped in Resource states. searchVideo and searchVideoList fetch a
 * first page through service and replace the matching accumulated list; requestMore fetches a
 * later page through nextService with the continuation token the latest parse stored, and appends.
 * Each request posts LOADING first, then SUCCESS with the whole accumulated list, or ERROR on a
 * non-2xx response or any thrown exception. One isRequestInProgress flag guards all of these
 * calls, so while it is set every other search or requestMore starts nothing. requestMore has a
 * token to send only after an earlier search has completed and its reply carried a continuation.
 */
package com.fennetro.ringthreestudio.search.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.search.api.SearchService
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * service is used only for first pages (getSearchVideo, getSearchList); nextService is used only
 * for the continuation call getSearchNextPager.
 */
class SearchRepository (
    val service:SearchService,
     val nextService:SearchService) {

    /**
     * Request coroutines are launched on Dispatchers.Main, so the code after each service call,
     * including parsing and the list updates, resumes on the main thread.
     */
    val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Set before a coroutine is launched and cleared on every outcome: success, non-2xx response,
     * or exception. It is one flag for both the video and the playlist flows, so a running
     * playlist request also blocks a video search.
     */
    var isRequestInProgress = false
    /**
     * Pages accumulate here: a first page starts the list, each later page is appended, and
     * SUCCESS posts this whole list, not just the new page.
     */
    var VideoDataList = ArrayList<MusicBean>()
    /**
     * One holder for the whole lifetime of the repository: searchVideo and requestMore post into
     * it and searchVideo returns it, so observers attached once see every later page.
     */
    var VideoLiveData = MutableLiveData<Resource<List<MusicBean>>>()
    var PlayListDataList = ArrayList<PlaylistBean>()
    /**
     * Playlist counterpart of VideoLiveData, returned by searchVideoList and fed by the
     * "search_playlist" branch of requestMore.
     */
    var PlayListLiveData = MutableLiveData<Resource<List<PlaylistBean>>>()
    /**
     * Read once when the repository is built, and may be null. Only continuation requests send it,
     * where key!! then throws inside the try, so a missing key ends in ERROR with the flag
     * cleared.
     */
    val key = SuperSp.sharedPreferences.getString("BASE_KEY2", null)
    /**
     * Shared by video and playlist searches: whichever parse last found a continuation sets it,
     * and both continuation requests send it. Each parse clears it first, so a response without
     * a continuation leaves it empty, and an empty token requests no further page.
     */
    var mNextToken = ""
    /**
     * Only the LogUtil.d call in parseVideoData uses this tag; the playlist parser logs under
     * "playlistparser".
     */
    val TAG = "ParseVideoData"

    /**
     * Called from searchVideoList with isFirstBatch true and from requestMore with false. Picks
     * the item array and the continuation token out of the reply, then builds one PlaylistBean per
     * usable item. If the outer JSON path fails, resultarray stays the empty array it starts as,
     * and the result is an empty list.
     */
    private fun parseVideoListData(input: String, isFirstBatch: Boolean): ArrayList<PlaylistBean> {
        val playlists = ArrayList<PlaylistBean>()
        var resultarray = JSONArray()
        mNextToken = ""
        // A first page is a top-level JSON array whose element at index 1 holds the response
        // object, whereas a continuation page is a single JSON object.
        if (isFirstBatch) {
            try {
            val root = JSONArray(input)
                val contents: JSONArray = root.getJSONObject(1).getJSONObject("response").getJSONObject("contents").
                                            getJSONObject("twoColumnSearchResultsRenderer").getJSONObject("primaryContents")
                                            .getJSONObject("sectionListRenderer").getJSONArray("contents")
                // Items sit in section 0 of the section list; section 1, when present, carries the
                // continuation token.
                resultarray = contents.getJSONObject(0).getJSONObject("itemSectionRenderer").getJSONArray("contents")

                try {
                    // With no section 1, or one without a continuation renderer, the exception is
                    // only logged and mNextToken stays "", which ends paging.
                    val jsonObject: JSONObject = contents.getJSONObject(1).getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint").getJSONObject("continuationCommand")
                    mNextToken = jsonObject.getString("token")
                }catch (e:Exception){
                    Log.e("playlistparser"," e : \$e"+e)
                }

            } catch (e: Exception) {
                Log.e("playlistparser"," e : \$e"+e)
            }
        } else {
            try {

                // Continuation replies keep the same two-section layout under continuationItems.
                // This branch catches only JSONException, which is what a malformed body or a
                // missing key raises here.
                val contents: JSONArray = JSONObject(input).getJSONArray("onResponseReceivedCommands")
                    .getJSONObject(0).getJSONObject("appendContinuationItemsAction").getJSONArray("continuationItems")
                resultarray = contents.getJSONObject(0).getJSONObject("itemSectionRenderer").getJSONArray("contents")

                try {
                    val jsonObject: JSONObject = contents.getJSONObject(1).getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint").getJSONObject("continuationCommand")
                    mNextToken = jsonObject.getString("token")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Entries are parsed one by one in reply order. A missing field, or an element that is not
        // an object (ClassCastException on the cast), throws, is logged, and drops just that
        // entry.
        var i=0
        while (i< resultarray.length())
        {
            try {
                val videoObject = resultarray.get(i) as JSONObject
                val playlistRenderer = videoObject.getJSONObject("playlistRenderer")
                val titleObject = playlistRenderer.getJSONObject("title")
                val playlistId = playlistRenderer.getString("playlistId")
                val thumbnailRenderers = playlistRenderer.getJSONArray("thumbnails")
                val thumbnailRenderer = thumbnailRenderers.get(0) as JSONObject
                val thumbnails = thumbnailRenderer.getJSONArray("thumbnails")
                // Takes the last thumbnail, e.g. with 3 entries index 2 is used. An empty array
                // gives -1, which throws and drops the entry here; in parseVideoData the URL stays
                // "" instead.
                val lastIndex = thumbnails.length() - 1
                val lastThumbnail = thumbnails.get(lastIndex) as JSONObject
                val thumbnailUrl = lastThumbnail.getString("url")
                // The count is stored as the string found in the reply, without converting it to a
                // number.
                val videoCount = playlistRenderer.getString("videoCount")

                // The description is the title of the first child video, so a playlist whose
                // videos array is empty or missing is dropped.
                val videos = playlistRenderer.getJSONArray("videos")
                val firstVideo = videos.get(0) as JSONObject
                val childVideoRenderer = firstVideo.getJSONObject("childVideoRenderer")

                val firstVideoTitle = childVideoRenderer.getJSONObject("title")

                val playlist = PlaylistBean(
                    playlistId = playlistId,
                    title = titleObject.getString("simpleText"),
                    description = firstVideoTitle.getString("simpleText"),
                    thumbnail = thumbnailUrl,
                    count = videoCount
                )

                playlists.add(playlist)
            } catch (e: Exception) {
                Log.e("playlistparser"," e : $e")
            }
            i++
        }
        return playlists
    }

    /**
     * Called from searchVideo with isFirstBatch true and from requestMore with false. It finds the
     * items and the token the same way parseVideoListData does, except that failures on a first
     * page are swallowed with no logging. videoId and the duration are required per entry; title,
     * thumbnail, view count and description each fall back to "" when absent.
     */
    fun parseVideoData(input: String, isFirstBatch: Boolean): ArrayList<MusicBean> {
        var mVideoInputDataList = ArrayList<MusicBean>()
        var resultarray = JSONArray()
        mNextToken = ""
        if (isFirstBatch) {
            try {
                val root = JSONArray(input)
                val contents: JSONArray = root.getJSONObject(1).getJSONObject("response").getJSONObject("contents").
                                            getJSONObject("twoColumnSearchResultsRenderer").getJSONObject("primaryContents")
                                            .getJSONObject("sectionListRenderer").getJSONArray("contents")
                resultarray = contents.getJSONObject(0).getJSONObject("itemSectionRenderer").getJSONArray("contents")

                try {
                    val jsonObject: JSONObject = contents.getJSONObject(1).getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint").getJSONObject("continuationCommand")
                    mNextToken = jsonObject.getString("token")
                }catch (e:Exception){ }

            } catch (e: Exception) { }
        } else {
            try {
                val contents: JSONArray = JSONObject(input).getJSONArray("onResponseReceivedCommands")
                    .getJSONObject(0).getJSONObject("appendContinuationItemsAction").getJSONArray("continuationItems")
                resultarray = contents.getJSONObject(0).getJSONObject("itemSectionRenderer").getJSONArray("contents")

                try {
                    val jsonObject: JSONObject = contents.getJSONObject(1).getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint").getJSONObject("continuationCommand")
                    mNextToken = jsonObject.getString("token")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Entries that throw before the MusicBean is built are skipped, so the result can be
        // shorter than resultarray, and an all-skipped page gives an empty list.
        var i=0
        while (i< resultarray.length())
        {
            val videoRenderer: JSONObject
            val videoId: String
            var videoTitle =""
            var thumbnailUrl = ""
            val durationText: String
            try {
                // This debug line is written once for every entry, including ones that are later
                // skipped.
                LogUtil.d(TAG, "videoRenderervideoRenderervideoRenderervideoRenderer")
                videoRenderer = resultarray.getJSONObject(i).getJSONObject("videoRenderer")
                // A missing videoId also goes to the skip branch below, like a missing renderer.
                videoId = videoRenderer.getString("videoId")
                // Only the first run of the title is kept; a title split into several runs keeps
                // its first part only.
                try {
                    val titleObject = videoRenderer.getJSONObject("title")
                    val titleTextArray = titleObject.getJSONArray("runs")
                    videoTitle = titleTextArray.getJSONObject(0).getString("text")
                }catch (e:Exception){ }


                // An empty thumbnails array gives index -1, which throws and leaves thumbnailUrl
                // as "" without dropping the entry.
                try {
                    val thumbnailObject = videoRenderer.getJSONObject("thumbnail")
                    val thumbnails = thumbnailObject.getJSONArray("thumbnails")
                    val lastIndex = thumbnails.length() - 1
                    val lastThumbnail = thumbnails.getJSONObject(lastIndex)
                    thumbnailUrl = lastThumbnail.getString("url")
                }catch (e:Exception){}


                val totalDurationObject = videoRenderer.getJSONObject("lengthText")
                durationText = totalDurationObject.getString("simpleText")
            } catch (e: Exception) {
                // Entries without a video renderer or a duration are skipped
                i++
                continue
            }

            // Optional; an entry without a view count still gets through with views set to "".
            var viewCountText = ""
            try {
                val subtitleObject = videoRenderer.getJSONObject("viewCountText")
                viewCountText = subtitleObject.getString("simpleText")
            }
            catch (e:Exception){}

            var descAll = ""

            // Only the first run of the first snippet becomes the description. For example, a
            // snippet split into three runs keeps only the text of the first one.
            try {
                val snippets = videoRenderer.getJSONArray("detailedMetadataSnippets")
                val firstRun = snippets.getJSONObject(0).getJSONObject("snippetText").getJSONArray("runs").getJSONObject(0)
                descAll = firstRun.getString("text")
            }
            catch (e:Exception){}


            val musicBean = MusicBean().apply {
                video_id = videoId
                title = videoTitle
                thumbnail = thumbnailUrl
                sub_title = descAll
                // The raw duration text is handed to CommonUtils.durationToSeconds unchanged, and
                // its result is what the bean stores.
                duration = CommonUtils.durationToSeconds(durationText)
                views = viewCountText
            }
            mVideoInputDataList.add(musicBean)
            i++
        }
        return mVideoInputDataList
    }


    /**
     * Loads the next page for "search_video" or "search_playlist"; any other type does nothing.
     * Needs mNextToken from an earlier parse; without one the list has ended and nothing is sent.
     */
    fun requestMore(query: String, type: String) {
        // With no token the method returns before posting LOADING and without touching
        // isRequestInProgress.
        if (mNextToken.isEmpty()) return
        // Types are matched by exact, case-sensitive string equality.
        if (type == "search_video"){
            // A call made while any request is running posts nothing and sends nothing.
            if (!isRequestInProgress) {
                VideoLiveData.postValue(
                    Resource(
                        Resource.Status.LOADING,
                        null,
                        "LOADING"
                    )
                )
                isRequestInProgress = true
                // The payload is built inside the coroutine, so it holds the value mNextToken has
                // when the coroutine runs, not when requestMore was called.
                uiScope.launch {
                    // Continuation request body for the next page of results
                    val payload =
                        "{\n  \"context\": {\n    \"client\": {\n      \"hl\": \"en\",\n      \"gl\": \"US\",\n      \"clientName\": \"WEB\",\n      \"clientVersion\": \"2.20201105\",\n      \"utcOffsetMinutes\": 0\n    },\n    \"request\": {},\n    \"user\": {}\n  },\n  \"continuation\": \"" + mNextToken + "\"\n}"
                    try {
                        val body =
                            payload.toRequestBody("application/json".toMediaTypeOrNull())
                        // key!! throws here when the stored key is null, and the catch below turns
                        // that into ERROR.
                        val response = nextService.getSearchNextPager(key!!, body)
                        if (response.isSuccessful) {
                            response.body()?.let {
                                // Parsing with isFirstBatch false also replaces mNextToken. When
                                // the new page has no continuation, the token becomes "" and the
                                // next requestMore returns at its first check.
                                VideoDataList.addAll(
                                    parseVideoData(
                                        it,
                                        false
                                    )
                                )
                                // SUCCESS carries the field object itself, so a later clear or
                                // addAll on VideoDataList changes the list an observer already
                                // received.
                                VideoLiveData.postValue(
                                    Resource(
                                        Resource.Status.SUCCESS,
                                        VideoDataList,
                                        "SUCCESS"
                                    )
                                )
                            }
                            // Cleared even when the body is null; in that case nothing follows the
                            // LOADING post.
                            isRequestInProgress = false
                        }else {
                            VideoLiveData.postValue(
                                Resource(
                                    Resource.Status.ERROR,
                                    null,
                                    "ERROR"
                                )
                            )
                            isRequestInProgress = false
                        }
                    }catch (e:Exception){
                        // Reached for thrown failures of the call itself or of key!!. The parsers
                        // catch their own JSON errors and return what they could read.
                        isRequestInProgress = false
                        VideoLiveData.postValue(
                            Resource(
                                Resource.Status.ERROR,
                                null,
                                "ERROR"
                            )
                        )
                    }
                }
            }
        }else if (type == "search_playlist"){
            if (!isRequestInProgress) {
                // Same flow as the video branch, but the reply goes through parseVideoListData
                // into PlayListDataList and PlayListLiveData.
                isRequestInProgress = true
                PlayListLiveData.postValue(
                    Resource(
                        Resource.Status.LOADING,
                        null,
                        "LOADING"
                    )
                )
                uiScope.launch {
                    // Continuation request body for the next page of results
                    val payload =
                        "{\n  \"context\": {\n    \"client\": {\n      \"hl\": \"en\",\n      \"gl\": \"US\",\n      \"clientName\": \"WEB\",\n      \"clientVersion\": \"2.20201105\",\n      \"utcOffsetMinutes\": 0\n    },\n    \"request\": {},\n    \"user\": {}\n  },\n  \"continuation\": \"" + mNextToken + "\"\n}"
                    try {
                        // The body is the same continuation payload as in the video branch, built
                        // inline.
                        val response = nextService.getSearchNextPager(
                            key!!,
                            payload.toRequestBody("application/json".toMediaTypeOrNull())
                        )
                        if (response.isSuccessful) {
                            response.body()?.let {
                                PlayListDataList.addAll(
                                    parseVideoListData(
                                        it,
                                        false
                                    )
                                )
                                PlayListLiveData.postValue(
                                    Resource(
                                        Resource.Status.SUCCESS,
                                        PlayListDataList,
                                        "SUCCESS"
                                    )
                                )
                            }
                            isRequestInProgress = false
                        } else {
                            isRequestInProgress = false
                            PlayListLiveData.postValue(
                                Resource(
                                    Resource.Status.ERROR,
                                    null,
                                    "ERROR"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        isRequestInProgress = false
                        PlayListLiveData.postValue(
                            Resource(
                                Resource.Status.ERROR,
                                null,
                                "ERROR"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts a first-page video search unless a request is already running, and always returns
     * VideoLiveData, so a caller that arrives during another request gets the shared holder and no
     * new request.
     */
    fun searchVideo(query: String): MutableLiveData<Resource<List<MusicBean>>> {
        // The query is lowercased and each space becomes "+", e.g. "Lo Fi Beats" turns into
        // "lo+fi+beats". Other characters are passed on unchanged.
        var mQueryKey = query.lowercase()
        mQueryKey = mQueryKey.replace(" ", "+")
        if (!isRequestInProgress) {
            VideoLiveData.postValue(
                Resource(
                    Resource.Status.LOADING,
                    null,
                    "LOADING"
                )
            )
            isRequestInProgress = true
            uiScope.launch {
                try {
                    // Every argument but mQueryKey is a fixed string, so two calls differ only in
                    // the normalized query.
                    val response = service.getSearchVideo(
                        mQueryKey,
                        "1",
                        "Keep-Alive",
                        "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0",
                        "1",
                        "2.20200214.04.00"

                    )
                    // isSuccessful is Retrofit's check for an HTTP status from 200 to 299.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // First-page responses use isFirstBatch = true; a first page (again
                            // on Retry) starts VideoDataList afresh, later pages append to it.
                            VideoDataList.clear()
                            VideoDataList.addAll(parseVideoData(it, true))
                            VideoLiveData.postValue(
                                Resource(
                                    Resource.Status.SUCCESS,
                                    VideoDataList,
                                    "SUCCESS"
                                )
                            )
                        }
                        isRequestInProgress = false
                        LogUtil.d("searchVideo", "repo=-searchVideo isSuccessful")
                    } else {
                        // A non-2xx reply posts ERROR with null data and leaves VideoDataList and
                        // mNextToken as they were.
                        VideoLiveData.postValue(
                               Resource(
                               Resource.Status.ERROR,
                               null,
                               "ERROR"
                        )
                       )
                        isRequestInProgress = false
                        LogUtil.d("searchVideo", "repo=-searchVideo error")
                            }
                }catch (e:Exception){
                    isRequestInProgress = false
                    VideoLiveData.postValue(
                        Resource(
                            Resource.Status.ERROR,
                            null,
                            "ERROR"
                        )
                    )
                    e.printStackTrace()
                    LogUtil.d("searchVideo", "repo=-searchVideo Exception")
                }
            }
        }
        // The holder is returned at once, before the launched coroutine has posted any result.
        return VideoLiveData
    }

    /**
     * Same flow as searchVideo, but playlist results go to PlayListDataList and PlayListLiveData.
     */
    fun searchVideoList(query: String): MutableLiveData<Resource<List<PlaylistBean>>> {
        // The normalization happens only when no request is running; when the method is busy it
        // just returns the holder.
        if (!isRequestInProgress) {
            var mQueryKey = query.lowercase()
            mQueryKey = mQueryKey.replace(" ", "+")
            PlayListLiveData.postValue(
                Resource(
                    Resource.Status.LOADING,
                    null,
                    "LOADING"
                )
            )
            isRequestInProgress = true
            uiScope.launch {
                try {
                    // This call uses the same normalized query and fixed strings as searchVideo,
                    // plus one more fixed string as the second argument.
                    val response = service.getSearchList(
                        mQueryKey,
                        "EgIQAw%253D%253D",
                        "1",
                        "Keep-Alive",
                        "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0",
                        "1",
                        "2.20200214.04.00"

                    )
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // A first page starts the list afresh; one with no usable playlists
                            // still posts SUCCESS, with the empty list.
                            PlayListDataList.clear()
                            PlayListDataList.addAll(parseVideoListData(it, true))
                            PlayListLiveData.postValue(
                                Resource(
                                    Resource.Status.SUCCESS,
                                    PlayListDataList,
                                    "SUCCESS"
                                )
                            )
                        }
                        isRequestInProgress = false
                    }else {
                        isRequestInProgress = false
                        PlayListLiveData.postValue(
                            Resource(
                                Resource.Status.ERROR,
                                null,
                                "ERROR"
                            )
                        )
                    }
                } catch (e: Exception) {
                    isRequestInProgress = false
                    PlayListLiveData.postValue(
                        Resource(
                            Resource.Status.ERROR,
                            null,
                            "ERROR"
                        )
                    )
                }
            }
        }
        // As in searchVideo, the holder is returned before the request finishes, and the result
        // arrives later through posted values.
        return PlayListLiveData
    }

}
