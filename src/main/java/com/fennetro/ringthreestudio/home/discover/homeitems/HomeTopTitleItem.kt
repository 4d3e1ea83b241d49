/*
 * A section header row for the discover home list that shows a title and hands taps on its more
 * area to the caller's listener. initializeViewBinding builds the binding by hand. It checks each
 * required child and throws with the missing view's resource name if one is absent.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.DisTopTitleMoreLayoutBinding
import com.google.android.material.textview.MaterialTextView
import com.xwray.groupie.viewbinding.BindableItem

class HomeTopTitleItem(
    activity: FragmentActivity,
    private val title: String,
    private val clickListener: View.OnClickListener
) : BindableItem<DisTopTitleMoreLayoutBinding>() {
    override fun bind(viewBinding: DisTopTitleMoreLayoutBinding, position: Int) {
        viewBinding.tvTitle.text = title
        // Only the fl_more frame gets the listener; no listener is set on the title.
        viewBinding.flMore.setOnClickListener(clickListener)
    }

    override fun initializeViewBinding(view: View): DisTopTitleMoreLayoutBinding {
        // Every child view must be present; otherwise report the first missing one
        var id = R.id.fl_more
        run {
            // fl_more is checked before the root cast, so a missing frame is reported even if the
            // root is not a RelativeLayout.
            val flMore = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            val rootView = view as RelativeLayout
            id = R.id.tv_more
            // tv_more must exist but is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            return DisTopTitleMoreLayoutBinding(rootView, flMore, tvTitle)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayout(): Int {
        return R.layout.dis_top_title_more_layout
    }
}
