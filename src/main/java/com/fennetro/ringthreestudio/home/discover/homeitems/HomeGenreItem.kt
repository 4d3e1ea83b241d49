/*
 * A third-width discover grid tile for a genre that always loads its cover from the genres_img
 * asset folder by thumbnail name and reports taps with the caller-supplied index.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.databinding.ItemTopGenresLayoutBinding
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.xwray.groupie.viewbinding.BindableItem

class HomeGenreItem(
    activity: FragmentActivity,
    private val playlistBean: PlaylistBean,
    private val realPosition: Int,
    private val clickListener: (Int) -> Unit
) : BindableItem<ItemTopGenresLayoutBinding>() {

    private val context: Context = activity

    init {
        // Same inset_type extras marker as the other tile items; it is not read here.
        extras.put("inset_type", "inset")
    }

    override fun bind(viewBinding: ItemTopGenresLayoutBinding, position: Int) {
        viewBinding.tvTitle.text = playlistBean.title
        ImageUtil.loadImageFromAsset(
            context,
            "genres_img/${playlistBean.thumbnail}",
            viewBinding.ivCover
        )
        viewBinding.rootView.setOnClickListener {
            // Passes realPosition rather than the bind position, so the callback receives the
            // index the caller chose.
            clickListener(realPosition)
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // A span count of 6 gives 2, so three tiles fit per row; any count below 3 yields 0.
        return (spanCount / 3)
    }

    override fun initializeViewBinding(view: View): ItemTopGenresLayoutBinding {
        return ItemTopGenresLayoutBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_top_genres_layout
    }
}
