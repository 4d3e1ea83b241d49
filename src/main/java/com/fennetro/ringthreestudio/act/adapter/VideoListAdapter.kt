/*
 * Binds video rows with a thumbnail, title, subtitle, optional duration, more and download
 * buttons, and an optional rank column, and joins the library's load-more paging. Taps on more go
 * out through clickMore with the row position. Taps on download start VideoDownloadUtils directly.
 * The duration and download visibility are set on every bind because rows are recycled.
 */
package com.fennetro.ringthreestudio.act.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.download.VideoDownloadUtils
import com.fennetro.ringthreestudio.extensions.px
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

class VideoListAdapter(val clickMore: (Int) -> Unit, val show_rank : Boolean) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.video_list_item), LoadMoreModule {

    /**
     * Read from the app config once, when the adapter is created. Changing it later affects only
     * rows bound after the change.
     */
    var enable_download : Boolean = AppUtils.getAppConfig().enableDownload

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as MusicBean
        val view = holder.getView<ImageView>(R.id.iv_cover)

        ImageUtil.loadImage(context, data.thumbnail, view)

        holder.setText(R.id.tv_title, data.title)

        holder.setText(R.id.tv_subtitle, data.sub_title)
        if (data.duration > 0) {
            // A recycled row may have hidden the label for a video without a duration.
            holder.setVisible(R.id.tv_duration, true)
            holder.setText(
                R.id.tv_duration,
                CommonUtils.formatDuration(data.duration)
            )
        }else{
            holder.setVisible(R.id.tv_duration, false)
        }

        val more = holder.getView<ViewGroup>(R.id.rl_more)
        more.setOnClickListener {
            // The position is read at tap time rather than bind time, so it stays right after
            // items above are inserted or removed.
            clickMore.invoke(holder.bindingAdapterPosition)
        }

        val download = holder.getView<ViewGroup>(R.id.rl_download)
        download.setOnClickListener {
            // The adapter's context is cast to Activity, so an adapter created with any other
            // context throws on this tap.
            VideoDownloadUtils.startDownload(context as Activity, data)
        }

        // When both ranks are positive, a lower current rank shows the up arrow, for example 2
        // after 5, and anything else shows down. A missing rank shows the neutral icon.
        if(show_rank){
            holder.setText(R.id.tv_rank, (holder.bindingAdapterPosition + 1).toString())
            if (data.current_rank > 0 && data.previous_rank > 0) {
                if (data.current_rank < data.previous_rank) {
                    holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_up_10dp)
                } else {
                    holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_down_10dp)
                }
            } else {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_normal)
            }
        } else {
            holder.setGone(R.id.view_rank, true)
            // Without the rank column, the row gets a left padding of 10.px instead.
            holder.itemView.setPadding(10.px, 0,0,0)
        }

        holder.setVisible(R.id.rl_download, enable_download)
    }

}
