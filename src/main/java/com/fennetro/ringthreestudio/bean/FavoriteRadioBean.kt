/*
 * A Room row of the Favorite_Radio table, with one column per field. A uid of 0 lets Room assign
 * the next key on insert. Because uid is a constructor property, the same bean before and after
 * insert does not compare equal.
 */
package com.fennetro.ringthreestudio.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Favorite_Radio")
data class FavoriteRadioBean(
    @ColumnInfo(name = "video_id") var video_id: String? = null,
    @ColumnInfo(name = "title") var title: String? = null,
    @ColumnInfo(name = "thumbnail") var thumbnail: String? = null,
    @ColumnInfo(name = "channeltitle") var channeltitle: String? = null,
    @ColumnInfo(name = "duration") var duration: String? = null,
    @ColumnInfo(name = "view_count") var view_count: String? = null,
    @PrimaryKey(autoGenerate = true) var uid: Int = 0
)
