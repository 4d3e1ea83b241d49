/*
 * Plain holder; songList starts empty and is filled in place.
 */
package com.fennetro.ringthreestudio.bean

/** An artist's page: its large banner image and its top songs. */
class ArtistDataWrapper {
    var bigThumbnail: String? = null
    val songList = mutableListOf<MusicBean>()
}
