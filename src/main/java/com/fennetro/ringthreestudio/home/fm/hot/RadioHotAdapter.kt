/*
 * Shows the hot-radio section as one row holding a title, a refresh button and a nested list of
 * eight stations drawn at random from data. The drawn stations live in the holder's tempList, so a
 * rebind keeps the same draw until tempList is empty or the user taps refresh.
 */
package com.fennetro.ringthreestudio.home.fm.hot

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean

class RadioHotAdapter(var data: List<MusicBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioHotViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_u_i_radio_hot, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as RadioHotViewHolder) {
            tv_title.text = itemView.context.getString(R.string.hot_radios)
            tv_more.text = itemView.context.getString(R.string.refresh)
            val innerAdapter = RadioHotItemAdapter()
            recyclerview.adapter = innerAdapter
            // A new draw happens only when tempList is empty; if data is also empty, tempList
            // stays empty and the nested list shows nothing.
            if (tempList.size == 0) getTempRadio(data)
            innerAdapter.playlist = tempList
            innerAdapter.notifyDataSetChanged()
            fl_more.setOnClickListener {
                // getTempRadio refills the same tempList object the inner adapter already holds,
                // so the reassignment and notify show the new picks.
                getTempRadio(data)
                innerAdapter.playlist = tempList
                innerAdapter.notifyDataSetChanged()
            }


        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
