/*
 * Manages folder rows: creation with REPLACE, deletion by an id list, by playId or by name, and
 * lookups that either exclude or select the row named Favourites. The LiveData results emit again
 * on each change.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.folder.FolderBean

@Dao
interface FolderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createFolder(bean: FolderBean)

    @Query("SELECT * FROM video_folder where name<>'Favourites'")
    fun getFolderList(): LiveData<List<FolderBean>>

    /**
     * Room expands ids into one bound parameter per element, so a list of any length works.
     */
    @Query("DELETE  FROM video_folder where id in (:ids)")
     fun deleteFolder(ids:List<Int>)

    @Query("DELETE from video_folder WHERE playId =:playId")
    fun deleteFolderByPlayID(playId: String)

    @Query("SELECT * FROM video_folder WHERE playId = :playId ")
    fun queryFavFolder(playId: String): LiveData<List<FolderBean>>

    @Query("DELETE FROM folder WHERE f_name = :name")
    fun deleteFolderByName(name: String)

    @Query("SELECT * FROM video_folder where name='Favourites'")
     fun getFavFolder():FolderBean

    /**
     * Overload of the no-argument list, narrowed to one playId and ordered newest first.
     */
    @Query("SELECT  * FROM video_folder WHERE playId = :playId ORDER BY createTime DESC")
     fun getFolderList(playId:String): LiveData<List<FolderBean>>
}
