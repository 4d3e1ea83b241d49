/*
 * Copies fields from saved favorite beans into the beans used elsewhere, mutating the target in
 * place.
 */
package com.fennetro.ringthreestudio.extensions

import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.FavoriteRadioBean
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean
import com.fennetro.ringthreestudio.bean.MusicBean

/**
 * The target is the second argument; channeltitle fills sub_title and view_count fills views.
 */
fun convertBy(favoriteRadio: FavoriteRadioBean, bean: MusicBean) {
    bean.run {
        video_id = favoriteRadio.video_id
        title = favoriteRadio.title
        sub_title = favoriteRadio.channeltitle
        thumbnail = favoriteRadio.thumbnail
        views = favoriteRadio.view_count
    }
}

/**
 * Here the target is the first argument, and top_song is written into id, total_plays into
 * viewCount.
 */
fun convertBy(bean: ArtistBean, favoriteSingerBean: FavoriteSingerBean) {
    bean.apply {
        name = favoriteSingerBean.name
        thumbnail = favoriteSingerBean.thumbnail
        viewCount = favoriteSingerBean.total_plays
        id = favoriteSingerBean.top_song
    }
}
