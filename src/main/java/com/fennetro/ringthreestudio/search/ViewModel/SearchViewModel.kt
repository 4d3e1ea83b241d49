/*
 * Keeps two search queries as LiveData and maps each through switchMap to the repository's result
 * for its latest value, so setting a new query swaps the observed result. listScrolled asks the
 * repository for more results near the list's end.
 */
package com.fennetro.ringthreestudio.search.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.fennetro.ringthreestudio.search.data.SearchRepository

class SearchViewModel(private val repository: SearchRepository) : ViewModel() {

    var queryVideoLiveData = MutableLiveData<String>()
    var repoResult =
        Transformations.switchMap(queryVideoLiveData) {
            repository.searchVideo(it)
        }
    var queryVideoListLiveData = MutableLiveData<String>()
    val videoListResult =
        Transformations.switchMap(queryVideoListLiveData) {
            repository.searchVideoList(it)
        }

    var search_type = ""
    fun listScrolled(visibleItemCount: Int, lastVisibleItemPosition: Int, totalItemCount: Int) {
        // For example, 10 visible items, last visible position 40 and 55 total gives 55 >= 55, so
        // more are requested.
        if (visibleItemCount + lastVisibleItemPosition + 5 >= totalItemCount) {
            var search_key = queryVideoLiveData.value
            if (search_key == null) {
                search_key = queryVideoListLiveData.value


            }
            // The video query wins; the video-list query is used only when it is null, and nothing
            // is requested if both are null.
            search_key?.let { repository.requestMore(it, search_type) }

        }
    }
}
