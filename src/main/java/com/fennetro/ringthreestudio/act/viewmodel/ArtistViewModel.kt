/*
 * Loads artist info on demand: each ArtistBean set on beanLiveData switches artistData to the
 * repository's LiveData for that artist and drops the previous one.
 */
package com.fennetro.ringthreestudio.act.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.data.repository.YTChartsRepo

class ArtistViewModel(val repo: YTChartsRepo) : ViewModel() {

    val beanLiveData = MutableLiveData<ArtistBean>()

    val artistData = Transformations.switchMap(beanLiveData) {
      repo.getArtistInfoData(it)
    }

}
