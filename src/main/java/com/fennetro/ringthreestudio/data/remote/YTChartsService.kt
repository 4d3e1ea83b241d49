/*
 * Retrofit interface that POSTs to youtubei/v1/browse, with the params map sent as query
 * parameters and the prebuilt body sent unchanged.
 */
package com.fennetro.ringthreestudio.data.remote

import com.fennetro.ringthreestudio.bean.ytcharts.YTChartsRootBean
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface YTChartsService {
    @POST("youtubei/v1/browse")
    suspend fun getChartsData(
        @QueryMap params: HashMap<String, String>,
        @Body postBody: RequestBody
    ): Response<YTChartsRootBean>
}
