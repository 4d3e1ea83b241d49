package com.fennetro.ringthreestudio.bean.PlayHistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * uid is the auto key, so each play is a row of its own; type has no default and must always be
 * given.
 */
@Entity(tableName = "Play_History")
data class PlayHisBean(
	@ColumnInfo(name = "video_id") var video_id:String="",
	@ColumnInfo(name = "title") var title:String="",
	@ColumnInfo(name = "thumbnail") var thumbnail: String="",
	@ColumnInfo(name = "channeltitle") var channeltitle:String="",
	@ColumnInfo(name = "duration") var duration:Int=0,
	@ColumnInfo(name = "view_count") var view_count:String="",
	@ColumnInfo(name = "type") var type:Int,
	@PrimaryKey(autoGenerate = true) var uid:Int=0
)
