/*
 * Binds MusicBean items into banner pages, showing each one's thumbnail, title and a shared update
 * time.
 */
package com.fennetro.ringthreestudio.home.discover.adapter.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.youth.banner.adapter.BannerAdapter

class DisBannerAdapter(val context: Context, val update_time: String?, val datas: MutableList<MusicBean>
) :
    BannerAdapter<MusicBean, DisBannerHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): DisBannerHolder {
        // parent!! throws if the banner passes a null parent.
        val view: View = LayoutInflater.from(parent!!.context).inflate(
            R.layout.dis_banner_image_layout,
            parent,
            false
        )
        return DisBannerHolder(view)
    }

    override fun onBindView(holder: DisBannerHolder?, data: MusicBean?, position: Int, size: Int) {
        // The item is read from datas by position, not from the data argument.
        var bean = datas[position]
        var thumbnail = bean.thumbnail
        if (thumbnail != null) {
            try {
                // Swap the size suffix after the last '=' for a 720x405 variant
                val index = thumbnail.lastIndexOf("=")
                if (index != -1) {
                    thumbnail = thumbnail.substring(0, index) + "=w720-h405-p-l90-rj"
                    // Writing the rewritten URL back into the bean keeps later binds consistent,
                    // and rebinding is stable since the same suffix is replaced again: "abc=w120"
                    // becomes "abc=w720-h405-p-l90-rj".
                    bean.thumbnail = thumbnail
                }
            } catch (e: Exception) {
            }
        }
        // A null thumbnail skips the rewrite and goes to Glide unchanged; the placeholder shows
        // while loading, and default_banner shows if loading fails.
        Glide.with(context).load(thumbnail)
            .placeholder(R.drawable.ic_album_cover)
            .error(R.drawable.default_banner)
            .centerCrop().into(holder!!.image)
        holder.tv_des.text = bean.title
        // Every page shows the same update_time string given to the constructor.
        holder.tv_update_time.text = update_time
    }
}
