/*
 * Three kinds of media grouping: artist, folder and album.
 */
package com.fennetro.ringthreestudio.utils

enum class AppMediaType {
    ARTIST,
    FOLDER,
    ALBUM
}
