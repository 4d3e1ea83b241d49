/*
 * Shows one country per row by reading the playlist title as a country code, which picks both a
 * flag drawable and a country name.
 */
package com.fennetro.ringthreestudio.act.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean

import java.util.Locale

class TopRanksAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.top_rank_item_layout) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as PlaylistBean

        val packageName = context.packageName
        val resources = context.getResources()
        // The flag is looked up by name at runtime, so a title of "US" needs a drawable named
        // flag_us.
        val drawableId = resources.getIdentifier("flag_" + data.title!!.lowercase(), "drawable", packageName)
        val view = holder.getView<ImageView>(R.id.iv_country)

        view.setImageResource(drawableId)

        // The name is given in the device's default locale, so "DE" reads as Germany in English.
        val country = Locale("", data.title!!).displayCountry
        holder.setText(R.id.tv_country, country)
    }

}
