/*
 * Each list starts empty and is filled in place, since the val references never change;
 * update_time stays null until set.
 */
package com.fennetro.ringthreestudio.bean

/** The Discover page: the chart sections, cached as JSON between launches. */
class DiscoverBean {
    val bannerList = mutableListOf<MusicBean>()
    val artistList = mutableListOf<ArtistBean>()
    val hotSongsList = mutableListOf<MusicBean>()
    val hotMvList = mutableListOf<MusicBean>()
    val trendingList = mutableListOf<MusicBean>()
    val hotGenresList = mutableListOf<PlaylistBean>()
    var update_time: String? = null
}
