package com.fennetro.ringthreestudio.pro.probean

/**
 * One video of a pro playlist; youtubeId, else yid, is the YouTube video id.
 */
data class VideoX(
    val songName: String? = null,
    val artistName: String? = null,
    val length: Int = 0,
    val browserCount: Long = 0,
    val youtubeId: String? = null,
    val yid: String? = null
)
