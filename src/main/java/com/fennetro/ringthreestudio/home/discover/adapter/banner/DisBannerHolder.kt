/*
 * Holds the three views of one banner page, looked up once when the holder is built.
 */
package com.fennetro.ringthreestudio.home.discover.adapter.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R

class DisBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * These ids must exist in the inflated layout, or the non-null assignment throws.
     */
    var image: ImageView = itemView.findViewById(R.id.image)
    var tv_des: TextView = itemView.findViewById(R.id.tv_des)
    var tv_update_time: TextView = itemView.findViewById(R.id.tv_update_time)
}
