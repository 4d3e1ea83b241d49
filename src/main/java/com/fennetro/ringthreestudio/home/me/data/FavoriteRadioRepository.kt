/*
 * Stores and removes favorite radio entries through FavoriteRadioDao, running each DAO call on
 * Dispatchers.IO so callers can await it from any coroutine.
 */
package com.fennetro.ringthreestudio.home.me.data

import com.fennetro.ringthreestudio.bean.FavoriteRadioBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.db.dao.FavoriteRadioDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteRadioRepository(val favoriteRadioDao: FavoriteRadioDao) {

    suspend fun deleteById(videoId: String): Unit = withContext(Dispatchers.IO) {
        favoriteRadioDao.deleteFavoriteRadioByID(videoId)
    }

    suspend fun insertFavoriteRadio(musicBean: MusicBean): Unit = withContext(Dispatchers.IO){
        val favoriteRadio = FavoriteRadioBean()

        favoriteRadioDao.let {
            favoriteRadio.video_id = musicBean.video_id ?: ""
            // A null title throws before anything is inserted. Other null fields are stored as
            // empty strings, and sub_title maps to channeltitle.
            favoriteRadio.title = musicBean.title!!
            favoriteRadio.thumbnail = musicBean.thumbnail ?: ""
            favoriteRadio.channeltitle = musicBean.sub_title ?: ""
            favoriteRadio.view_count = musicBean.views ?: ""
            favoriteRadioDao.insert(favoriteRadio)
        }
    }
}
