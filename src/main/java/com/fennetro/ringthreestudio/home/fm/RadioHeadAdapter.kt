package com.fennetro.ringthreestudio.home.fm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R

class RadioHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioHeadHolder(LayoutInflater.from(parent.context).inflate(R.layout.radio_head_layout,parent,false))
    }

    override fun getItemCount(): Int {
        // There is always exactly one header row.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.apply {
            // onCreateViewHolder only ever creates RadioHeadHolder, so this cast holds.
            this as RadioHeadHolder
            this.itemView.setOnClickListener {
            }
        }
    }
}
