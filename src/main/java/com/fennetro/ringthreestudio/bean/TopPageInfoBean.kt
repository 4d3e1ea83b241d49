/*
 * Mutable cursor for one playlist. reset leaves playlistId untouched, so the same object can
 * restart or be pointed at another id.
 */
package com.fennetro.ringthreestudio.bean

/** Paging state of an online playlist: its id, whether the first page is next, the next token. */
class TopPageInfoBean {
    var playlistId: String? = null
    var isFirst: Boolean = true
    var nextPageToken: String? = null

    /** Starts the same playlist over from its first page. */
    fun reset() {
        isFirst = true
        nextPageToken = null
    }
}
