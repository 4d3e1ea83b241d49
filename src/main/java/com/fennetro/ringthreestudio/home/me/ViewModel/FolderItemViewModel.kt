package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.home.me.data.FolderItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderItemViewModel(val repository: FolderItemRepository) : ViewModel() {

    fun addToPlaylist(folder: FolderBean?, music: FolderItemBean) {
        viewModelScope.launch {
            repository.addMusicToPlaylist(folder, music)
        }
    }

    fun addToFavorite(music: MusicBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Favorite items always go into the folder that getFavFolder returns, and that
            // folder's id is stored in the new item.
            val folder = repository.folderDao.getFavFolder()
            // A missing title is stored as the literal text "null", not as an empty string. The
            // third field is the current millisecond count as text.
            val music = FolderItemBean(
                music.title ?: "null",
                music.thumbnail ?: "",
                System.currentTimeMillis().toString(),
                "",
                "",
                "",
                music.views ?: "",
                music.sub_title ?: "",
                "",
                folder.id,
                music.video_id ?: "",
                music.duration,
                "",
                music.current_rank,
                music.previous_rank,
                ""
            )
            repository.folderItemDao.addToFolder(music)
        }
    }

    fun deleteFromFavoriteFoldList(music: MusicBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val folder = repository.folderDao.getFavFolder()
            // video_id must be set. A null value throws inside this coroutine, and the delete
            // never runs.
            repository.folderItemDao?.deleteFavoriteMusic(folder.id, music.video_id!!)
        }
    }

    fun deleteFromFoldList(f_id: Int, m_id: String) {
        viewModelScope.launch {
            // The repository takes the song id first and the folder id second, the reverse of this
            // method's parameters.
            repository.DeleteFromPlaylist(m_id, f_id)
        }
    }


}
