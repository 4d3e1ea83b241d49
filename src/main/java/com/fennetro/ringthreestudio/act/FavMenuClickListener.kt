/*
 * Handles clicks in the artist screen's favourite popup, using the activity's current artist and
 * its mFavSingerModel.
 */
package com.fennetro.ringthreestudio.act

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.fennetro.ringthreestudio.R

/**
 * The favourite menu of the artist screen: add_fav stores the artist as a favourite singer,
 * remove_fav deletes it by name.
 */
class FavMenuClickListener(val activity: ArtistDetailAct, val popupMenu: PopupMenu) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no artist loaded, the click is left unhandled and the menu stays open.
        val artist = activity.mArtistBean ?: return false
        when (item.itemId) {
            R.id.add_fav -> activity.mFavSingerModel.insert(artist, IgnoringInsertCallBack())
            // The artist's name must be non-null here; !! throws otherwise.
            R.id.remove_fav -> activity.mFavSingerModel.deleteByName(artist.name!!, IgnoringDeleteCallBack())
            else -> return false
        }
        // Dismissed as soon as the request is made; the callbacks ignore its outcome.
        popupMenu.dismiss()
        return true
    }
}
