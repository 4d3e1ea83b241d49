/*
 * Lists the drawn hot stations as cards, each with a loaded thumbnail and a title; tapping a card
 * opens the radio screen through ActLauncherUtils with that station and the whole current
 * playlist.
 */
package com.fennetro.ringthreestudio.home.fm.hot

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

class RadioHotItemAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the list asks for its count or binds a row, or reading this lateinit
     * property throws.
     */
    lateinit var playlist: List<MusicBean>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_u_i_hot_radio, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            val musicBean = playlist[position]
            // App.instance must be set by this point, or the !! throws.
            ImageUtil.loadImage(App.instance!!, musicBean.thumbnail, iv_hot_radio)
            tv_hot_radio.text = musicBean.title

            rl_card_radio.setOnClickListener {
                // ArrayList(playlist) copies the list, so a later refresh that clears and refills
                // the shared tempList does not change what was passed.
                ActLauncherUtils.openRadioAct(iv_hot_radio.context, musicBean, ArrayList(playlist))

            }
        }


    }

    override fun getItemCount(): Int {
        return playlist.size
    }

    inner class ViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        var iv_hot_radio: ImageView = root.findViewById(R.id.iv_hot_radio)
        var tv_hot_radio: TextView = root.findViewById(R.id.tv_hot_radio)
        var rl_card_radio: ViewGroup = root.findViewById(R.id.rl_card_radio)
    }
}
