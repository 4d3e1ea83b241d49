/*
 * Shows MusicBean stations as rows with a thumbnail and title, and opens the radio screen when a
 * row is tapped. Each bound row loads its image through ImageUtil with the App instance and sets
 * its title text. A click passes the tapped item and a new ArrayList copy of the whole list to
 * ActLauncherUtils.openRadioAct. Each ViewHolder looks up its two views once when it is created,
 * so rebinding reuses them.
 */
package com.fennetro.ringthreestudio.home.fm.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.utils.ActLauncherUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

public class RadioListAdapter(var data: List<MusicBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_u_i_radio_list, parent, false)
        return ViewHolder(rootView)
    }

    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        val holder = viewHolder as ViewHolder
        val item = data[position]
        // App.instance must already be set; the not-null assertion throws otherwise.
        ImageUtil.loadImage(App.instance!!, item.thumbnail, holder.iv_radio_list)
        holder.tv_radio_list_title.text = item.title
        holder.itemView.setOnClickListener {
            // The whole list becomes the radio queue, starting at the tapped station.
            ActLauncherUtils.openRadioAct(holder.itemView.context, item, ArrayList(data))
        }
    }

    public override fun getItemCount(): Int {
        // The count is read from data on every call, so it follows whatever list data currently
        // refers to.
        return data.size
    }

    inner class ViewHolder(val root_view: View) :
        RecyclerView.ViewHolder(root_view) {
        val tv_radio_list_title: TextView
        val iv_radio_list: ImageView

        init {
            tv_radio_list_title = root_view.findViewById(R.id.tv_radio_list_title)
            iv_radio_list = root_view.findViewById(R.id.iv_radio_list)
        }
    }
}
