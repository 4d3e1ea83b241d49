package com.fennetro.ringthreestudio.bean.PlayHistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * video_id is the primary key, so there is one row per video; type has no default and must always
 * be given.
 */
@Entity
data class PlayHisBean(
	@PrimaryKey var video_id:String="",
	@ColumnInfo(name = "title") var title:String="",
	@ColumnInfo(name = "thumbnail") var thumbnail: String="",
	@ColumnInfo(name = "channeltitle") var channeltitle:String="",
	@ColumnInfo(name = "duration") var duration:Int=0,
	@ColumnInfo(name = "view_count") var view_count:String="",
	@ColumnInfo(name = "type") var type:Int,
	@ColumnInfo(name = "uid") var uid:Int=0
)
