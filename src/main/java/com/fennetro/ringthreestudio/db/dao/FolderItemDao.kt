/*
 * Tracks which videos belong to which folder in folder_item, with each lookup keyed by the pair of
 * folderId and videoId. It offers a single lookup that can return null, a count for duplicate
 * checks, and a LiveData list per folder, newest first.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean

@Dao
interface FolderItemDao{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addToFolder(bean: FolderItemBean):Long

    @Query("SELECT  * FROM folder_item WHERE  videoId = :videoId and folderId = :folderId limit 1")
     fun queryFavVideoByID(folderId: Int, videoId: String): FolderItemBean?

    @Query("DELETE FROM folder_item WHERE  videoId = :videoId and folderId = :folderId")
     fun deleteMusic(folderId: Int,videoId: String)

    /**
     * Runs the same statement as deleteMusic; both remove every matching row.
     */
    @Query("DELETE FROM folder_item WHERE  videoId = :videoId and folderId = :folderId")
     fun deleteFavoriteMusic( folderId: Int,videoId: String)

    /**
     * A result of 0 means the video is not yet in that folder.
     */
    @Query("SELECT  COUNT(*) FROM folder_item WHERE  videoId = :videoId and folderId = :folderId")
    fun isRepeat(folderId: Int, videoId: String): Int

    @Query("SELECT  * FROM folder_item WHERE  folderId = :id ORDER BY createTime DESC")
    fun getMusicListById(id: Int): LiveData<List<FolderItemBean?>?>?

}
