/*
 * Holds the views of one search-result song row and wires the row's clicks to a song. Each
 * listener captures the bean passed to setListeners. Each call replaces the row's earlier
 * listeners, so a recycled row acts on the last bean it was given.
 */
package com.fennetro.ringthreestudio.search.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.download.VideoDownloadUtils
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils

class SearchResultHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iv_cover: ImageView = itemView.findViewById(R.id.iv_cover)
    val tv_title: TextView = itemView.findViewById(R.id.tv_title)
    val tv_subtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    val tv_duration: TextView = itemView.findViewById(R.id.tv_duration)
    val rl_more: ViewGroup = itemView.findViewById(R.id.rl_more)
    val rl_download: ViewGroup = itemView.findViewById(R.id.rl_download)
    val view_rank: ViewGroup = itemView.findViewById(R.id.view_rank)

    // Play on item click, open the "more" sheet, or start a download for the bound song.
    fun setListeners(bean: MusicBean) {
        itemView.setOnClickListener {
            // The cast expects the row's host activity to be a FragmentActivity, and it throws
            // ClassCastException if the activity is any other kind.
            YTPlayerUtils.startAndPlayNew(CommonUtils.getActivity(itemView) as FragmentActivity, bean)
        }
        rl_more.setOnClickListener {
            val fragment = BottomVideoMoreDialog.newInstance(bean)
            // The sheet is shown with the tag "more" in the activity's support fragment manager,
            // so it relies on the same FragmentActivity cast as playback.
            fragment.show((CommonUtils.getActivity(itemView) as FragmentActivity).supportFragmentManager, "more")
        }
        rl_download.setOnClickListener {
            // Unlike the other two listeners, this one passes the activity to the download without
            // casting it.
            VideoDownloadUtils.startDownload(CommonUtils.getActivity(itemView), bean)
        }
    }
}
