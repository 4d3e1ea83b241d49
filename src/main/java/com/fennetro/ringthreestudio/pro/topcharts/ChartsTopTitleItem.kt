/*
 * Shows a chart section's title as a Groupie row: initializeViewBinding takes the inflated root as
 * a RelativeLayout and finds tv_title, and bind writes the title into it.
 */
package com.fennetro.ringthreestudio.pro.topcharts

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.ChartsTopTitleMoreLayoutBinding
import com.google.android.material.textview.MaterialTextView
import com.xwray.groupie.viewbinding.BindableItem

class ChartsTopTitleItem(context: Context, val title: String?) :
    BindableItem<ChartsTopTitleMoreLayoutBinding>() {


    override fun getLayout(): Int {
        return R.layout.charts_top_title_more_layout
    }

    override fun initializeViewBinding(view: View): ChartsTopTitleMoreLayoutBinding {
        val rootLayout = view as RelativeLayout
        // A layout without tv_title fails when the binding is made, with the view's resource name
        // in the message, rather than later in bind.
        val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        return ChartsTopTitleMoreLayoutBinding(rootLayout, tvTitle)
    }

    override fun bind(viewBinding: ChartsTopTitleMoreLayoutBinding, position: Int) {
        // A null title leaves the text empty.
        viewBinding.tvTitle.text = title
    }
}
