/*
 * A Room row of Favorite_Singer. A uid of 0 lets Room assign the key on insert, and data-class
 * equality includes uid.
 */
package com.fennetro.ringthreestudio.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Favorite_Singer")
data class FavoriteSingerBean(
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "thumbnail") var thumbnail: String? = null,
    @ColumnInfo(name = "total_plays") var total_plays: String? = null,
    @ColumnInfo(name = "top_song") var top_song: String? = null,
    @PrimaryKey(autoGenerate = true) var uid: Int = 0
)
