/*
 * Binds artist rows, each with a circular placeholder cover colored from the artist id, the artist
 * name, a rank number and an arrow comparing current and previous rank. placeholderCover builds
 * the cover drawable on each bind and hands it to Glide, which applies the circle crop. An adapter
 * built with hideRanks removes the rank area from every row.
 */
package com.fennetro.ringthreestudio.act.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.utils.AppMediaType
import com.fennetro.ringthreestudio.utils.CoverUtils

class ArtistListAdapter(val hideRanks: Boolean) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.artist_list_item) {

    /**
     * Items arrive as Any and are cast to ArtistBean, so any other item type throws, and a null id
     * throws at the placeholder call.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as ArtistBean
        val view = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(context)
            .load(placeholderCover(context, data.id!!, AppMediaType.ARTIST))
            .apply(RequestOptions.circleCropTransform())
            .into(view)

        holder.setText(R.id.tv_title, data.name)
        // The rank text is the position plus one, so the first row reads 1.
        holder.setText(R.id.tv_rank, (holder.bindingAdapterPosition + 1).toString())

        // A lower current rank than previous counts as a climb, so rank 3 after rank 7 shows the
        // up arrow. Equal ranks take the down arrow. A rank of zero or below on either side shows
        // the neutral icon.
        if (data.current_rank > 0 && data.previous_rank > 0) {
            if (data.current_rank < data.previous_rank) {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_up_10dp)
            } else {
                holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_down_10dp)
            }
        } else {
            holder.setImageResource(R.id.iv_rank, R.drawable.ic_rank_normal)
        }

        if (hideRanks) {
            holder.setGone(R.id.view_rank, true)
        }
    }

    // Placeholder whose background colors are picked from the id's hash, so each id keeps the same colors
    private fun placeholderCover(context: Context, id: String, mediaType: AppMediaType): Drawable {
        val hashCode = id.hashCode()
        val placeholderRes = when (mediaType) {
            AppMediaType.FOLDER -> R.drawable.placeholder_folder
            AppMediaType.ARTIST -> R.drawable.placeholder_artist
            AppMediaType.ALBUM -> R.drawable.placeholder_album
            else -> throw IllegalArgumentException("invalid source $mediaType")
        }
        // mutate gives this drawable its own state, so recoloring its background leaves other
        // placeholders from the same resource unchanged.
        val drawable = ContextCompat.getDrawable(context, placeholderRes)!!.mutate() as LayerDrawable
        val background = drawable.getDrawable(0) as GradientDrawable
        val colors = CoverUtils.COLORS
        // The abs is taken after the modulo, so a negative hash still lands in range: a hash of -7
        // with 5 colors gives index 2.
        background.setColors(colors[Math.abs(hashCode % colors.size)])
        return drawable
    }

}
