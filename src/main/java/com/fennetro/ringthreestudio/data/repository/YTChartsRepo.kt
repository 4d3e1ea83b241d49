/*
 * Turns chart responses from the remote data source into the beans the app's screens show, and
 * delivers each result as a LiveData stream of Resource states. Both public methods use the
 * coroutine liveData builder on the IO dispatcher: they emit loading, await one remote call, then
 * walk the parsed YTChartsRootBean down to the first analytics section's content and copy fields
 * into MusicBean, ArtistBean and PlaylistBean lists. Most sections are parsed in their own try
 * block, so a malformed section leaves its list short or empty while the others still arrive. The
 * home charts result is also cached in shared preferences as JSON along with a timestamp.
 */
package com.fennetro.ringthreestudio.data.repository

import androidx.lifecycle.liveData
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.ArtistDataWrapper
import com.fennetro.ringthreestudio.bean.DiscoverBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.ytcharts.YTChartsRootBean
import com.fennetro.ringthreestudio.bean.ytcharts.otherbean.Thumbnail
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.data.remote.YTChartsRemoteDataSource
import com.fennetro.ringthreestudio.home.discover.homeitems.BANNER_JUMP_TYPE_VIDEO
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.FileUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state beyond the injected data source, so each call starts from fresh wrapper beans and
 * can be repeated.
 */
class YTChartsRepo(private val remoteDataSource: YTChartsRemoteDataSource) {

    // Picks the last (largest) thumbnail of the list, or null when there is none
    private fun getThumbnailUrl(list: List<Thumbnail.Thumb>?): String? {
        // For a list of three thumbnails the index is 2, so the third URL is returned; an empty or
        // null list gives null.
        return if (list != null && list.size > 0) list[(list.size - 1).coerceAtLeast(0)].url else null
    }

