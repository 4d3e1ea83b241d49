/*
 * Keeps search_history: a Flow of all rows, newest first, that emits again after each change, an
 * insert with REPLACE, and deletion of one keyword's rows or of all rows. The last three block the
 * caller.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.SearchHisBean
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchDao {

    @Query("SELECT * FROM search_history ORDER BY createTime DESC")
    fun getAllSearchHis(): Flow<List<SearchHisBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(label: SearchHisBean)

    @Query("delete from search_history where keyword =:keyword ")
    fun deleteSearchHis(keyword:String)

    @Query("delete from search_history")
    fun deleteAll()
}
