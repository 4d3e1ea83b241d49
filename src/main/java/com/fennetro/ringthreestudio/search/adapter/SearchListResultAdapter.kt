/*
 * Shows PlaylistBean items in a RecyclerView, filling each row with a cropped thumbnail, a
 * description and a title. Items arrive through ListAdapter's submitList, and REPO_COMPARATOR lets
 * DiffUtil work out which rows changed. Tapping a row opens TopVideoListAct for that bean.
 */
package com.fennetro.ringthreestudio.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.search.holder.SearchListResultHolder
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

class SearchListResultAdapter : ListAdapter<PlaylistBean, RecyclerView.ViewHolder>(REPO_COMPARATOR) {

 
    companion object {
        /**
         * Rows count as the same item when their titles match, so two playlists with equal titles
         * share one identity during diffing. Content changes between matched rows are then found
         * with equals.
         */
        val REPO_COMPARATOR = object : DiffUtil.ItemCallback<PlaylistBean>() {
            override fun areItemsTheSame(oldItem: PlaylistBean, newItem: PlaylistBean): Boolean =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: PlaylistBean, newItem: PlaylistBean): Boolean =
                oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchListResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lib_u_i_songlist_sheet, parent, false))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)
        if (bean != null) {
            val listHolder = holder as SearchListResultHolder
            ImageUtil.loadImageWithCrop(CommonUtils.getActivity(listHolder.itemView), bean.thumbnail, listHolder.iv_song_sheet_image)
            listHolder.tv_song_sheet_des.text = bean.description
            listHolder.tv_song_sheet_title.text = bean.title
            // The listener captures this bean and is set again on every bind, so a recycled view
            // opens the playlist it currently shows.
            listHolder.itemView.setOnClickListener { TopVideoListAct.startActivityForPlaylistID(CommonUtils.getActivity(listHolder.itemView), bean) }
        }
    }
}
