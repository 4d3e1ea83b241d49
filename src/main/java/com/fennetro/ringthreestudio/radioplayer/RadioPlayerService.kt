/*
 * Runs radio playback as a service that is both bound and started. It owns a RadioPlayer created
 * in onCreate and acts as that player's callback, so each player state change becomes a MusicEvent
 * on the default EventBus and usually refreshes the RadioNotification. onStartCommand starts the
 * current item of the RADIO queue in QueueSingleton and then handles the notification button
 * actions, which arrive as intents. When a MediaPlayChangeEvent names another queue type, this
 * player pauses. onDestroy unregisters from the bus, releases the player and saves the radio
 * queue.
 */
package com.fennetro.ringthreestudio.radioplayer

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.eventbus.CloseService
import com.fennetro.ringthreestudio.eventbus.MediaPlayChangeEvent
import com.fennetro.ringthreestudio.eventbus.MusicEvent
import com.fennetro.ringthreestudio.radioplayer.notification.RadioNotification
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.player.PlayerPlaybackCallback
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RadioPlayerService : Service(), PlayerPlaybackCallback<MusicBean> {
    /**
     * Every client gets the same binder. RadioBinder.getService hands back this service instance,
     * so bound callers call playOrPause, playNext and the rest directly.
     */
    private val binder = RadioBinder()
    /**
     * Set in onCreate. Its player is set to null in onDestroy, so code here reaches it through ?.
     * chains.
     */
    var radioPlayer: RadioPlayer? = null

    val TAG = "RadioPlayerService"

    inner class RadioBinder: Binder() {
        fun getService(): RadioPlayerService = this@RadioPlayerService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "onCreate ")
        // The registration must happen here, because handleMediaChange receives events only while
        // registered. It is undone in onDestroy.
        EventBus.getDefault().register(this)
        // The service is passed in twice. As a PlayerPlaybackCallback<MusicBean>, it is what
        // receives the callbacks below.
        radioPlayer = RadioPlayer(this,this)
        radioPlayer!!.init()
        // uiHandler and radioNotification are lateinit, so they must be assigned before
        // onStartCommand or a player callback reaches radioNotification.update(). The notification
        // also needs init(this) first, because update() reads the service through it.
        uiHandler = Handler(Looper.getMainLooper())
        radioNotification = RadioNotification()
        radioNotification.init(this)
    }

    override fun onReadyCall() {

    }

    override fun onBuffering() {
        // Unlike the other state callbacks, buffering posts its event but leaves the notification
        // as it is.
        LogUtil.d(TAG, "onBuffering ")
        // 291: buffering
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 291))
    }

    override fun onPlayingCall() {
        LogUtil.d(TAG, "onPlayingCall ")
        // 292: playing
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 292))
        radioNotification.update()
    }

    override fun onErrorCall() {
        LogUtil.d(TAG, "onErrorCall ")
        // 294: error
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 294))
        radioNotification.update()
    }

    override fun onPauseCall() {
        LogUtil.d(TAG, "onPauseCall ")
        // 293: paused
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 293))
        radioNotification.update()
    }

    override fun onPlayEndCall() {

    }

    override fun onMediaChangeCall(media: MusicBean) {
        // Posts the same 295 code that playNext and playPrevious post themselves.
        LogUtil.d(TAG, "onMediaChangeCall ")
        // 295: media changed
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 295))
        radioNotification.update()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command runs these lines first, including the notification button intents.
        // They start the current RADIO item and refresh the notification, and only then is the
        // action handled. A null current item is passed to start unchanged.
        val bean = QueueSingleton.getInstance(QueueType.RADIO).current
        LogUtil.d(TAG, "onStartCommand name = "+bean?.title)
        radioPlayer?.start(bean)
        radioNotification.update()
        if (intent != null && intent.action != null) {
            val action = intent.action
            LogUtil.d(TAG, " handleAction  action = " + action)
            // The action strings must match those that RadioNotification.linkButtons puts into its
            // PendingIntents. Unknown actions do nothing beyond the start above.
            when (action) {
                "ACTION_NOTI_PRE_VIDEO" -> playPrevious()
                "ACTION_NOTI_NEXT_VIDEO" -> playNext()
                "ACTION_NOTI_PLAY_AND_PAUSE_VIDEO" -> playOrPause()
                "ACTION_NOTI_CLOSE_SERVICE" -> {
                    EventBus.getDefault().post(CloseService(QueueType.RADIO))
                    radioPlayer?.player?.playWhenReady = false
                    radioPlayer?.player?.stop()
                    // remove the notification and leave the foreground state
                    LogUtil.d(radioNotification.TAG, " stop Notification")
                    // With stopped set to true, a RadioNotificationTarget whose cover load
                    // finishes later edits its views but returns before posting. This lasts until
                    // the next update() resets the flag.
                    radioNotification.is_first = false
                    radioNotification.stopped = true
                    radioNotification.service.stopForeground(true)
                    radioNotification.notificationManagerCompat.cancel(radioNotification.NOTIFICATION_ID)
                    stopSelf()
                    YTPlayerUtils.saveAllRadioQueue()
                    LogUtil.d(TAG,"quitService")
                }
                else -> {}
            }
        }
        // If the system kills the service, it does not recreate it.
        return START_NOT_STICKY
    }

    /**
     * RadioNotification.update reads the current item from here. A null result makes update return
     * without building anything.
     */
    fun getCurrentVideo(): MusicBean? {
        LogUtil.d(TAG, " queue sigle = "+QueueSingleton.getInstance(QueueType.RADIO)+"===="+QueueSingleton.getInstance(QueueType.YT))
        return QueueSingleton.getInstance(QueueType.RADIO).current
    }

    /**
     * Needs radioPlayer to be non-null, that is, onCreate must have run. A null player counts as
     * not playing, and the assignment below is then skipped. The notification is not refreshed
     * here; the player's pause and playing callbacks do that.
     */
    fun playOrPause() {
        val isPlaying = radioPlayer!!.player?.isPlaying ?: false
        LogUtil.d(TAG, "playOrPause isPlaying =" + isPlaying)
        if (isPlaying) {
            radioPlayer?.player?.playWhenReady = false
        } else {
            radioPlayer?.player?.playWhenReady = true
        }
    }

    fun playNext() {
        // Whatever nextMusic returns, null included, is started. The 295 event and the
        // notification refresh happen right away and do not wait for onMediaChangeCall.
        val music = QueueSingleton.getInstance(QueueType.RADIO).nextMusic
        LogUtil.d(TAG, "playNext title =" + music?.title)
        radioPlayer?.start(music)
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 295))
        radioNotification.update()
    }

    fun playPrevious() {
        // Same flow as playNext, but it takes the queue's previous item.
        val music = QueueSingleton.getInstance(QueueType.RADIO).previous
        LogUtil.d(TAG, "playPrevious title =" + music?.title)
        radioPlayer?.start(music)
        EventBus.getDefault().post(MusicEvent(QueueType.RADIO, 295))
        radioNotification.update()
    }

    /**
     * Delivered on the main thread, so the player is touched from the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMediaChange(event: MediaPlayChangeEvent) {
        if (event.type != QueueType.RADIO) {
            radioPlayer?.player?.playWhenReady = false
            LogUtil.d(TAG, "MediaPlayChangeEvent pasue radio player")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering comes first, so no MediaPlayChangeEvent reaches the player after it is
        // released. Setting player to null afterwards turns later ?. calls into no-ops.
        EventBus.getDefault().unregister(this)
        radioPlayer?.player?.playWhenReady = false
        radioPlayer?.player?.release()
        radioPlayer?.player = null
        LogUtil.d(TAG, "onDestroy")
        YTPlayerUtils.saveAllRadioQueue()
    }

    /**
     * Bound to the main looper. RadioNotification.update posts its Glide cover load through this
     * handler.
     */
    lateinit var  uiHandler :Handler
    lateinit var radioNotification:RadioNotification

}
