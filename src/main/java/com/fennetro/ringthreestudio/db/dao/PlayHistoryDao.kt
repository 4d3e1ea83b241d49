/*
 * Stores played items in play_history, replacing conflicting rows on insert and deleting or
 * counting rows by video_id.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean

@Dao
interface PlayHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)

    fun insert(bean: PlayHisBean)

    @Query("DELETE  FROM play_history where video_id = :videoId")
    fun deleteVideoById(videoId: String)


    /**
     * LIMIT 1 caps the single result row, not the rows being counted, so three matches still
     * return 3.
     */
    @Query("SELECT  COUNT(*) FROM play_history where video_id = :videoId limit 1")
    fun isRepeated(videoId: String):Int

    @Query("SELECT * FROM play_history WHERE time = :type or time = 3 ORDER BY createTime DESC")
    fun getAllPlayHis(type:Int): LiveData<List<PlayHisBean?>?>
}
