/*
 * Forwards folder creation and the three kinds of folder deletion (by id list, by playlist id, by
 * name) to the DAO. Each call runs inside withContext(Dispatchers.IO), so callers can invoke it
 * from a main-thread coroutine without blocking that thread.
 */
package com.fennetro.ringthreestudio.home.me.data

import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.db.dao.FolderDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderRepository(val folderDao: FolderDao) {

    suspend fun createFolder(folder: FolderBean) {
        withContext(Dispatchers.IO) {
            folderDao.createFolder(folder)
        }
    }

    suspend fun deleteFolder(ids: List<Int>) {
        withContext(Dispatchers.IO) {
            folderDao.deleteFolder(ids)
        }
    }

    suspend fun deletePlaylist(playlistId: String) {
        withContext(Dispatchers.IO) {
            folderDao.deleteFolderByPlayID(playlistId)
        }
    }

    suspend fun deleteFolderByName(name: String) {
        withContext(Dispatchers.IO) {
            folderDao.deleteFolderByName(name)
        }
    }

}
