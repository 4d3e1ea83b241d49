/*
 * Reads and writes the favorite_radio table, keyed by playId. The LiveData queries run off the
 * main thread and emit again after each table change. Insert and delete block the calling thread,
 * and insert replaces any row it conflicts with.
 */
package com.fennetro.ringthreestudio.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennetro.ringthreestudio.bean.FavoriteRadioBean

@Dao
interface FavoriteRadioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: FavoriteRadioBean)

    /**
     * Emits an empty list while no row has this playId.
     */
    @Query("SELECT * FROM favorite_radio WHERE playId = :playId")
    fun queryFavoriteRadioByID(playId: String): LiveData<List<FavoriteRadioBean>>

    @Query("DELETE FROM favorite_radio WHERE playId = :playId")
    fun deleteFavoriteRadioByID(playId: String)

    @Query("SELECT * FROM favorite_radio ORDER BY name DESC")
    fun getAllFavoriteRadio(): LiveData<List<FavoriteRadioBean>>
}
