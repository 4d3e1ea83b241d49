/*
 * Wraps a list row view for RecyclerView without looking up or caching any of its child views.
 */
package com.fennetro.ringthreestudio.home.me.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MyPlayListCreateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
