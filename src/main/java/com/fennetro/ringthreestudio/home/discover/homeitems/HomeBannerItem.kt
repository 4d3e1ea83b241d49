/*
 * Builds the auto-looping banner row of the discover home list from a DiscoverBean. bind hands the
 * bean's banner list and update time to DisBannerAdapter and styles the circle indicator with the
 * accent and grey colors. It also routes taps by each entry's jump type to TopVideoListAct.
 * initializeViewBinding wraps the inflated view without any child lookups.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.DiscoverBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.DisBannerLayoutBinding
import com.fennetro.ringthreestudio.home.discover.adapter.banner.DisBannerAdapter
import com.xwray.groupie.viewbinding.BindableItem
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

open class HomeBannerItem(
    private val activity: FragmentActivity,
    private val data: DiscoverBean
) : BindableItem<DisBannerLayoutBinding>() {
    /**
     * The same activity seen as a Context, used for the adapter, indicator, colors and the
     * video-list launch; the playlist launch uses the activity itself.
     */
    private val context: Context = activity

    override fun bind(viewBinding: DisBannerLayoutBinding, position: Int) {
        val list = data.bannerList
        viewBinding.banner.setAdapter(
            DisBannerAdapter(
                this.context,
                data.update_time,
                list
            )
        )
        viewBinding.banner.setIndicator(CircleIndicator(this.context))
        viewBinding.banner.setIndicatorSelectedColor(
            ContextCompat.getColor(
                this.context,
                R.color.accent_color
            )
        )
        viewBinding.banner.setIndicatorNormalColor(
            ContextCompat.getColor(
                this.context,
                R.color.md_grey_200
            )
        )
        // Entries whose jump type is neither video nor playlist do nothing when tapped.
        viewBinding.banner.setOnBannerListener { bannerBean, position ->
            when (bannerBean.jump_type) {
                BANNER_JUMP_TYPE_VIDEO -> {
                    // The whole banner list opens as a home list.
                    TopVideoListAct.startActivityForHome(context, 19, data.bannerList)
                }
                BANNER_JUMP_TYPE_PLAYLIST -> {
                    // position indexes back into data.bannerList, and a playlist-type entry must
                    // carry a non-null playlistBean or the !! throws.
                    TopVideoListAct.startActivityForPlaylistID(activity, data.bannerList[position].playlistBean!!)
                }
            }
        }
        viewBinding.banner.isAutoLoop(true)
    }

    override fun initializeViewBinding(view: View): DisBannerLayoutBinding {
        // The banner itself is the root of this layout
        val banner = view as Banner<MusicBean, BannerAdapter<MusicBean, *>>
        // Passed twice because the root and the banner field are the same view; a root that is not
        // a Banner fails the cast above.
        return DisBannerLayoutBinding(banner, banner)
    }

    override fun getLayout(): Int {
        return R.layout.dis_banner_layout
    }
}