    /**
     * Emits loading first, then exactly one SUCCESS or ERROR for a SUCCESS or ERROR response; any
     * other response status leaves observers at loading.
     */
    fun getArtistInfoData(artistBean: ArtistBean) = liveData<Resource<ArtistDataWrapper>>(Dispatchers.IO) {
        emit(Resource.loading())
        val response = remoteDataSource.getYtArtistData(artistBean)
        if (response.status == Resource.Status.SUCCESS) {
            val wrapper = ArtistDataWrapper()
            try {
                // A null or differently typed payload makes this cast throw, which the outer catch
                // turns into an ERROR.
                val outBean = response.data as YTChartsRootBean
                // Only the first inner content is read; an empty innerContents list throws here
                // and also ends as an ERROR.
                val trackBean = outBean.outContents?.sectionListRenderer?.innerContents?.get(0)?.musicAnalyticsSectionRenderer?.content

                if (trackBean != null) {
                    //解析大头图
                    val perspectiveMetadata = trackBean.perspectiveMetadata
                    // Without hero metadata bigThumbnail stays unset, but songs are still parsed.
                    val heroMetadata = perspectiveMetadata.heroMetadata
                    if (heroMetadata != null) {
                        wrapper.bigThumbnail = heroMetadata.heroBannerImageUrl
                        wrapper.bigThumbnail?.let {
                            // The size suffix after the last "=" is replaced, so
                            // "...img=w1440-h600" becomes "...img=w720-h405-p-l90-rj"; a URL with
                            // no "=" is kept unchanged.
                            val indexOf = it.lastIndexOf("=")
                            if (indexOf != -1) {
                                wrapper.bigThumbnail = wrapper.bigThumbnail?.substring(0, indexOf) + "=w720-h405-p-l90-rj"
                            }
                        }
                    }
                    //解析hotSongs
                    wrapper.songList.clear()
                    // A failure partway through the loop is swallowed, so songs added before it
                    // are kept and the result is still SUCCESS.
                    try {

                        // Only the track list typed "TOP_VIEWS" is used; if none matches, songList
                        // stays empty.
                        val topViews = trackBean.trackTypes.firstOrNull { it.listType == "TOP_VIEWS" }
                        val list = topViews?.trackViews
                        if (list != null && list.isNotEmpty()) {
                            for (track in list) {
                                // Tracks without an encrypted video id are skipped, since that id
                                // becomes the MusicBean id.
                                if (track.encryptedVideoId != null) {
                                    // Unlike the home charts, this takes the first thumbnail
                                    // rather than the last, and the view count is stored in
                                    // playUrl.
                                    wrapper.songList.add(
                                        MusicBean(
                                            id = track.encryptedVideoId,
                                            title = track.name,
                                            artist = track.yArtists?.get(0)?.name,
                                            thumbnailUrl = track.thumbnail?.thumbnails?.get(0)?.url,
                                            playUrl = track.viewCount,
                                            mid = track.yArtists?.get(0)?.kgMid,
                                            duration = 0,
                                            0,
                                            listNum = 0,
                                            lastNum = 0
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // emit returns Unit, so this both sends SUCCESS and leaves the block before
                    // the ERROR below.
                    return@liveData emit(Resource(Resource.Status.SUCCESS, wrapper, null))
                }
                // A page without its track content ends as an error rather than staying loading.
                emit(Resource(Resource.Status.ERROR, null, "network error"))


            } catch (e: Exception) {

                // Covers a failed cast or a missing first inner content; no partial wrapper is
                // emitted.
                emit(Resource(Resource.Status.ERROR, null, "network error"))
                return@liveData
            }
        } else if (response.status == Resource.Status.ERROR) {

            // A remote ERROR is passed on with the same generic message, and the remote's own
            // message is dropped.
            emit(Resource(Resource.Status.ERROR, null, "network error"))
            return@liveData
        }
    }

    /**
     * Builds the discover page: up to three banners, top artists, hot songs, hot videos, trending
     * videos, an update marker and genres. The same emit rules as getArtistInfoData apply.
     */
    fun getTopChartsData() = liveData<Resource<DiscoverBean>>(Dispatchers.IO) {
        emit(Resource.loading())
        val response = remoteDataSource.getYTChartsHomeData()
        // Created before the status check so that every parsed section fills the one bean that is
        // later cached and emitted.
        val discoverBean = DiscoverBean()

        if (response.status == Resource.Status.SUCCESS) {
            try {
                val outBean = response.data as YTChartsRootBean
                val trackBean = outBean.outContents?.sectionListRenderer?.innerContents?.get(0)?.musicAnalyticsSectionRenderer?.content

                // When the content is null, all parsing is skipped and an empty DiscoverBean is
                // still cached and emitted as SUCCESS.
                if (trackBean != null) {
                    //解析bannerList
                    val bannerList = discoverBean.bannerList
                    bannerList.clear()
                    // Each banner has its own try block, so a missing index drops only that
                    // banner; the list holds zero to three entries.
                    try {
                        // The first track type is taken by position, not by listType, and its
                        // first track supplies the banner text.
                        val bean = trackBean.trackTypes[0].heroMetadata
                        val track = trackBean.trackTypes[0].trackViews[0]
                        bannerList.add(MusicBean(
                            id = track.encryptedVideoId,
                            title = track.name,
                            artist = track.yArtists?.get(0)?.name,
                            thumbnailUrl = bean.heroBannerImageUrl,
                            playUrl = track.viewCount,
                            mid = track.yArtists?.get(0)?.kgMid
                        ))

                    } catch (e: Exception) {

                    }
                    try {
                        // The second and third banners come from the first and second video lists,
                        // and they also carry the video duration.
                        val bean = trackBean.yVideos[0].heroMetadata
                        val track = trackBean.yVideos[0].videoViews[0]
                        bannerList.add(MusicBean(
                            id = track.id,
                            title = track.title,
                            artist = track.yArtists?.get(0)?.name,
                            thumbnailUrl = bean.heroBannerImageUrl,
                            playUrl = track.viewCount,
                            mid = track.yArtists?.get(0)?.kgMid,
                            duration = track.videoDuration,
                        ))
                    } catch (e: Exception) {
                    }
                    try {
                        val bean = trackBean.yVideos[1].heroMetadata
                        val track = trackBean.yVideos[1].videoViews[0]
                        bannerList.add(MusicBean(
                            id = track.id,
                            title = track.title,
                            artist = track.yArtists?.get(0)?.name,
                            thumbnailUrl = bean.heroBannerImageUrl,
                            playUrl = track.viewCount,
                            mid = track.yArtists?.get(0)?.kgMid,
                            duration = track.videoDuration,
                        ))
                    } catch (e: Exception) {
                    }
                    // Each banner entry is a video: a tap opens it.
                    bannerList.forEach { it.jump_type = BANNER_JUMP_TYPE_VIDEO }
                    // The logged size shows how many of the three banner attempts succeeded.
                    LogUtil.d("YTChartsRepo", "bannerList size=${bannerList.size}")


                    //解析artistList
                    val artistList = discoverBean.artistList
                    try {
                        artistList.clear()
                        // Artists come only from the "TOP_VIEWS_CHART" artist list; chart
                        // positions fill listNum and lastNum.
                        val topViews = trackBean.yArtists.firstOrNull { it.listType == "TOP_VIEWS_CHART" }
                        val list = topViews?.artistViews
                        if (list != null && list.isNotEmpty()) {
                            for (artist in list) {
                                artistList.add(ArtistBean(
                                    name = artist.name,
                                    mid = artist.id,
                                    null,
                                    viewCount = artist.viewCount,
                                    listNum = artist.chartEntryMetadata.currentPosition,
                                    lastNum = artist.chartEntryMetadata.previousPosition
                                ))
                            }

                        }
                    } catch (e: Exception) {
                    }

                    LogUtil.d("YTChartsRepo", "artistList size=${artistList.size}")

                    //解析hotSongs
                    val hotSongsList = discoverBean.hotSongsList
                    hotSongsList.clear()
                    try {

                        // Hot songs use the "TOP_VIEWS_CHART" track type and the largest
                        // thumbnail, and skip tracks without an encrypted video id.
                        val topViews = trackBean.trackTypes.firstOrNull { it.listType == "TOP_VIEWS_CHART" }
                        val list = topViews?.trackViews
                        if (list != null && list.isNotEmpty()) {
                            for (track in list) {
                                if (track.encryptedVideoId != null) {
                                    hotSongsList.add(MusicBean(
                                        id = track.encryptedVideoId,
                                        title = track.name,
                                        artist = track.yArtists?.get(0)?.name,
                                        thumbnailUrl = getThumbnailUrl(track.thumbnail?.thumbnails),
                                        playUrl = track.viewCount,
                                        mid = track.yArtists?.get(0)?.kgMid,
                                        duration = 0,
                                        0,
                                        listNum = track.chartEntryMetadata.currentPosition,
                                        lastNum = track.chartEntryMetadata.previousPosition
                                    ))
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    LogUtil.d("YTChartsRepo", "hotSongs size=${hotSongsList.size}")

                    //解析mv
                    val hotMvList = discoverBean.hotMvList
                    hotMvList.clear()
                    //解析Trending
                    val trendingList = discoverBean.trendingList
                    trendingList.clear()


                    // One pass over the video lists fills both hot videos and trending; an
                    // exception stops the pass, so later lists of either kind stay unfilled.
                    try {
                        trackBean.yVideos.forEach {
                            if (it.listType == "TOP_VIEWS_CHART") {
                                val list = it.videoViews
                                if (list != null && list.isNotEmpty()) {
                                    for (video in list) {
                                        hotMvList.add(MusicBean(
                                            id = video.id,
                                            title = video.title,
                                            artist = video.yArtists?.get(0)?.name,
                                            thumbnailUrl = getThumbnailUrl(video.thumbnail?.thumbnails),
                                            playUrl = video.viewCount,
                                            mid = video.yArtists?.get(0)?.kgMid,
                                            duration = video.videoDuration,
                                            0,
                                            listNum = video.chartEntryMetadata.currentPosition,
                                            lastNum = video.chartEntryMetadata.previousPosition
                                        ))
                                    }
                                }
                            }
                            // A list typed "TRENDING_CHART" goes to trendingList, built with the
                            // same field mapping as hot videos.
                            if (it.listType == "TRENDING_CHART") {
                                val list = it.videoViews
                                if (list != null && list.isNotEmpty()) {
                                    for (video in list) {
                                        trendingList.add(MusicBean(
                                            id = video.id,
                                            title = video.title,
                                            artist = video.yArtists?.get(0)?.name,
                                            thumbnailUrl = getThumbnailUrl(video.thumbnail?.thumbnails),
                                            playUrl = video.viewCount,
                                            mid = video.yArtists?.get(0)?.kgMid,
                                            duration = video.videoDuration,
                                            0,
                                            listNum = video.chartEntryMetadata.currentPosition,
                                            lastNum = video.chartEntryMetadata.previousPosition
                                        ))
                                    }
                                }

                            }


                        }

                    } catch (e: Exception) {
                    }
                    LogUtil.d("YTChartsRepo", "hotMv size=${hotMvList.size}")
                    LogUtil.d("YTChartsRepo", "trendingList size=${trendingList.size}")

                    try {
                        //解析update_time
                        val perspectiveMetadata = trackBean.perspectiveMetadata
                        // update_time is taken from the metadata's entityId; a null metadata
                        // leaves it null without throwing.
                        discoverBean.update_time = perspectiveMetadata?.entityId
                        LogUtil.d("YTChartsRepo", "update_time=${discoverBean.update_time}")
                    } catch (e: Exception) {

                    }

                    //解析genres

                    val list = discoverBean.hotGenresList
                    list.clear()
                    // Genres come from a bundled asset, not from the response; a null App.instance
                    // throws here, and the outer catch reports ERROR.
                    val genresJson = FileUtils.loadJSONFromAsset(App.instance!!, "genres.json")
                    val gson = Gson()
                    val listType = object : TypeToken<List<PlaylistBean>>() {}.type
                    // A null or empty parse result leaves hotGenresList empty without failing the
                    // load.
                    val genres = gson.fromJson<List<PlaylistBean>>(genresJson, listType)
                    if (genres != null && genres.isNotEmpty()) {
                        list.addAll(genres)
                    }
                    LogUtil.d("YTChartsRepo", "hotGenres size=${list.size}")
                }

                //存放缓存数据
                SuperSp.homeCacheSp.edit().putString("BASE_KEY2", CommonUtils.getGson().toJson(discoverBean)).apply()
                // Records when the cache was written, under BASE_KEY11 in the other preferences
                // file.
                SuperSp.sharedPreferences.edit().putLong("BASE_KEY11", System.currentTimeMillis()).apply()

                emit(Resource(Resource.Status.SUCCESS, discoverBean, "load data success"))
                return@liveData
            } catch (e: Exception) {

                // Only exceptions outside the per-section try blocks reach here, such as the cast,
                // the first content lookup or the genres load.
                LogUtil.d("YTChartsRepo", " error null data=${e.message}")
                emit(Resource(Resource.Status.ERROR, null, "network error"))
                return@liveData
            }
        } else if (response.status == Resource.Status.ERROR) {

            // As in getArtistInfoData, a status that is neither SUCCESS nor ERROR emits nothing
            // after loading.
            emit(Resource(Resource.Status.ERROR, null, "network error"))
            return@liveData
        }
    }


}
