/*
 * Room row of Search_History; a uid left at 0 lets Room assign the key on insert.
 */
package com.fennetro.ringthreestudio.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Search_History")
data class SearchHisBean(
    @ColumnInfo(name = "search_history") var search_history: String = "",
    @PrimaryKey(autoGenerate = true) var uid: Int = 0
)
