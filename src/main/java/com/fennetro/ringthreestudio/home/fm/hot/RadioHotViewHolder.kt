/*
 * Holds the hot-radio section's views and its tempList of drawn stations, which RadioHotAdapter
 * fills through getTempRadio and shares with the inner adapter.
 */
package com.fennetro.ringthreestudio.home.fm.hot

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean

import java.util.Random

class RadioHotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tempList = ArrayList<MusicBean>()
    var recyclerview: RecyclerView = view.findViewById(R.id.rec_hot_radio)
    var fl_more: ViewGroup = view.findViewById(R.id.fl_more)
    var tv_more: TextView = view.findViewById(R.id.tv_more)
    var tv_title: TextView = view.findViewById(R.id.tv_title)


    // Picks eight random entries (repeats allowed) from the list
    fun getTempRadio(list: List<MusicBean>) {

        tempList.clear()
        // nextInt(0) would throw, so an empty list leaves tempList empty; for a list of 3, each of
        // the eight draws is an index from 0 to 2.
        if (list.isNotEmpty()) {
            repeat(8) {
                val index = Random().nextInt(list.size)
                tempList.add(list[index])

            }
        }

    }
}
