/*
 * Room entity for one item stored in a folder; each row is identified by the pair of folder_id and
 * mVideoId.
 */
package com.fennetro.ringthreestudio.bean.folder

import androidx.room.Entity

/**
 * With this composite key the same mVideoId may sit in many folders, but only once per folder_id.
 */
@Entity(tableName = "folder_item", primaryKeys = ["folder_id", "mVideoId"])
data class FolderItemBean(
var title: String,
    val thumbnail: String,
    val mData: String,
    val type: String,
    val type_id: String,
    val type_category: String,
    val mViewCount: String,
    val mChannelTitle: String,
    val playlistId: String,
    val folder_id: Int,
    val mVideoId: String,
    val duration: Int,
    val mLastPlayTime: String,
    val mCurrentRanks: Int,
    val mPreviousRanks: Int,
    val mPeriodsOnChart: String,

)
