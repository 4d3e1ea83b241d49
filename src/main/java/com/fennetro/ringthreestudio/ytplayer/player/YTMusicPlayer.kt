/*
 * Keeps one current MusicBean and drives the page with script strings without waiting for them, so
 * isPlaying changes only when a report event arrives. start() and play() both end in
 * realStartPlay(), which loads the video, tells the callback the media changed and rewrites the
 * play history in a coroutine on the main thread. The handlers below fire only while this object
 * is registered with EventBus. player and mWindowHelper stay null until set from outside.
 */
package com.fennetro.ringthreestudio.ytplayer.player

import android.webkit.WebView

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.db.DBUserHelper
import com.fennetro.ringthreestudio.eventbus.MediaPlayChangeEvent
import com.fennetro.ringthreestudio.eventbus.PinWindowEvent
import com.fennetro.ringthreestudio.eventbus.YTPlayerSizeChange
import com.fennetro.ringthreestudio.eventbus.YTPlayerStateEvent
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.fennetro.ringthreestudio.ytplayer.ui.YTWindowHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Video playback through the WebView page assets/yt_player.html (the service creates the WebView
 * and puts it in the floating window). The page's functions loadVideo/play/pause/stop/seekTo are
 * called from here; its reports come back through JSInterface as YTPlayerStateEvent, which this
 * class maps to the callback. isPlaying follows the page's reports only.
 */
class YTMusicPlayer(
    val service: YTMusicService,
    val playbackCallback: PlayerPlaybackCallback<MusicBean>
) : Playback<MusicBean>() {

    val TAG = "YTPlayer"
    var player: WebView? = null
    var mWindowHelper: YTWindowHelper? = null
    var mCurrentMusic: MusicBean? = null
    var isPlaying = false

    /**
     * Makes the bean the queue's current item and plays it. Like RadioPlayer, every call posts
     * the YT change event, which pauses the radio.
     */
    fun start(music: MusicBean) {
        // Posted before the queue changes, so other sources pause before the video loads.
        EventBus.getDefault().post(MediaPlayChangeEvent(QueueType.YT))
        QueueSingleton.getInstance(QueueType.YT).add(music)
        // mCurrentMusic is read back from the queue rather than taken from the argument, so the
        // queue decides what plays.
        mCurrentMusic = QueueSingleton.getInstance(QueueType.YT).getCurrent()
        realStartPlay()
    }

    /**
     * Loads mCurrentMusic into the page. A page that is not ready yet ignores the call; the ready
     * report then loads mCurrentMusic again.
     */
    fun realStartPlay() {
        // With no current item, nothing is loaded and no callback fires.
        val music = mCurrentMusic ?: return
        LogUtil.d(TAG, "realStartPlay ${music.title}")
        loadCurrent()
        playbackCallback.onMediaChangeCall(music)
        // A new scope is made for each call and is never cancelled here.
        CoroutineScope(Dispatchers.Main).launch {
            // As for radio: an older history row of this video is replaced, here with type 1.
            if (DBUserHelper.musicInPlayHistory(music) > 0) {
                // Needs a non-null video_id to delete the older row.
                DBUserHelper.deletePlayHistoryById(music.video_id!!)
            }
            DBUserHelper.insertPlayHistory(1, music)
        }
    }

    private fun loadCurrent() {
        // With video_id abc the page receives loadVideo('abc'); the id is placed between single
        // quotes as it is.
        mCurrentMusic?.let { callPage("loadVideo('${it.video_id}')") }
    }

    /**
     * With nothing loaded yet (e.g. a queue restored at start-up), the queue's current item is
     * started instead.
     */
    fun play() {
        if (mCurrentMusic == null) {
            mCurrentMusic = QueueSingleton.getInstance(QueueType.YT).getCurrent()
            realStartPlay()
            return
        }
        // Otherwise the loaded video resumes; isPlaying turns true only on the page's playing
        // report.
        callPage("play()")
    }

    fun pause() {
        // isPlaying stays as it is until the page reports the pause.
        callPage("pause()")
    }

    fun stop() {
        // Unlike pause, stop clears both flags at once rather than waiting for a report.
        callPage("stop()")
        isPlaying = false
        mCurrentMusic?.is_playing = false
    }

    private fun callPage(script: String) {
        // The script's result is not read, and with no WebView the call is dropped.
        // evaluateJavascript must run on the main thread, so its callers must too.
        player?.evaluateJavascript(script, null)
    }

    /**
     * States as JSInterface posts them: 10 ready, 1 playing, 2 paused, 3 buffering, 0 ended,
     * 9 error; -1 (unstarted) and 5 (cued) change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleState(event: YTPlayerStateEvent) {
        LogUtil.d(TAG, "state = ${event.state}")
        when (event.state) {
            "10" -> {
                // onReadyCall comes before the reload; with no current item only the callback
                // fires.
                playbackCallback.onReadyCall()
                loadCurrent()
            }
            "1" -> {
                updatePlaying(true)
                playbackCallback.onPlayingCall()
            }
            "2" -> {
                updatePlaying(false)
                playbackCallback.onPauseCall()
            }
            "3" -> playbackCallback.onBuffering()
            "0" -> {
                // Ending and errors both clear the playing state; what plays next is left to the
                // callback. Any value not listed is ignored.
                updatePlaying(false)
                playbackCallback.onPlayEndCall()
            }
            "9" -> {
                updatePlaying(false)
                playbackCallback.onErrorCall()
            }
        }
    }

    private fun updatePlaying(playing: Boolean) {
        isPlaying = playing
        // The bean's is_playing mirrors isPlaying, so anything holding the same bean sees the
        // current state.
        mCurrentMusic?.is_playing = playing
    }

    /**
     * YTPlayerAct pins the window while it is in front: a pinned window neither moves nor opens
     * the player screen on a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePin(event: PinWindowEvent) {
        // With no window helper, the event has no effect.
        mWindowHelper?.isFixedWindow = event.fix
    }

    /**
     * The size preset changed in Settings: the window takes the new size at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSizeChange(event: YTPlayerSizeChange) {
        // Inside run, return leaves handleSizeChange when no params exist yet. The window is
        // updated only while the small layout has a parent, since updateViewLayout throws for a
        // view the window manager does not hold.
        mWindowHelper?.run {
            val params = mSmallPlayerParams ?: return
            setPlayerSize(params)
            if (mSmallLayout?.parent != null) {
                mWindowManager?.updateViewLayout(mSmallLayout, params)
            }
        }
    }

    /**
     * Starting another source (the radio) pauses the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMediaChange(event: MediaPlayChangeEvent) {
        // YT events come from start() itself and are ignored, so starting a video never pauses it.
        if (event.type != QueueType.YT) {
            pause()
        }
    }
}
