/*
 * Event value holding the QueueType it applies to.
 */
package com.fennetro.ringthreestudio.eventbus

import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

class CloseService(val type: QueueType)
