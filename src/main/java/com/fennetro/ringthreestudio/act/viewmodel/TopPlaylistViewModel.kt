/*
 * Holds a top playlist. Its first page loads when a playlist string is set on mPlaylistLiveData,
 * and fetchNextPage appends later pages. All pages share one list inside the Resource held by
 * mTopPlaylistModuleData, which observers watch.
 */
package com.fennetro.ringthreestudio.act.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.TopPageInfoBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.data.repository.YTPlaylistRepo
import com.fennetro.ringthreestudio.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopPlaylistViewModel(val repo: YTPlaylistRepo) : ViewModel() {

    var mTopPageInfo: TopPageInfoBean = repo.pageInfoBean

    var mPlaylistLiveData = MutableLiveData<String>()

    /**
     * The switchMap result is cast to MutableLiveData so that fetchNextPage can set its value.
     */
    var mTopPlaylistModuleData = Transformations.switchMap(mPlaylistLiveData) {
        repo.getFirstPageInfo(it)
    } as MutableLiveData<Resource<List<MusicBean>>>

    fun fetchNextPage() {
        LogUtil.d("TopPlaylistViewModel", " fetchNextPages")
        viewModelScope.launch(Dispatchers.IO) {
            val newDataList = repo.getNextPageData()

            withContext(Dispatchers.Main) {
                (mTopPlaylistModuleData.value!!.data!! as MutableList<MusicBean>).addAll(newDataList)
                // Setting the same object again makes LiveData notify its observers of the grown
                // list.
                mTopPlaylistModuleData.value = mTopPlaylistModuleData.value

                LogUtil.d(
                    "TopPlaylistViewModel",
                    " total live data list size = "
                            + mTopPlaylistModuleData.value!!.data!!.size
                )
            }

        }
    }
}
