/*
 * Adds and removes favorite singers through FavoriteSingerDao on Dispatchers.IO and hands the
 * DAO's results back to the caller.
 */
package com.fennetro.ringthreestudio.home.me.data

import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean
import com.fennetro.ringthreestudio.db.dao.FavoriteSingerDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSingerRepository(val favoriteSingerDao: FavoriteSingerDao) {

    /**
     * Returns the DAO's Int result for the delete by name.
     */
    suspend fun deleteByName(name: String) : Int {
       return withContext(Dispatchers.IO) {
            return@withContext favoriteSingerDao.deleteFavoriteSingerByName(name)
        }
    }

    suspend fun insertFavoriteSinger(singerBean: ArtistBean) : Long{
        return withContext(Dispatchers.IO) {

            // Null ArtistBean fields become empty strings. viewCount goes into total_plays and id
            // into top_song.
            val favoriteSingerBean = FavoriteSingerBean().apply {
                name = singerBean.name ?: ""
                thumbnail = singerBean.thumbnail ?: ""
                total_plays = singerBean.viewCount ?: ""
                top_song = singerBean.id ?: ""
            }

          return@withContext  favoriteSingerDao.insert(favoriteSingerBean)
        }
    }
}
