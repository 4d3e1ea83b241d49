package com.fennetro.ringthreestudio.ytplayer.queue

/**
 * NULL queues are not shared between getInstance calls.
 */
enum class QueueType {
    YT, RADIO, LOCAL, NULL
}
