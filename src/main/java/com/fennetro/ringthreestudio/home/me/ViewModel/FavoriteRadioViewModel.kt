/*
 * Exposes favorite radio entries from the repository's DAO as MusicBean lists and runs deletes and
 * inserts in viewModelScope, so they are cancelled when the view model is cleared. Each emission
 * from the DAO's LiveData is mapped into new MusicBean objects. Writes return nothing, so callers
 * see their effect only through allFavoriteRadio.
 */
package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.extensions.convertBy
import com.fennetro.ringthreestudio.home.me.data.FavoriteRadioRepository

import kotlinx.coroutines.launch

class FavoriteRadioViewModel(
    val repository: FavoriteRadioRepository
) : ViewModel() {

    private val songs = MutableLiveData(ArrayList<Any>())

    val allFavoriteRadio: LiveData<List<MusicBean>> =
        Transformations.map(repository.favoriteRadioDao.getAllFavoriteRadio()) { list ->
            list.map { MusicBean().apply { convertBy(it, this) } }
        }

    fun deleteById(id: String) {
        viewModelScope.launch {
            repository.deleteById(id)
        }
    }

    fun insertFavRadio(favoriteRadio: MusicBean) {
        viewModelScope.launch {
            repository.insertFavoriteRadio(favoriteRadio)
        }
    }

}
