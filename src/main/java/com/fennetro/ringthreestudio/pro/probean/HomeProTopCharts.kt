/*
 * Data classes whose defaults make every part optional; TopChartsItem's id defaults to 0 and its
 * songs to an empty list, so a chart with no songs still has a list to read.
 */
package com.fennetro.ringthreestudio.pro.probean

/**
 * Reply of the pro top charts: the trending charts (hotSongs) with their songs and the global
 * charts opened as playlists by id.
 */
data class HomeProTopCharts(
    val status: Int = 0,
    val msg: String? = null,
    val data: Data? = null
) {
    data class Data(
        val chartsInfo: List<TopChartsItem>? = null,
        val hotSongs: List<TopChartsItem>? = null,
        val globalCharts: List<TopChartsItem>? = null
    )

    data class TopChartsItem(
        val id: Long = 0,
        val name: String? = null,
        val cover: String? = null,
        val updateStr: String? = null,
        val songs: List<Song> = emptyList()
    )

    /**
     * Only the song's name is kept.
     */
    data class Song(
        val name: String? = null
    )
}
