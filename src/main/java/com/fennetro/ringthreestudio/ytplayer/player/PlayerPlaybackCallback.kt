/*
 * Callbacks a player fires on error, playing, end, track change, ready, buffering and pause.
 */
package com.fennetro.ringthreestudio.ytplayer.player

interface PlayerPlaybackCallback<T> {
    fun onErrorCall()

    //播放状态变更回调
    fun onPlayingCall()

    // 播放结束回调
    fun onPlayEndCall()

    // 媒体播放变更回调
    fun onMediaChangeCall(track: T)

    fun onReadyCall()

    fun onBuffering()

    fun onPauseCall()
}
