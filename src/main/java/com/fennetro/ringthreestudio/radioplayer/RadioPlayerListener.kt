/*
 * Relays ExoPlayer events for a RadioPlayer to its playbackCallback: playing or paused, buffering,
 * ready and errors.
 */
package com.fennetro.ringthreestudio.radioplayer

import com.fennetro.ringthreestudio.eventbus.MediaPlayChangeEvent
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

import org.greenrobot.eventbus.EventBus

class RadioPlayerListener(private val radioPlayer: RadioPlayer) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Starting to play also announces the radio queue, as start does. Stopping for any reason,
        // including buffering or the end of a stream, is reported as a pause.
        if (isPlaying) {
            radioPlayer.playbackCallback.onPlayingCall()
            EventBus.getDefault().post(MediaPlayChangeEvent(QueueType.RADIO))
        } else {
            radioPlayer.playbackCallback.onPauseCall()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        LogUtil.d(radioPlayer.TAG, "playbackState =  $state")
        // STATE_IDLE and STATE_ENDED reach no callback and are only logged.
        if (state == Player.STATE_BUFFERING) {
            radioPlayer.playbackCallback.onBuffering()
        }
        if (state == Player.STATE_READY)
            radioPlayer.playbackCallback.onReadyCall()
    }

    // A stream that cannot be played reaches the callback's error (the screen's toast).
    override fun onPlayerError(error: ExoPlaybackException) {
        radioPlayer.playbackCallback.onErrorCall()
    }
}
