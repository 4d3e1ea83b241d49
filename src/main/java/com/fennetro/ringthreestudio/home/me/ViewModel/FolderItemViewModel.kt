/*
 * Connects a folder screen to FolderItemRepository. Writes and deletions run in viewModelScope
 * coroutines, mostly on Dispatchers.IO, and reads come back as LiveData. Favorite operations first
 * look up the favorites folder through folderDao, then act on folderItemDao with that folder's id.
 * getMusicListById maps stored FolderItemBean rows back to MusicBean, the type addToFavorite
 * accepts.
 */
package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.home.me.data.FolderItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderItemViewModel(val repository: FolderItemRepository) : ViewModel() {

    /**
     * This suspends instead of launching, so the caller's coroutine picks the dispatcher. A null
     * folder makes it do nothing.
     */
    suspend fun addToPlaylist(folder: FolderBean?, music: FolderItemBean) {
        folder?.let { repository.addMusicToPlaylist(it, music) }
    }

    fun addToFavorite(music: MusicBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val folder = repository.folderDao.getFavFolder()
            // The row is built by position. The third argument is the current millisecond count as
            // a string. A null title is stored as the literal text "null", while other missing
            // strings become "".
            val item = FolderItemBean(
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
            // This runs after getFavFolder on the same IO coroutine, so the row carries the
            // favorites folder's id.
            repository.folderItemDao.addToFolder(item)
        }
    }

    fun deleteFromFavoriteFolderList(music: MusicBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val folder = repository.folderDao.getFavFolder()
            // A null video_id throws inside the coroutine, after the folder lookup has already
            // run.
            repository.folderItemDao.deleteFavoriteMusic(folder.id, music.video_id!!)
        }
    }

    fun deleteFromFolderList(folderId: Int, videoId: String) {
        // No dispatcher is given, so this starts on viewModelScope's main dispatcher, unlike the
        // favorite methods.
        viewModelScope.launch {
            repository.deleteFromPlaylist(videoId, folderId)
        }
    }

    /** The folder's videos, newest first, as MusicBeans. */
    fun getMusicListById(id: Int): LiveData<List<MusicBean>> =
        Transformations.map(repository.folderItemDao.getMusicListById(id)!!) { items ->
            items.orEmpty().filterNotNull().map {
                // A null list and null entries were already dropped, so each remaining row becomes
                // one MusicBean with only these eight fields copied.
                MusicBean(
                    video_id = it.mVideoId,
                    title = it.title,
                    thumbnail = it.thumbnail,
                    sub_title = it.mChannelTitle,
                    views = it.mViewCount,
                    duration = it.duration,
                    current_rank = it.mCurrentRanks,
                    previous_rank = it.mPreviousRanks
                )
            }
        }
}
