/*
 * Lists the three playback orders: loop the list, repeat one track, or shuffle.
 */
package com.fennetro.ringthreestudio.ytplayer.config

enum class PlayMode {
    LOOP_LIST,
    LOOP_ONE,
    SHUFFLE
}
