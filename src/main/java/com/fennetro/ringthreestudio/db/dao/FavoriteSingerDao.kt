/*
 * Reads and writes the favorite_singer table, keyed by name, with LiveData queries that emit again
 * whenever the table changes.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean

@Dao
interface FavoriteSingerDao {

    /**
     * Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: FavoriteSingerBean): Long

    @Query("SELECT * FROM favorite_singer WHERE name = :searchKey")
    fun queryFavoriteSingerByName(searchKey: String?): LiveData<List<FavoriteSingerBean>>

    /**
     * Returns the number of rows deleted; a null name matches nothing in SQL, so the result is 0.
     */
    @Query("DELETE FROM favorite_singer WHERE name = :name")
    fun deleteFavoriteSingerByName(name: String?): Int

    @Query("SELECT * FROM favorite_singer ORDER BY time DESC")
    fun getAllFavoriteSinger(): LiveData<List<FavoriteSingerBean>>
}
