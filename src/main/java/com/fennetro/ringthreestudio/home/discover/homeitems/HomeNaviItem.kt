/*
 * Builds the four-tab navigation row of the discover home list. bind wires each tab to open a
 * screen. Two tabs open TopVideoListAct with the bean's hot-song and trending lists, one opens
 * TopRankingAct, and one opens TopArtistListAct with the artist list as a parcelable extra.
 * initializeViewBinding constructs the binding by hand and verifies every expected child before
 * building it.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.TopArtistListAct
import com.fennetro.ringthreestudio.act.TopRankingAct
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.DiscoverBean
import com.fennetro.ringthreestudio.databinding.DisNaviLayoutBinding
import com.xwray.groupie.viewbinding.BindableItem

open class HomeNaviItem(
    activity: FragmentActivity,
    private val data: DiscoverBean
) : BindableItem<DisNaviLayoutBinding>() {
    private val context: Context = activity

    /**
     * The listeners capture data at bind time, so each tap launches with the lists held by this
     * item's DiscoverBean.
     */
    override fun bind(viewBinding: DisNaviLayoutBinding, position: Int) {
        viewBinding.tab1.setOnClickListener {
            TopVideoListAct.startActivityForHome(context, 18, data.hotSongsList)
        }
        viewBinding.tab2.setOnClickListener {
            TopVideoListAct.startActivityForHome(context, 20, data.trendingList)
        }
        viewBinding.tab3.setOnClickListener {
            val intent = Intent(context, TopRankingAct::class.java)
            context.startActivity(intent)
        }
        viewBinding.tab4.setOnClickListener {
            val intent = Intent(context, TopArtistListAct::class.java)
            // The cast requires artistList to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException on tap.
            intent.putParcelableArrayListExtra("artist_list", data.artistList as ArrayList<ArtistBean>)
            context.startActivity(intent)
        }
    }

    override fun initializeViewBinding(view: View): DisNaviLayoutBinding {
        // Every child view must be present; otherwise report the first missing one
        var id = R.id.iv_cover1
        run {
            // Cover images and titles are only checked for presence; the binding keeps just the
            // root and the four tabs.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_cover2
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_cover3
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_cover4
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.tab1
            val tab1 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tab2
            val tab2 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tab3
            val tab3 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tab4
            val tab4 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tv_title1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title2
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title3
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title4
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Reaching this line means all twelve children exist; the root must also be a
            // ConstraintLayout or the cast throws.
            return DisNaviLayoutBinding(view as ConstraintLayout, tab1, tab2, tab3, tab4)
        }
        // Only reached after an early return@run; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayout(): Int {
        return R.layout.dis_navi_layout
    }
}
