package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.home.me.data.FavoriteRadioRepository

import kotlinx.coroutines.launch

class FavoriteRadioViewModel(
    private val repository: FavoriteRadioRepository
) : ViewModel() {

    private val songs = MutableLiveData(ArrayList<Any>())

    /**
     * Fire-and-forget: the caller gets no result, and the work stops if the ViewModel is cleared.
     */
    fun deleteById(id: String) {
        viewModelScope.launch {
            repository.deleteById(id)
        }
    }

    fun insertFavradio(favoriteRadio: MusicBean) {
        viewModelScope.launch {
            repository.insertFavoriteRadio(favoriteRadio)
        }
    }

}
