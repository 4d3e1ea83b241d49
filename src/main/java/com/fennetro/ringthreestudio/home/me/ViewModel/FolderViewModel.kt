package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.home.me.data.FolderRepository
import kotlinx.coroutines.launch

class FolderViewModel(val repository: FolderRepository) : ViewModel() {


    fun deleteFolderByPlaylistId(playlistId: String){
        viewModelScope.launch {
            repository.deletePlaylist(playlistId)
        }
    }

    fun deleteFolder(folderIds: ArrayList<Int>) {
        viewModelScope.launch {
            repository.deleteFolder(folderIds)
        }
    }

    fun createUserFolder(folder: FolderBean) {
        viewModelScope.launch {
            repository.createFolder(folder)
        }
    }


    fun createOnlineFolder(song: PlaylistBean) {

        // Nothing is created when views is null. Otherwise title, thumbnail and playlistId must be
        // non-null. The !! checks throw on the caller's thread, before any coroutine starts.
        song.views?.let {
            // supplierId is the current millisecond count, so two folders built in the same
            // millisecond share it.
            FolderBean(
                playlist_name = song.title!!,
                type = "net",
                created_at = song.thumbnail!!,
                is_folder = 1,
                cover_url = song.thumbnail,
                count = song.count,
                views = it,
                supplierId = System.currentTimeMillis().toString(),
                playlistId = song.playlistId!!
            )
        }?.let {
            viewModelScope.launch {
                repository.createFolder(it)
            }
        }
    }




    fun createOnlineFolderPro(song: PlaylistBean) {

        // Same rules as createOnlineFolder; only the type differs, "pro" instead of "net".
        song.views?.let {
            FolderBean(
                playlist_name = song.title!!,
                type = "pro",
                created_at = song.thumbnail!!,
                is_folder = 1,
                cover_url = song.thumbnail,
                count = song.count,
                views = it,
                supplierId = System.currentTimeMillis().toString(),
                playlistId = song.playlistId!!
            )
        }?.let {
            viewModelScope.launch {
                repository.createFolder(it)
            }
        }
    }
}
