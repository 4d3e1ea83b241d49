/*
 * Event value pairing a QueueType with an integer status code.
 */
package com.fennetro.ringthreestudio.eventbus

import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

class MusicEvent(val type: QueueType, val status: Int)
