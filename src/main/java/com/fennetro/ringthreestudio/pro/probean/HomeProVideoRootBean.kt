/*
 * Videos come either in rets.videos, which defaults to an empty list, or in data.songsInfo, which
 * may be null.
 */
package com.fennetro.ringthreestudio.pro.probean

/**
 * Reply of the pro playlist's videos.
 */
data class HomeProVideoRootBean(
    val status: Int = 0,
    val rets: Rets = Rets(),
    val data: Data? = null
) {
    data class Rets(
        val videos: MutableList<VideoX> = ArrayList()
    )

    data class Data(
        val songsInfo: MutableList<VideoX>? = null
    )
}
