/*
 * Wraps the genre list in one row whose holder owns a nested RecyclerView, and hands that list to
 * RadioGenreItemAdapter.
 */
package com.fennetro.ringthreestudio.home.fm.genre

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R

/**
 * Always a single row that hosts the nested genre list. The whole genreList goes to the inner
 * adapter.
 */
class RadioGenresAdapter(var genreList: List<Map<String, Any>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioGenreViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_u_i_radio_genre, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as RadioGenreViewHolder) {
            // The inner adapter is made once per holder and kept on it; later binds put the
            // current genreList into it and notify instead of attaching a new adapter, so a
            // changed genreList reaches the nested list on the next bind.
            if (adapter != null) {
                adapter!!.data = genreList
                adapter!!.notifyDataSetChanged()
            } else {
                adapter = RadioGenreItemAdapter(genreList)
                rec_radio_genre.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }


        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
