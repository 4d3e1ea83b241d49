/*
 * Shows one top-chart entry as a full-width Groupie row with the chart's cover, the names of its
 * first three songs, and a tap that opens ProVideoListAct for that chart. Groupie calls getLayout
 * to inflate the row and initializeViewBinding once per inflated view to collect its children. It
 * then calls bind each time the row shows an item, and bind writes into the views held by the
 * binding.
 */
package com.fennetro.ringthreestudio.pro.topcharts

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.TopChartsOneLayoutBinding
import com.fennetro.ringthreestudio.pro.ProVideoListAct
import com.fennetro.ringthreestudio.pro.probean.HomeProTopCharts
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.xwray.groupie.viewbinding.BindableItem

class ChartsTopOneLayoutItem(val context: Context, val item: HomeProTopCharts.TopChartsItem?) :
    BindableItem<TopChartsOneLayoutBinding>() {

    override fun getLayout(): Int {
        return R.layout.top_charts_one_layout
    }

    override fun initializeViewBinding(view: View): TopChartsOneLayoutBinding {
        // id of the view currently looked up, reported if it is missing
        var id = R.id.cl_titles
        // Children are checked in a fixed order, and id moves ahead before each lookup, so the
        // exception names the first child that is absent. cl_titles must exist but is not kept in
        // the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cl_titles) != null) {
            id = R.id.cover
            val cover = ViewBindings.findChildViewById<ImageView>(view, R.id.cover)
            if (cover != null) {
                id = R.id.title1
                val title1 = ViewBindings.findChildViewById<TextView>(view, R.id.title1)
                if (title1 != null) {
                    id = R.id.title2
                    val title2 = ViewBindings.findChildViewById<TextView>(view, R.id.title2)
                    if (title2 != null) {
                        id = R.id.title3
                        val title3 = ViewBindings.findChildViewById<TextView>(view, R.id.title3)
                        if (title3 != null) {
                            return TopChartsOneLayoutBinding(view as RelativeLayout, cover, title1, title2, title3)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bind(viewBinding: TopChartsOneLayoutBinding, position: Int) {
        ImageUtil.loadImage(context, item?.cover , viewBinding.cover)
        // bind requires a non-null item. Only as many titles as there are songs are written, so
        // with two songs title1 and title2 get names and title3 is not set.
        item!!.songs.apply {
            if (size >= 1)
                viewBinding.title1.text = get(0).name

            if (size >= 2)
                viewBinding.title2.text = get(1).name

            if (size >= 3)
                viewBinding.title3.text = get(2).name
        }

        viewBinding.rootView.setOnClickListener {
            // A missing chart name is sent as an empty string, and the id is sent as text.
            ProVideoListAct.startActivity(context, item.id.toString(), item.name ?: "", item.cover)
        }
    }

    /**
     * Returning the whole span count makes the row fill a full grid line, for example all 3 spans
     * of a 3-column grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }
}
