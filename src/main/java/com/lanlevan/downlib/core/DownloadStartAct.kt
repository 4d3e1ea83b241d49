/*
 * Loads a video's stream info from the id passed in the launching intent, chooses a default video
 * stream and opens a DownloadDialog over this activity. The fetch runs on an IO thread after the
 * cached entry for that video is evicted, and its result is delivered on the main thread. There,
 * the video-only and muxed streams are merged into one stream per resolution, sorted highest
 * first, and an index is picked from the user's resolution and format preferences and any
 * metered-network limit. The pending fetch is kept in currentWorker so onDestroy can dispose it; a
 * missing id, a failed fetch or a dialog error finishes the activity.
 */
package com.lanlevan.downlib.core

import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.app.adscore.analytics.FirebaseEventUtils
import com.lanlevan.downlib.DownloadToastUtils
import com.lanlevan.downlib.ExtractorHelper
import com.lanlevan.downlib.InfoCache
import com.lanlevan.downlib.ListHelper
import com.lanlevan.downlib.StreamItemAdapter
import com.lanlevan.downlib.core.ui.DownloadDialog
import com.fennetro.ringthreestudio.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream

class DownloadStartAct : AppCompatActivity() {
    val TAG = "DownloadingAct"

    /**
     * Read from the "video_id" intent extra; when it is null or empty, onCreate finishes the
     * activity without fetching anything.
     */
    var video_id: String? = null

