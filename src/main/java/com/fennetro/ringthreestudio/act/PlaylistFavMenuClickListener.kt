/*
 * Handles clicks in an online playlist's favourite popup, using the screen's current playlist and
 * its mFoldViewModel.
 */
package com.fennetro.ringthreestudio.act

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.fennetro.ringthreestudio.R

/**
 * The favourite menu of an online playlist: add_fav stores the playlist as a "net" folder,
 * remove_fav deletes the folder of its playlist id.
 */
class PlaylistFavMenuClickListener(val activity: TopVideoListAct, val popupMenu: PopupMenu) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no playlist yet, the click goes unhandled and the menu stays open.
        val playlist = activity.mPlaylistBean ?: return false
        when (item.itemId) {
            R.id.add_fav -> activity.mFoldViewModel.createOnlineFolder(playlist)
            // playlistId must be non-null here; !! throws otherwise.
            R.id.remove_fav -> activity.mFoldViewModel.deleteFolderByPlaylistId(playlist.playlistId!!)
            else -> return false
        }
        // Dismissed once the folder call has been made.
        popupMenu.dismiss()
        return true
    }
}
