/*
 * Both the list and each url may be null, so callers guard each level.
 */
package com.fennetro.ringthreestudio.bean.ytcharts.otherbean

/**
 * The "thumbnail" object of a chart entry: its sizes, smallest first.
 */
data class Thumbnail(
    val thumbnails: List<Thumb>? = null
) {
    data class Thumb(
        val url: String? = null
    )
}
