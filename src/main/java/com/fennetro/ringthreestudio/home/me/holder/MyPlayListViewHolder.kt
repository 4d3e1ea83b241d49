/*
 * Looks up a playlist row's play icon, title, songs text and logo once, when the holder is
 * created, so that binding code can reuse these views without searching again.
 */
package com.fennetro.ringthreestudio.home.me.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.makeramen.roundedimageview.RoundedImageView

class MyPlayListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val iv_play: ImageView = view.findViewById(R.id.iv_play)

    val tv_title: TextView = view.findViewById(R.id.tv_title)
    val tv_songs: TextView = view.findViewById(R.id.tv_songs)
    /**
     * If iv_logo in the layout is not a RoundedImageView, this assignment throws a
     * ClassCastException when the holder is built.
     */
    val iv_logo: RoundedImageView = view.findViewById(R.id.iv_logo)

}
