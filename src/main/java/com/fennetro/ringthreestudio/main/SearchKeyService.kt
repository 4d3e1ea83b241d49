/*
 * Retrofit interface for a search GET on the results path; the converted reply arrives as an
 * RxJava Observable of String.
 */
package com.fennetro.ringthreestudio.main

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchKeyService {

    /**
     * The query is sent as the search_query parameter.
     */
    @GET("results?")
    fun getSearchKey(@Query("search_query") query: String): Observable<String>

}
