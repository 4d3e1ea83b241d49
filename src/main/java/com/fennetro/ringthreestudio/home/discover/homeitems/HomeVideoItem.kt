/*
 * Shows one music entry as a card in a Groupie grid, with its title and its thumbnail loaded
 * through ImageUtil. Tapping the card reports the constructor's realPosition to clickListener, and
 * the more button opens a BottomVideoMoreDialog for the same bean. initializeViewBinding builds
 * the binding by hand and fails with the name of the first child view it cannot find.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.ItemTopVideoLayoutBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.viewbinding.BindableItem

class HomeVideoItem(
    private val context: FragmentActivity, private val musicBean: MusicBean,
    private val realPosition: Int,
    private val clickListener : (Int) -> Unit
) : BindableItem<ItemTopVideoLayoutBinding>() {

    init {
        // Only tags the item in Groupie's extras map; nothing in this class reads the value back.
        extras["inset_type"] = "inset"
    }

    override fun bind(viewBinding: ItemTopVideoLayoutBinding, position: Int) {
        viewBinding.tvTitle.text = musicBean.title
        ImageUtil.loadImage(context, musicBean.thumbnail, viewBinding.ivCover)
        viewBinding.rootView.setOnClickListener {
            // Passes realPosition rather than the bind position, so the callback always gets the
            // index fixed at construction.
            clickListener(realPosition)
        }
        viewBinding.flMore.setOnClickListener {
            (BottomVideoMoreDialog.newInstance(musicBean)).show(context.supportFragmentManager,"more")

        }
    }

    /**
     * Integer division: a spanCount of 6 gives 2, so three cards share a row, and 7 also gives 2
     * because the remainder is dropped.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 3
    }


    override fun getLayout() = R.layout.item_top_video_layout

    override fun initializeViewBinding(view: View): ItemTopVideoLayoutBinding {
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.fl_more
        // Views are looked up in the order fl_more, iv_cover, tv_title, and missingId is moved
        // forward just before each lookup.
        val flMore = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_more)
        if (flMore != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            if (ivCover != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (tvTitle != null) {
                    // Throws ClassCastException if the layout root is not a MaterialCardView.
                    return ItemTopVideoLayoutBinding(view as MaterialCardView, flMore, ivCover, tvTitle)
                }
            }
        }
        // missingId still holds the id of the lookup that returned null, so the message names that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
