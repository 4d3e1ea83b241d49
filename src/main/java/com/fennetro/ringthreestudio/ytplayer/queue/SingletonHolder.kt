package com.fennetro.ringthreestudio.ytplayer.queue

/**
 * Lazily builds a single instance from the first argument given; later arguments are ignored.
 */
open class SingletonHolder<out T, in A>(private val constructor: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: constructor(arg).also { instance = it }
        }
}
