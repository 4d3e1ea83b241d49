/*
 * Binds playlist entries to the genre tile layout in a quick-adapter list. Each tile gets its
 * title and a cover loaded from the genres_img assets by the entry's thumbnail name.
 */
package com.fennetro.ringthreestudio.home.discover.adapter.child

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.utils.ImageUtil

class HotGenresAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_top_genres_layout) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any, so any item that is not a PlaylistBean fails here with a
        // ClassCastException.
        val data = item as PlaylistBean
        val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
        holder.setText(R.id.tv_title, data.title)

        ImageUtil.loadImageFromAsset(context, "genres_img/" + data.thumbnail, iv_cover)
    }
}
