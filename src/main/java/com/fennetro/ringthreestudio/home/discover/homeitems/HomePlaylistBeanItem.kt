/*
 * A third-width discover grid tile for a playlist that shows its title and cover and reports taps
 * with the index it was given. Server-side folder types fetch the thumbnail through
 * ImageUtil.loadImage, while all other types load it from the genres_img asset folder. It differs
 * from the category tile only in span width.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.content.Context
import android.view.View

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.databinding.ItemTopGenresLayoutBinding
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.xwray.groupie.viewbinding.BindableItem

class HomePlaylistBeanItem(
    val context: Context,
    private val playlistBean: PlaylistBean,
    private val realPosition: Int,
    private val clickListener: (Int) -> Unit
) : BindableItem<ItemTopGenresLayoutBinding>() {

    init {
        // Adds the inset_type marker to the Groupie extras, as the sibling tile items do; this
        // class does not read it.
        extras.put("inset_type", "inset")
    }

    override fun bind(viewBinding: ItemTopGenresLayoutBinding, position: Int) {
        viewBinding.tvTitle.text = playlistBean.title
        if (playlistBean.folder_type == PlaylistFolderType.PLAYLIST_PRO_SERVER ||
            playlistBean.folder_type == PlaylistFolderType.PLAYLIST_PRO_SERVER_CATEGORY
        ) {
            ImageUtil.loadImage(
                context,
                playlistBean.thumbnail,
                viewBinding.ivCover
            )
        } else {
            ImageUtil.loadImageFromAsset(
                context,
                "genres_img/${playlistBean.thumbnail}",
                viewBinding.ivCover
            )
        }
        viewBinding.rootView.setOnClickListener {
            clickListener(realPosition)
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // With a span count of 9, each tile takes 3 spans, so three fit per row.
        return (spanCount / 3)
    }

    override fun initializeViewBinding(view: View): ItemTopGenresLayoutBinding {
        return ItemTopGenresLayoutBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_top_genres_layout
    }
}
