/*
 * Maps a server playlist record onto the app's PlaylistBean, so server playlists can be shown and
 * opened like other playlists.
 */
package com.fennetro.ringthreestudio.pro

import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.pro.probean.HomeProCategoryBean

fun convertToPlaylistBean(bean: HomeProCategoryBean.RecommendPlaylist): PlaylistBean {
    return PlaylistBean().apply {
        // Marks the bean as a server playlist; the last three keys are copied so that later
        // requests can reach the server again.
        folder_type = PlaylistFolderType.PLAYLIST_PRO_SERVER
        this.playlistId = bean.id
        this.title = bean.name
        this.thumbnail = bean.cover
        this.create_date = bean.createTime
        this.views = bean.playCnts
        this.description = bean.desc

        this.api_value = bean.api_value
        this.playlist_key = bean.playlist_key
        this.module_key = bean.module_key
    }
}
