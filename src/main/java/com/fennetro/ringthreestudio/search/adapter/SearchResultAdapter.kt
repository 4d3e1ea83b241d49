/*
 * Shows MusicBean search results in a RecyclerView, binding cover, formatted duration, title and
 * subtitle into a video list row layout. DiffUtil tracks rows by video_id, holder.setListeners
 * wires each row's actions for its bean, and enable_download decides whether the download area is
 * visible.
 */
package com.fennetro.ringthreestudio.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.search.holder.SearchResultHolder
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

class SearchResultAdapter : ListAdapter<MusicBean, RecyclerView.ViewHolder>(REPO_COMPARATOR) {

    companion object {
        val REPO_COMPARATOR = object : DiffUtil.ItemCallback<MusicBean>() {
            override fun areItemsTheSame(oldItem: MusicBean, newItem: MusicBean): Boolean =
                oldItem.video_id == newItem.video_id

            override fun areContentsTheSame(oldItem: MusicBean, newItem: MusicBean): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Read once from the app config when the adapter is built; a later change affects only rows
     * bound after it.
     */
    var enable_download = AppUtils.getAppConfig().enableDownload

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: MusicBean? = getItem(position)
        // The type check skips binding for any other holder type instead of throwing as a plain
        // cast would.
        if (bean != null && holder is SearchResultHolder) {
            ImageUtil.loadImageWithCrop(CommonUtils.getActivity(holder.itemView), bean.thumbnail, holder.iv_cover)
            holder.tv_duration.text = CommonUtils.formatDuration(bean.duration)
            holder.tv_title.text = bean.title
            holder.tv_subtitle.text = bean.sub_title
            // Search results carry no rank, so the rank column is hidden
            holder.view_rank.hide()
            // Sets only a left padding of getPx(10) and clears any top, right or bottom padding
            // the layout defined.
            holder.itemView.setPadding(getPx(10), 0, 0, 0)
            holder.setListeners(bean)
            if (enable_download){
                holder.rl_download.visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the download area's space, so the row layout is
                // the same whether downloads are on or off.
                holder.rl_download.visibility = View.INVISIBLE
            }

        }
    }
}
