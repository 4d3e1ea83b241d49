/*
 * Gives the UI favorite singers as a mapped LiveData of ArtistBean and offers a direct name query.
 * It also offers delete and insert calls that report through a DBCallBack. Writes are launched on
 * the main dispatcher in viewModelScope, so each callback runs on the main thread after the
 * repository call returns, and it is dropped if the view model is cleared first.
 */
package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.db.DBCallBack
import com.fennetro.ringthreestudio.extensions.convertBy
import com.fennetro.ringthreestudio.home.me.data.FavoriteSingerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteSingerViewModel(
    private val repository: FavoriteSingerRepository
) : ViewModel() {

    val allFavoriteSinger: LiveData<List<ArtistBean>> =
        Transformations.map(repository.favoriteSingerDao.getAllFavoriteSinger()) { list ->
            list.map { ArtistBean().apply { convertBy(this, it) } }
        }

    fun getFavoriteSingerByName(name: String) = repository.favoriteSingerDao.queryFavoriteSingerByName(name)

    fun deleteByName(name: String, response: DBCallBack) {
        viewModelScope.launch(Dispatchers.Main) {
            val deleteCount = repository.deleteByName(name)
            // A count of zero means no row matched the name, and that is reported as an error.
            if (deleteCount != 0) {
                response.success()
            } else {
                response.error()
            }
        }
    }

    fun insert(singer: ArtistBean, response: DBCallBack) {
        viewModelScope.launch(Dispatchers.Main) {
            val rowId = repository.insertFavoriteSinger(singer)
            // Only a row id of -1 counts as a failed insert, and every other value, zero included,
            // calls success.
            if (rowId != -1L) {
                response.success()
            } else {
                response.error()
            }
        }

    }

}
