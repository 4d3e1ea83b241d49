/*
 * Mutable holder for a followed playlist; music_list starts as an empty ArrayList.
 */
package com.fennetro.ringthreestudio.bean

/** A playlist the user follows, stored as a "pro" folder under its name. */
class FavFolder {
    var name: String? = null
    var playlistId: String? = null
    var music_list: MutableList<MusicBean> = ArrayList()
}