    var currentInfo: StreamInfo? = null
    /**
     * Set from subscribeWith, which returns the observer itself, so onDestroy can cancel a fetch
     * that is still running.
     */
    var currentWorker: ConsumerSingleObserver<StreamInfo>? = null
    /**
     * Filled on success with one stream per resolution, ordered from highest to lowest resolution,
     * and handed to the dialog.
     */
    var sortedVideoStreams: ArrayList<VideoStream>? = null
    /**
     * Stays -1 until the success callback runs, and stays -1 when no stream passes the resolution
     * filter.
     */
    var selectedVideoStreamIndex = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloading)

        if (intent != null) {
            video_id = intent.getStringExtra("video_id")
            intent.getStringExtra("video_thumbnail")
        }

        // TextUtils.isEmpty is true for both null and "", so either case goes to finish().
        if (!TextUtils.isEmpty(video_id)) {
            val url = "https://www.youtube.com/watch?v=" + video_id
            // Force a fresh load by dropping any cached entry for this stream
            synchronized(InfoCache.LRU_CACHE) {
                // The key uses service 0 and the STREAM type, matching the putInfo call below, so
                // getInfo always reloads instead of reusing a cached entry.
                InfoCache.LRU_CACHE.remove(InfoCache.keyOf(0, url, InfoItem.InfoType.STREAM))
            }
            // getInfo and the cache write both run on the IO scheduler; only the two callbacks run
            // on the main thread.
            currentWorker = Single.fromCallable { StreamInfo.getInfo(url) }
                .doOnSuccess { info ->
                    ExtractorHelper.CACHE.putInfo(0, url, info, InfoItem.InfoType.STREAM)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConsumerSingleObserver<StreamInfo>({ result: StreamInfo? ->
                    currentInfo = result
                    if (currentInfo != null) {

                        val videoStreams = currentInfo?.videoStreams
                        // currentInfo was checked non-null just above, on the main thread where it
                        // is assigned.
                        val videoOnlyStreams = currentInfo!!.videoOnlyStreams

                        // When this preference is false, any resolution in HIGH_RESOLUTION_LIST is
                        // dropped from both stream lists.
                        val showHigherResolutions =
                            PreferenceManager.getDefaultSharedPreferences(this)
                                .getBoolean(getString(R.string.show_higher_resolutions_key), false)
                        val defaultFormat = ListHelper.getDefaultFormat(this,
                            R.string.default_video_format_key,
                            R.string.default_video_format_value)
                        val streamsList = java.util.ArrayList<VideoStream>()
                        val hashMap = java.util.HashMap<String, VideoStream>()

                        // Video-only streams are added before muxed ones, which decides which one
                        // survives the per-resolution map below.
                        if (videoOnlyStreams != null) {
                            for (videoStream in videoOnlyStreams) {
                                if (showHigherResolutions ||
                                    !ListHelper.HIGH_RESOLUTION_LIST.contains(videoStream.resolution)) {
                                    streamsList.add(videoStream)
                                }
                            }
                        }

                        if (videoStreams != null) {
                            for (videoStream in videoStreams) {
                                if (showHigherResolutions ||
                                    !ListHelper.HIGH_RESOLUTION_LIST.contains(videoStream.resolution)) {
                                    streamsList.add(videoStream)
                                }
                            }
                        }

                        // Add all to the hashmap
                        for (videoStream in streamsList) {
                            // One entry per resolution string, with later entries overwriting
                            // earlier ones; a video-only "720p" followed by a muxed "720p" leaves
                            // the muxed stream.
                            hashMap[videoStream.resolution] = videoStream
                        }

                        // Override the values with the streams of the default format
                        for (videoStream in streamsList) {
                            // This second pass puts a stream of the default format in each
                            // resolution slot regardless of list order; the comparison is by
                            // reference.
                            if (videoStream.format === defaultFormat) {
                                hashMap[videoStream.resolution] = videoStream
                            }
                        }

                        val resolutionComparator = Comparator<VideoStream> { a, b ->
                            ListHelper.compareVideoStreamResolution(a.resolution, b.resolution)
                        }

                        // The map's value order is undefined, so the list is rebuilt from it and
                        // sorted in reverse to put the highest resolution first.
                        streamsList.clear()
                        streamsList.addAll(hashMap.values)
                        streamsList.sortWith(resolutionComparator.reversed())
                        sortedVideoStreams = streamsList

                        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                        // The fallback to the best-resolution key applies only when no preferences
                        // object is returned.
                        var defaultResolution: String? =
                            if (preferences != null) preferences.getString(getString(
                                R.string.default_resolution_key),
                                getString(R.string.default_resolution_value)) else getString(
                                R.string.best_resolution_key)
                        var resolutionLimit: String? = null
                        val connectivityManager = ContextCompat.getSystemService(this,
                            ConnectivityManager::class.java)
                        // With no active network, no data limit is looked up and the preferred
                        // resolution is left as it is.
                        val isInternetConditionRespected = connectivityManager?.activeNetworkInfo != null
                        if (isInternetConditionRespected && connectivityManager!!.isActiveNetworkMetered) {
                            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                            val noLimit = getString(R.string.limit_data_usage_none_key)
                            resolutionLimit = prefs.getString(getString(R.string.limit_mobile_data_usage_key),
                                noLimit)
                            // Choosing the "none" limit is turned into null so that no cap
                            // applies.
                            if (noLimit == resolutionLimit) resolutionLimit = null
                        }
                        // The limit replaces the preference when the preference is "best" or the
                        // limit compares equal or lower (< 1); a preference of 1080p with a 480p
                        // limit becomes 480p.
                        if (resolutionLimit != null && (defaultResolution == getString(R.string.best_resolution_key) || ListHelper.compareVideoStreamResolution(resolutionLimit, defaultResolution) < 1)) {
                            defaultResolution = resolutionLimit
                        }
                        var selectedStreamIndex = 0


                        val defaultVideoFormat = ListHelper.getDefaultFormat(this,
                            R.string.default_video_format_key,
                            R.string.default_video_format_value)
                        // Strips the digits after a trailing "p", so "1080p60" compares as
                        // "1080p", while "720p" stays unchanged.
                        val resolutionNumberPattern = "p\\d+$"

                        // An empty list leaves the index at -1, which is what the dialog receives.
                        if (streamsList.isEmpty()) {
                            selectedStreamIndex = -1
                        } else {
                            // streams are ordered from highest to lowest resolution
                            streamsList.sortWith(resolutionComparator.reversed())
                            // When the preference is "best", the index stays 0, the highest
                            // resolution.
                            if (defaultResolution!! != getString(R.string.best_resolution_key)) {
                                // Preferred resolution selection
                                selectedStreamIndex = -1
                                // Fallback candidates, tried in this order once the loop is done.
                                var selectedStreamIndexAny = -1
                                var selectedStreamIndexAnyNoSuffix = -1
                                var selectedStreamIndexFormatNoSuffix = -1
                                var selectedStreamIndexLowerResolution = -1
                                val hardResolutionLimitWithoutSuffix =
                                    defaultResolution.replace(resolutionNumberPattern.toRegex(),
                                        "p")

                                for (i in streamsList.indices) {
                                    // With no default format, format is null for every stream, so
                                    // the format check below matches all of them.
                                    val format = if (defaultVideoFormat == null) null else
                                        streamsList[i].format
                                    val resolution = streamsList[i].resolution
                                    val resolutionWithoutSuffix = streamsList[i].resolution
                                        .replace(resolutionNumberPattern.toRegex(), "p")
                                    // These two have no -1 guard, so among streams of the default
                                    // format the last match in the list wins.
                                    if (format === defaultVideoFormat) {
                                        if (resolution == defaultResolution) {
                                            selectedStreamIndex = i
                                        }
                                        if (resolutionWithoutSuffix == hardResolutionLimitWithoutSuffix) {
                                            selectedStreamIndexFormatNoSuffix = i
                                        }
                                    }
                                    // First index with exactly the wanted resolution, in any
                                    // format.
                                    if (selectedStreamIndexAny == -1 && resolution == defaultResolution) {
                                        selectedStreamIndexAny = i
                                    }
                                    // First index whose resolution matches once both sides lose
                                    // the frame-rate digits, in any format.
                                    if (selectedStreamIndexAnyNoSuffix == -1 && resolutionWithoutSuffix == hardResolutionLimitWithoutSuffix) {
                                        selectedStreamIndexAnyNoSuffix = i
                                    }
                                    // Because the list runs from high to low, the first stream
                                    // below the wanted resolution is the highest one under it.
                                    if (selectedStreamIndexLowerResolution == -1 && ListHelper.compareVideoStreamResolution(
                                            resolutionWithoutSuffix,
                                            hardResolutionLimitWithoutSuffix) < 0
                                    ) {
                                        selectedStreamIndexLowerResolution = i
                                    }
                                }

                                // Fallback when no exact match in the default format exists: same
                                // format without the suffix, then exact resolution in any format,
                                // then suffix-free in any format, then the next lower resolution.
                                if (selectedStreamIndex == -1) {
                                    selectedStreamIndex = if (selectedStreamIndexFormatNoSuffix != -1)
                                        selectedStreamIndexFormatNoSuffix
                                    else if (selectedStreamIndexAny != -1)
                                        selectedStreamIndexAny
                                    else if (selectedStreamIndexAnyNoSuffix != -1)
                                        selectedStreamIndexAnyNoSuffix
                                    else
                                        selectedStreamIndexLowerResolution
                                }
                                // If no candidate matched at all, the highest-resolution stream is
                                // used.
                                if (selectedStreamIndex == -1) selectedStreamIndex = 0
                            }
                        }


                        selectedVideoStreamIndex = selectedStreamIndex

                        // Any exception while building or showing the dialog finishes the activity
                        // instead.
                        try {
                            val dialog = DownloadDialog()
                            dialog.currentInfo = currentInfo
                            // The callback object is given this activity.
                            dialog.mIDownloadCallBack =  OpenDownloadDialogCallback(this)
                            dialog.wrappedVideoStreams =
                                StreamItemAdapter.StreamSizeWrapper(dialog.getContext(),
                                    sortedVideoStreams)
                            dialog.wrappedAudioStreams =
                                StreamItemAdapter.StreamSizeWrapper(dialog.getContext(),
                                    currentInfo!!.audioStreams)
                            // The index refers to positions in sortedVideoStreams, which is why
                            // that sorted list is wrapped for the dialog.
                            dialog.selectedVideoIndex = selectedVideoStreamIndex
                            dialog.wrappedSubtitleStreams =
                                StreamItemAdapter.StreamSizeWrapper(dialog.getContext(),
                                    currentInfo!!.subtitles)
                            dialog.show(
                                supportFragmentManager,
                                "downloadDialog")
                        } catch (e: Exception) {
                            finish()
                        }
                    }

                    // Reported as success whenever the success callback runs, even if the result
                    // was null and no dialog was shown.
                    FirebaseEventUtils.addDownloadData(true)
                }, { error: Throwable? ->
                    DownloadToastUtils.showToast(this, "Sorry unexpected error happens , please try it later or update to the latest version.")
                    finish()
                    FirebaseEventUtils.addDownloadData(false)
                }))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the result callbacks from running after the activity is destroyed, so no
        // dialog is opened on a dead activity.
        if (currentWorker != null) currentWorker!!.dispose()
    }

}
