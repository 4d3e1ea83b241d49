/*
 * Runs folder-item DAO calls on the IO dispatcher for suspend callers, and builds a LiveData that
 * looks a video up in the favourites folder. Adding a track inserts it only when the duplicate
 * count for that folder and video is zero.
 */
package com.fennetro.ringthreestudio.home.me.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.db.dao.FolderDao
import com.fennetro.ringthreestudio.db.dao.FolderItemDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderItemRepository(val folderItemDao: FolderItemDao, val folderDao: FolderDao) {
    suspend fun deleteFromPlaylist(videoId: String, folderId: Int) {
        withContext(Dispatchers.IO) {
            folderItemDao.deleteMusic(folderId, videoId)
        }
    }

    suspend fun addMusicToPlaylist(folderBean: FolderBean, folderItemBean: FolderItemBean) {
        withContext(Dispatchers.IO) {
            val id = folderItemBean.mVideoId
            val count = folderItemDao.isRepeat(folderBean.id, id)
            // Any nonzero count skips the insert, so adding the same video to the same folder
            // again inserts nothing.
            if(count == 0){
                folderItemDao.addToFolder(folderItemBean)
            }
        }
    }

    fun queryFavVideoById(mVideoId: String?): LiveData<FolderItemBean?> = liveData(Dispatchers.IO) {
        // With a null or empty id the LiveData never emits a value.
        if(!mVideoId.isNullOrEmpty()){
            try {
                val favFolder = folderDao.getFavFolder()
                // The favourites folder is fetched first so that its id scopes the video query;
                // the emitted item may be null.
                emit(folderItemDao.queryFavVideoByID(favFolder.id, mVideoId))
            } catch (e: Exception){
                // Lookup failures are ignored; nothing is emitted
            }
        }

    }

}
