/*
 * Event value carrying one boolean, whether playback is active.
 */
package com.fennetro.ringthreestudio.eventbus

class MusicPlayingEvent(val isPlaying: Boolean)
