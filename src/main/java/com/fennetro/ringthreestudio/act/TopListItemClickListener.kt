package com.fennetro.ringthreestudio.act

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fennetro.ringthreestudio.base.BaseVMActivity
import java.util.Locale

/**
 * Item click handler shared by the top artist, genre and ranking lists; [type] selects which one.
 */
class TopListItemClickListener(val activity: BaseVMActivity<*>, val type: Int) : OnItemClickListener {

    /**
     * type picks the host: 0 needs TopArtistListAct, 1 TopGenresListAct, anything else
     * TopRankingAct; a mismatched activity throws ClassCastException.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val act = activity as TopArtistListAct
                ArtistDetailAct.startActivity(act, act.mArtistList[position])
            }
            1 -> {
                val act = activity as TopGenresListAct
                TopVideoListAct.startActivityForPlaylistID(act, act.mGenresList[position])
            }
            else -> {
                val act = activity as TopRankingAct
                val bean = act.countryList[position].copy()
                // The title holds a country code; show the country's display name instead
                val title = bean.title!!
                // An empty language with a region code gives the country name in the default
                // locale, e.g. "DE" becomes "Germany" in English.
                val displayCountry = Locale("", title).displayCountry
                // A copy is renamed, so countryList keeps the code for the next tap.
                bean.title = displayCountry
                TopVideoListAct.startActivityForPlaylistID(act, bean)
            }
        }
    }
}
