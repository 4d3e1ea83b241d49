/*
 * Backs the search history screen. hisList mirrors the stored history through the DAO's flow,
 * while insertHis and deleteAllHis write through the repository in coroutines. Their effects reach
 * the UI only through that flow, never through a return value.
 */
package com.fennetro.ringthreestudio.search.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fennetro.ringthreestudio.bean.SearchHisBean
import com.fennetro.ringthreestudio.search.data.SearchHisRepository
import kotlinx.coroutines.launch

class SearchDefaultViewModel(private val repository: SearchHisRepository) : ViewModel(){
    var list = MutableLiveData<ArrayList<String>>(ArrayList())
    /**
     * Emits again whenever the stored history changes, so the UI needs no manual refresh.
     */
    val hisList: LiveData<List<SearchHisBean>> = repository.searchHisDao.getAllSearchHis().asLiveData()

    fun insertHis(key: String) {
        // Writes run in viewModelScope and are cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            // Each call stores a new SearchHisBean built from the key; this class does not filter
            // keys.
            repository.insert(SearchHisBean(key))

        }
    }
    /**
     * Once the rows are gone, hisList emits the emptied history.
     */
    fun deleteAllHis() {
        viewModelScope.launch {
            repository.deleteAll()
        }
    }

}
