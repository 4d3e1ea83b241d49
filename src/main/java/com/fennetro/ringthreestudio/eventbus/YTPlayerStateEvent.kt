/*
 * Event value holding a state string, which may be null.
 */
package com.fennetro.ringthreestudio.eventbus

class YTPlayerStateEvent(//状态
    val state: String?
) {
}
