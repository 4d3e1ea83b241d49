/*
 * Declares Retrofit suspend calls for a search endpoint, each returning the raw response body as a
 * String for the caller to parse. The two GET calls take their query values and request headers as
 * arguments. getSearchNextPager instead fixes its headers on the annotation, takes only a key
 * query and posts a body.
 */
package com.fennetro.ringthreestudio.search.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {

    /**
     * With encoded = true, search and sp are sent exactly as given, so callers must URL-encode
     * them first; getSearchVideo lets Retrofit encode search_query itself.
     */
    @GET("results?")
    suspend fun getSearchList(@Query(value = "search_query", encoded = true) search: String,
                        @Query(value = "sp", encoded = true) sp: String,
                        @Query("pbj") pbj: String,
                        @Header("Connection") connection: String,
                        @Header("User-Agent") userAgent: String,
                        @Header("X-YouTube-Client-Name") clientName: String,
                        @Header("X-YouTube-Client-Version") clientVersion: String): Response<String>

    @GET("results?")
    suspend fun getSearchVideo(@Query("search_query") search: String,
                     @Query("pbj") pbj: String,
                     @Header("Connection") connection: String,
                     @Header("User-Agent") userAgent: String,
                     @Header("X-YouTube-Client-Name") clientName: String,
                     @Header("X-YouTube-Client-Version") clientVersion: String):  Response<String>


    @Headers(
            "Connection: Keep-Alive",
            "Host:www.youtube.com",
            "User-Agent: Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0",
            "X-YouTube-Client-Name: 1",
            "X-YouTube-Client-Version: 2.20200214.04.00"
    )
    @POST("search?")
    suspend fun getSearchNextPager(@Query("key") key: String,
                   @Body body:  RequestBody?): Response<String>
}
