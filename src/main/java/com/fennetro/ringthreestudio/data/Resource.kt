/*
 * Pairs a status with optional data and a message; loading() makes a LOADING value with a fixed
 * message.
 */
package com.fennetro.ringthreestudio.data

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
    companion object {
        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data, "loading data...")
    }
}
