/*
 * Holds the cover image, title and description views of one search-result list row, found by id
 * once when the holder is created so each later bind can reuse them.
 */
package com.fennetro.ringthreestudio.search.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R

import android.view.View

class SearchListResultHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iv_song_sheet_image: ImageView = itemView.findViewById(R.id.iv_songlist_sheet_image)

    val tv_song_sheet_title: TextView = itemView.findViewById(R.id.tv_songlist_sheet_title)

    val tv_song_sheet_des: TextView = itemView.findViewById(R.id.tv_songlist_sheet_des)
}
