/*
 * Holds the nested genre RecyclerView and gives it a space divider of size 10 when the holder is
 * created; the adapter field starts null, and RadioGenresAdapter fills it on the first bind and
 * reuses it afterwards.
 */
package com.fennetro.ringthreestudio.home.fm.genre

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fondesa.recyclerviewdivider.DividerItemDecoration
import com.fennetro.ringthreestudio.R

class RadioGenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var adapter: RadioGenreItemAdapter? = null
    var rec_radio_genre: RecyclerView = view.findViewById(R.id.rec_radio_genre)

    init {
        rec_radio_genre.let {

            val divider: DividerItemDecoration = DividerBuilder(view.context).asSpace()
                .size(10)
                .build()
            it.removeItemDecoration(divider)
            it.addItemDecoration(divider)
        }
    }
}
