/*
 * Holds a row's title and trailing label TextViews, found once at construction, so the adapter can
 * set them on each bind.
 */
package com.fennetro.ringthreestudio.home.local.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R

class LocalSimpleHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val tv_recently_title: TextView
    @JvmField
    val tv_more: TextView

    init {
        tv_recently_title = view.findViewById(R.id.tv_recently_title)
        tv_more = view.findViewById(R.id.tv_more)
    }
}
