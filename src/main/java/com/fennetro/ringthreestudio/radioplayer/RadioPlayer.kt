/*
 * Plays radio streams through ExoPlayer for the service and records each new station in the play
 * history. init must run before start, because start dereferences player without a check.
 * RadioPlayerListener, attached in init, turns the player's state changes into playbackCallback
 * calls. mCurrentRadio is the station last asked for, and it decides whether start reloads the
 * stream or only re-reports the state.
 */
package com.fennetro.ringthreestudio.radioplayer

import android.net.Uri

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.db.DBUserHelper
import com.fennetro.ringthreestudio.di.withAppServer
import com.fennetro.ringthreestudio.eventbus.MediaPlayChangeEvent
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.player.Playback
import com.fennetro.ringthreestudio.ytplayer.player.PlayerPlaybackCallback
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus

class RadioPlayer(
    val service: RadioPlayerService,
    val playbackCallback: PlayerPlaybackCallback<MusicBean>
) : Playback<MusicBean>() {

    /**
     * Also used as the log tag by RadioPlayerListener.
     */
    val TAG = "RPlayer"
    var mCurrentRadio: MusicBean? = null
    var player: SimpleExoPlayer? = null

    /**
     * Creates the ExoPlayer. Http(s) streams are fetched through the app's OkHttpClient (so the
     * network setting applies); other URIs (files, assets) through ExoPlayer's default sources.
     */
    fun init() {
        val client = OkHttpClient.Builder().withAppServer().build()
        val dataSourceFactory = DefaultDataSourceFactory(service, OkHttpStreamDataSource.Factory(client))
        player = SimpleExoPlayer.Builder(service)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        player!!.addListener(RadioPlayerListener(this))
    }

    fun start(music: MusicBean?) {
        // Posted on every call, before the same-station check, so subscribers hear of the radio
        // queue even when nothing reloads.
        EventBus.getDefault().post(MediaPlayChangeEvent(QueueType.RADIO))
        // Asking for the current station does not reload the stream, unless it failed; it only
        // re-reports the playing or paused state to the service.
        if (mCurrentRadio == music && player!!.playerError == null) {
            LogUtil.d(TAG, " same with last song")
            if (player!!.isPlaying)
                service.onPlayingCall()
            else
                service.onPauseCall()
            return
        }

        // A null station is stored here too, and the player is then left untouched because the
        // block below is skipped.
        mCurrentRadio = music

        try {
            if (mCurrentRadio != null) {
                // stop(true) resets the player so the previous station's media is dropped before
                // the new one is set.
                player?.stop(true)
                // video_id holds the stream address for a station. A null one throws here and is
                // reported through onErrorCall by the catch below.
                val uri = Uri.parse(mCurrentRadio?.video_id!!)
                LogUtil.d(TAG, " url  = ${mCurrentRadio?.video_id}")
                player!!.setMediaItem(MediaItem.fromUri(uri))
                player!!.prepare()
                player!!.playWhenReady = true
                // The history update runs in a coroutine. Any existing entry with the same
                // video_id is deleted first, so the insert leaves a single entry for the station.
                CoroutineScope(Dispatchers.Main).launch {
                    if (DBUserHelper.musicInPlayHistory(mCurrentRadio!!) > 0) {
                        DBUserHelper.deletePlayHistoryById(mCurrentRadio!!.video_id!!)
                    }
                    DBUserHelper.insertPlayHistory(2, mCurrentRadio!!)
                }
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "error=" + e.message)
            playbackCallback.onErrorCall()
        }
    }
}
