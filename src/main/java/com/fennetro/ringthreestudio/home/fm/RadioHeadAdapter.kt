/*
 * Supplies a single header row for the radio list; tapping it opens RadioListActivity with the
 * row's text as the title and a type extra of 1.
 */
package com.fennetro.ringthreestudio.home.fm

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.fm.list.RadioListActivity

class RadioHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioHeadHolder(LayoutInflater.from(parent.context).inflate(R.layout.radio_head_layout,parent,false))
    }

    override fun getItemCount(): Int {
        // Always one row, so the header appears once at the top of the ConcatAdapter.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.apply {
            this.itemView.setOnClickListener {
                // The header opens the topic it shows, read from radiotopics (type 1).
                val intent = Intent(itemView.context, RadioListActivity::class.java)
                // Assumes the layout's root view is a TextView; any other view type fails the cast
                // when tapped.
                intent.putExtra("title", (itemView as TextView).text.toString())
                intent.putExtra("type", 1)
                itemView.context.startActivity(intent)
            }
        }
    }
}
