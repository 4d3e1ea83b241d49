/*
 * Event type whose constructor takes a status integer, stored as no property.
 */
package com.fennetro.ringthreestudio.eventbus

class WatchReceiverEvent(status: Int)
