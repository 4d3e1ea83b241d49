/*
 * Folder kinds; PlaylistBean parcels one by its constant name.
 */
package com.fennetro.ringthreestudio.bean

enum class PlaylistFolderType {
    PLAYLIST_HOME,
    PLAYLIST_ONLINE,
    PLAYLIST_PRO_SERVER,
    PLAYLIST_PRO_SERVER_CATEGORY
}
