package com.fennetro.ringthreestudio.data.remote

import com.fennetro.ringthreestudio.data.Resource
import kotlinx.coroutines.CancellationException
import retrofit2.Response

abstract class BaseDataSource {

    // Runs the request and wraps its outcome, turning failures and empty bodies into an ERROR resource
    suspend fun <T> getResult(function: suspend () -> Response<T>): Resource<T> {
        try {
            val response = function()
            if (response.isSuccessful) {
                // A successful response with a null body falls through to the ERROR result below.
                response.body()?.also {
                    return Resource(Resource.Status.SUCCESS, it, "load data success")
                }
            }
            return Resource(Resource.Status.ERROR, null,
                "Network call has failed for a following reason:  ${response.code()} ${response.message()}")
        } catch (e: Exception) {
            // A cancelled caller is not a network failure: the cancellation goes on up.
            if (e is CancellationException) throw e
            return Resource(Resource.Status.ERROR, null,
                "Network call has failed for a following reason: ${e.message ?: e.toString()}")
        }
    }
}
