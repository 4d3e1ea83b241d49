/*
 * Retrofit interface for playlist pages: the first page by GET with list and pbj queries, later
 * pages by POST with a key and body, both returned as raw strings.
 */
package com.fennetro.ringthreestudio.data.remote

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface YTPlaylistService {
  /**
   * An absolute URL here overrides the Retrofit base URL.
   */
  @GET("https://www.youtube.com/playlist")
  suspend fun getFirstPageData(
    @Query("list") listId: String,
    @Query("pbj") pbj: String
  ): Response<String>

  @POST("https://www.youtube.com/youtubei/v1/browse")
  suspend fun getNextPageData(
    @Query("key") key: String,
    @Body postBody: RequestBody
  ): Response<String>
}
