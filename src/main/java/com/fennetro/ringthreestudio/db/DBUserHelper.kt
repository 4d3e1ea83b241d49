/*
 * Wraps the play-history DAO in suspend functions that run each blocking Room call on
 * Dispatchers.IO, because Room rejects such calls on the main thread.
 */
package com.fennetro.ringthreestudio.db

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.main.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DBUserHelper {
    /**
     * App.instance must be set before this object is first used, or the !! throws while the object
     * is being initialised.
     */
    private val playHistoryDao: PlayHistoryDao = AppDatabase
        .getInstance(App.instance!!)
        .PlayHisDao()

    suspend fun deletePlayHistoryById(videoId: String){
        withContext(Dispatchers.IO){
            playHistoryDao.deleteVideoById(videoId)
        }
    }

    suspend fun insertPlayHistory( type: Int,data: MusicBean) {
        withContext(Dispatchers.IO){
            // Null fields become empty strings.
            playHistoryDao.insert(PlayHisBean(
                video_id = data.video_id?:"",
                thumbnail = data.thumbnail?:"",
                title = data.title?:"",
                channeltitle = data.sub_title?:"",
                duration = data.duration,
                view_count = data.views?:"",
                type = type,
            ))
        }

    }

    suspend fun musicInPlayHistory(bean: MusicBean): Int {
        return withContext(Dispatchers.IO){
            // Throws on a null video_id; the result is a row count, so 0 means the item is not in
            // the history.
            return@withContext playHistoryDao.isRepeated(bean.video_id!!)
        }

    }
}
