/*
 * Exposes discover chart data that reloads each time a country code is posted.
 */
package com.fennetro.ringthreestudio.home.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.fennetro.ringthreestudio.bean.DiscoverBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.data.repository.YTChartsRepo

class DiscoverViewModel constructor(
    val ytChartsRepo: YTChartsRepo
) : ViewModel() {
    val countryCode = MutableLiveData<String>()

    /**
     * switchMap starts a new repository call for every countryCode value, but t is ignored, so the
     * code itself is never passed to the repository.
     */
    var data: LiveData<Resource<DiscoverBean>> =
        Transformations.switchMap(countryCode) { t ->
            ytChartsRepo.getTopChartsData()
        }
}
