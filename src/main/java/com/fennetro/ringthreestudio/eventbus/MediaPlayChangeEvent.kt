/*
 * Event value holding the QueueType whose playback changed.
 */
package com.fennetro.ringthreestudio.eventbus

import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

class MediaPlayChangeEvent(val type: QueueType)
