/*
 * Renders the genre strip: each genre map becomes a circular label whose margins depend on whether
 * it sits at either end of the list, and whose background and text colour rotate with position.
 * Tapping a label opens RadioListActivity with the genre's title and a type of 0.
 * RadioGenresAdapter supplies the list and may swap in new data and then notify.
 */
package com.fennetro.ringthreestudio.home.fm.genre

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.fm.list.RadioListActivity
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.utils.LayoutParamsUtil

class RadioGenreItemAdapter(var data: List<Map<String, Any>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_u_i_radio_genre,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        with(holder as ViewHolder) {
            // The first item gets setMargin(18, 6), the last (6, 18) and every other (6, 6); with
            // a single item, position 0 matches first, so it gets (18, 6).
            when (layoutPosition) {
                0 -> LayoutParamsUtil.setMargin(rl_root, 18, 6)
                data.size - 1 -> LayoutParamsUtil.setMargin(rl_root, 6, 18)
                else -> LayoutParamsUtil.setMargin(rl_root, 6, 6)
            }

            // Cycle through five colour schemes by position
            when (layoutPosition % 5) {
                // Example: position 7 gives 7 % 5 = 2, so it gets the orange circle with the pop
                // colour.
                0 -> setTextAttr(R.drawable.radio_red_60dp_circle, R.color.hip_hop_ea)
                1 -> setTextAttr(R.drawable.radio_rose_60dp_circle, R.color.jazz_b2)
                2 -> setTextAttr(R.drawable.radio_orange_60dp_circle, R.color.pop_f0)
                3 -> setTextAttr(R.drawable.radio_green_60dp_circle, R.color.electro_00)
                4 -> setTextAttr(R.drawable.radio_blue_60dp_circle, R.color.more_01)
            }
            // A map with no "title" key shows the text null, because the template formats the
            // missing value as null.
            tv_radio_genre.text = "${data[layoutPosition]["title"]}"
            rl_root.setOnClickListener {
                // A genre's stations are read from radiodb (type 0).
                val intent = Intent(itemView.context, RadioListActivity::class.java)
                // layoutPosition is read when the click happens, not when the row was bound.
                intent.putExtra("title", "${data[layoutPosition]["title"]}")
                intent.putExtra("type", 0)
                itemView.context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tv_radio_genre: TextView = itemView.findViewById(R.id.tv_radio_genre)
        var rl_root: ViewGroup = itemView.findViewById(R.id.rl_root)

        fun setTextAttr(bg: Int, colorResId: Int) {
            tv_radio_genre.background = App.instance!!.getDrawable(bg)
            tv_radio_genre.setTextColor(App.instance!!.resources.getColor(colorResId))
        }
    }
}
