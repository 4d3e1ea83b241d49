package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennetro.ringthreestudio.bean.FavFolder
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


    fun createOnlineFolder(playlist: PlaylistBean) {

        // A playlist without views (charts, genres, search results) is stored with "". Title,
        // thumbnail and playlistId must be non-null. The !! checks throw on the caller's thread,
        // before any coroutine starts.
        (playlist.views ?: "").let {
            // mDate is the current millisecond count, so two folders built in the same
            // millisecond share it.
            FolderBean(
                folder_name = playlist.title!!,
                folder_type = "net",
                thumbnail_path = playlist.thumbnail!!,
                thumbnail_type = 1,
                thumbnail = playlist.thumbnail,
                count_net = playlist.count,
                views = it,
                mDate = System.currentTimeMillis().toString(),
                playlistId = playlist.playlistId!!
            )
        }?.let {
            viewModelScope.launch {
                repository.createFolder(it)
            }
        }
    }




    fun createOnlineFolderPro(playlist: PlaylistBean) {

        // Same rules as createOnlineFolder; only the type differs, "pro" instead of "net".
        playlist.views?.let {
            FolderBean(
                folder_name = playlist.title!!,
                folder_type = "pro",
                thumbnail_path = playlist.thumbnail!!,
                thumbnail_type = 1,
                thumbnail = playlist.thumbnail,
                count_net = playlist.count,
                views = it,
                mDate = System.currentTimeMillis().toString(),
                playlistId = playlist.playlistId!!
            )
        }?.let {
            viewModelScope.launch {
                repository.createFolder(it)
            }
        }
    }

    /** The folders stored under this name: a followed playlist is one of them. */
    fun queryFavFolder(name: String) = repository.folderDao.queryFavFolder(name)

    fun deleteFavFolder(name: String) {
        viewModelScope.launch {
            repository.deleteFolderByName(name)
        }
    }

    /** Follows a playlist: it is stored as a "pro" folder under its name. */
    fun insertFavFolder(folder: FavFolder) {
        viewModelScope.launch {
            repository.createFolder(
                FolderBean(
                    folder_name = folder.name ?: "",
                    folder_type = "pro",
                    mDate = System.currentTimeMillis().toString(),
                    playlistId = folder.playlistId ?: ""
                )
            )
        }
    }
}
