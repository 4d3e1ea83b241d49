package com.fennetro.ringthreestudio.data.remote

import com.fennetro.ringthreestudio.utils.SuperSp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class YTPlaylistRemoteDataSource constructor(private val ytPlaylistService: YTPlaylistService) : BaseDataSource() {

    // The playlist page as JSON (pbj=1)
    suspend fun getFirstPageData(playlistID: String) = getResult {
        ytPlaylistService.getFirstPageData(playlistID, "1")
    }

    /**
     * Posts the continuation token with the InnerTube key MainActivity stored; without a stored
     * key the request fails and the result is ERROR.
     */
    suspend fun getNextPageData(playlistID: String, token: String) = getResult {
        val key = SuperSp.sharedPreferences.getString("BASE_KEY2", null)!!
        val postBody =
            "{\n  \"context\": {\n    \"client\": {\n      \"hl\": \"en\",\n      \"gl\": \"US\",\n      \"clientName\": \"WEB\",\n      \"clientVersion\": \"2.20201105\",\n      \"utcOffsetMinutes\": 0\n    },\n    \"request\": {},\n    \"user\": {}\n  },\n  \"continuation\": \"" + token + "\"\n}"
        ytPlaylistService.getNextPageData(key, postBody.toRequestBody("application/json".toMediaTypeOrNull()))
    }
}
