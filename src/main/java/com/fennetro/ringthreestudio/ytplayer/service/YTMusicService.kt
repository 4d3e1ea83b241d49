/*
 * Runs an Android service, both started and bound, that hosts a JavaScript-enabled WebView player
 * in a floating overlay window and drives playback through a YTMusicPlayer. onCreate builds
 * everything in a fixed order: event bus registration, a screen and dialog broadcast receiver, the
 * player, the WebView loaded with a bundled HTML page, then the overlay windows, then the
 * notification. Player state callbacks arrive through PlayerPlaybackCallback, are forwarded to the
 * registered observers, refresh the notification and are posted as MusicPlayingEvent. Commands
 * come from clients through the binder or as intent actions in onStartCommand; next and previous
 * read from the shared YT queue, which is saved to preferences on destroy.
 */
package com.fennetro.ringthreestudio.ytplayer.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout

import com.app.adscore.bus.AdEvent
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.eventbus.MusicPlayingEvent
import com.fennetro.ringthreestudio.eventbus.WatchReceiverEvent
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.extensions.hidden
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.FileUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.ytplayer.js.JSInterface
import com.fennetro.ringthreestudio.ytplayer.noti.YTNotificationCustom
import com.fennetro.ringthreestudio.ytplayer.player.PlayerPlaybackCallback
import com.fennetro.ringthreestudio.ytplayer.player.YTMusicPlayer
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.receiver.WatchReceiver
import com.fennetro.ringthreestudio.ytplayer.ui.YTWindowHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The service implements the playback callback itself and is passed as both constructor arguments
 * of YTMusicPlayer, so player state changes come back through the overrides below.
 */
class YTMusicService : Service(), PlayerPlaybackCallback<MusicBean> {
    /**
     * onBind returns this same instance every time, so every bound client reaches the same service
     * through getService.
     */
    var binder = YTServiceBinder()
    var mWatchReceiver: WatchReceiver? = null
    var uiHandler: Handler? = null
    /**
     * Each playback callback in this class forwards to every entry here in insertion order;
     * onDestroy clears the list so observers are not kept past the service's end.
     */
    val mPlayerStatusObserver = ArrayList<PlayerPlaybackCallback<MusicBean>>()
    /**
     * Both lateinit fields are assigned only in onCreate, so reading them earlier throws.
     */
    lateinit var ytNotification: YTNotificationCustom
    lateinit var ytMusicPlayer: YTMusicPlayer

    inner class YTServiceBinder : Binder() {
        fun getService(): YTMusicService = this@YTMusicService
    }

    companion object {
        @JvmField
        var isServiceRunning: Boolean = false
    }

    /**
     * Runs on the main thread for ad events: DISPLAY pauses playback and hides the floating
     * window, DISMISS calls play and shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun hideSmallPlayerAndPause(adEvent: AdEvent) {
        if (adEvent.mAdStatus === AdEvent.AdStatus.DISPLAY) {
            ytMusicPlayer.pause()
            ytMusicPlayer.mWindowHelper?.mSmallLayout?.let {
                it.hide()
            }
        }
        if (adEvent.mAdStatus === AdEvent.AdStatus.DISMISS) {
            ytMusicPlayer.play()
            ytMusicPlayer.mWindowHelper?.mSmallLayout?.let {
                it.showView()
            }
        }
    }

    fun isPlaying(): Boolean {
        return ytMusicPlayer.isPlaying
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onBuffering() {
        LogUtil.d("YTMusicService", "YTPlayer = onBuffering")
        mPlayerStatusObserver.forEach { it.onBuffering() }
    }

    /**
     * Order matters: initWeb writes ytMusicPlayer.player, so the player must exist first, and the
     * window setup below unwraps that player with !!, so initWeb must run before it.
     */
    override fun onCreate() {
        LogUtil.d("YTMusicService", " onCreate")
        EventBus.getDefault().register(this)
        isServiceRunning = true
        uiHandler = Handler(Looper.getMainLooper())
        mWatchReceiver = WatchReceiver(this@YTMusicService)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(mWatchReceiver, filter)
        ytMusicPlayer = YTMusicPlayer(this@YTMusicService, this@YTMusicService)
        // The player is registered on the bus separately from the service and is unregistered
        // separately in onDestroy.
        EventBus.getDefault().register(ytMusicPlayer)
        initWeb()
        ytMusicPlayer.mWindowHelper = YTWindowHelper(service = this).apply {
            // The dimension is converted to pixels as a float and truncated to Int.
            mTitleBarHeight = service.resources.getDimension(R.dimen.dp_14).toInt()
            LogUtil.d("Dasdadadada", "heigt =${mTitleBarHeight}")
            ytPlayer = ytMusicPlayer
            // The floating player wraps its content and uses TYPE_APPLICATION_OVERLAY on Android O
            // and later, otherwise TYPE_PHONE; FLAG_NOT_FOCUSABLE keeps key input with the app
            // beneath.
            mSmallPlayerParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                },
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT
            ).apply {
                gravity = Gravity.CENTER
            }

            // The close target spans the full screen width, sits at the bottom centre, and gets a
            // fixed height of getPx(70) before it is added.
            mCloseParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            mWindowManager = service.getSystemService(WINDOW_SERVICE) as WindowManager
            val layoutInflater = service.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mSmallLayout = layoutInflater.inflate(
                R.layout.yt_player_small, null
            ) as RelativeLayout
            // The WebView is placed inside player_container and fills it.
            mSmallLayout!!.findViewById<ViewGroup>(R.id.player_container)!!.addView(
                ytPlayer!!.player!!,
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
            // The size is applied to the params before addView, so the window first appears at
            // that size.
            setPlayerSize(mSmallPlayerParams!!)
            mWindowManager!!.addView(mSmallLayout, mSmallPlayerParams)

            mCloseLayout = layoutInflater.inflate(
                R.layout.yt_player_close, null, false
            ) as RelativeLayout
            // The close layout is added to the window manager already hidden.
            mCloseLayout?.hidden()
            mCloseParams?.height = getPx(70)
            mWindowManager!!.addView(mCloseLayout, mCloseParams)
            // Layout listeners on both windows and the touch listener on the small window are
            // attached only after both views are in the window manager.
            mSmallLayout!!.viewTreeObserver.addOnGlobalLayoutListener(topLayoutListener())
            mCloseLayout!!.viewTreeObserver.addOnGlobalLayoutListener(closeLayoutListener())
            mSmallLayout?.setOnTouchListener(touchListener())
        }
        // The notification is created last, after the player and windows exist.
        ytNotification = YTNotificationCustom()
        ytNotification.init(this@YTMusicService)
    }


    /**
     * Bus subscriptions are removed first so no events reach the player while it is torn down; the
     * WebView is detached from its parent before destroy and then cleared, and stopForeground plus
     * cancel both remove the notification.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mWatchReceiver?.run { unregisterReceiver(this) }
        EventBus.getDefault().unregister(ytMusicPlayer)
        ytMusicPlayer.mWindowHelper?.closeWindow()
        ytMusicPlayer.stop()
        ytMusicPlayer.player?.run {
            if (parent != null) {
                (parent as ViewGroup).removeView(ytMusicPlayer.player)
            }
            destroy()
            ytMusicPlayer.player = null
        }
        LogUtil.d(ytNotification.TAG, " stop Notification")
        ytNotification.is_first = false
        ytNotification.stopped = true
        ytNotification.service.stopForeground(true)
        ytNotification.notificationManagerCompat.cancel(ytNotification.NOTIFICATION_ID)
        isServiceRunning = false
        mPlayerStatusObserver.clear()
        // The queue is saved as the last step, after the player has stopped.
        saveAllMusicYTQueue()
        LogUtil.d("YTMusicService", "YTPlayerService = onDestroy")
    }

    /**
     * On a player error the next track is started and "not playing" is posted; a later
     * onPlayingCall posts true again.
     */
    override fun onErrorCall() {
        playNext()
        EventBus.getDefault().post(MusicPlayingEvent(false))
    }

    override fun onPauseCall() {
        LogUtil.d("YTMusicService", "YTPlayer = onPause")
        ytNotification.update()
        mPlayerStatusObserver.forEach { it.onPauseCall() }
        EventBus.getDefault().post(MusicPlayingEvent(false))
    }

    /**
     * When a track ends, playback advances automatically to the next queued track.
     */
    override fun onPlayEndCall() {
        playNext()
        EventBus.getDefault().post(MusicPlayingEvent(false))
    }

    override fun onPlayingCall() {
        LogUtil.d("YTMusicService", "YTPlayer = onPlaying")
        ytNotification.update()
        mPlayerStatusObserver.forEach { it.onPlayingCall() }
        EventBus.getDefault().post(MusicPlayingEvent(true))
    }

    override fun onReadyCall() {
    }

    /**
     * A null intent or an intent without an action does nothing; unknown actions are ignored, and
     * the notification and outside actions map to the same handlers.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d("YTMusicService", " onStartCommand")
        if (intent != null && intent.action != null) {
            val action = intent.action
            LogUtil.d("YTMusicService", " handleAction  action = $action")
            when (action) {
                "ACTION_NOTI_CLOSE_SERVICE" -> {
                    stopSelf()
                    EventBus.getDefault().post(MusicPlayingEvent(false))
                    LogUtil.d("YTMusicService", "YTPlayerService = quitService")
                }
                "ACTION_NOTI_PRE_VIDEO" ->
                    playPrevious()
                "ACTION_NOTI_PLAY_AND_PAUSE_VIDEO" ->
                    playOrPause()
                "ACTION_NOTI_NEXT_VIDEO" -> playNext()
                "ACTION_OUTSIDE_NEXT_VIDEO" ->
                    playNext()

                "ACTION_OUTSIDE_PRE_VIDEO" -> playPrevious()

                "ACTION_OUTSIDE_PLAY_AND_PAUSE_VIDEO" -> playOrPause()

                "ACTION_OUTSIDE_START_PLAY_NEW_VIDEO" -> {
                    (intent.getParcelableExtra<Parcelable>("MusicBean") as MusicBean).let {
                        LogUtil.d("YTMusicService", "ACTION_OUTSIDE_START_PLAY_NEW_VIDEO =  ${it.title}")
                        ytMusicPlayer.start(it)
                    }

                }
            }
        }
        // không restart service nếu bị kill do thiếu ram
        return START_NOT_STICKY
    }

    /**
     * Sets the player's current track from the YT queue and starts it; the log uses a safe call,
     * so a null track logs "null".
     */
    fun playNext() {
        ytMusicPlayer.mCurrentMusic = QueueSingleton.getInstance(QueueType.YT).getNextMusic()
        LogUtil.d(ytMusicPlayer.TAG, " playNext = ${ytMusicPlayer.mCurrentMusic?.title}")
        ytMusicPlayer.realStartPlay()
    }

    /**
     * Returns the state that was requested: true means play was called, false means pause was
     * called.
     */
    fun playOrPause() : Boolean{

        return if (ytMusicPlayer.isPlaying == true) {
            ytMusicPlayer.pause()
            false
        } else {
            ytMusicPlayer.play()
            true
        }
    }

    /**
     * Mirrors playNext but takes the previous entry from the same YT queue.
     */
    fun playPrevious() {
        ytMusicPlayer.mCurrentMusic = QueueSingleton.getInstance(QueueType.YT).getPrevious()
        LogUtil.d(ytMusicPlayer.TAG, " playPrevious = ${ytMusicPlayer.mCurrentMusic?.title}")
        ytMusicPlayer.realStartPlay()
    }

    /**
     * A track change refreshes the notification and informs observers, but posts no
     * MusicPlayingEvent.
     */
    override fun onMediaChangeCall(bean: MusicBean) {
        LogUtil.d("YTMusicService", "YTPlayer = onMediaChange")
        ytNotification.update()
        mPlayerStatusObserver.forEach { it.onMediaChangeCall(bean) }
    }

    /**
     * Builds the WebView with the service as its context, enables JavaScript and a hardware layer,
     * and allows media to start without a user gesture so playback can begin from code.
     */
    private fun initWeb() {
        val ytPlayer = ytMusicPlayer
        ytPlayer.player = WebView(ytPlayer.service)
        ytPlayer.player?.apply {
            settings.javaScriptEnabled = true
            // This is a static setting for every WebView in the process, so content debugging is
            // on only in a debuggable build.
            WebView.setWebContentsDebuggingEnabled(0 != (ytPlayer.service.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webChromeClient = WebChromeClient()
            settings.mediaPlaybackRequiresUserGesture = false
            // Below API 22 the WebView's default user agent is used; from API 22 on a fixed
            // desktop browser user-agent string is set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                val ua = WebSettings.getDefaultUserAgent(ytPlayer.service)
                settings.userAgentString = ua
            } else {
                settings.userAgentString =
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.164 Safari/537.36"
            }
            // Page scripts reach JSInterface through the global name "javascriptInterface".
            addJavascriptInterface(JSInterface(), "javascriptInterface")
            webViewClient = YTPlayerWebViewClient()
            // The bundled asset yt_player.html is loaded as HTML with the player_api URL as its
            // base, so relative references and the page origin resolve against that address; no
            // history URL is given.
            loadDataWithBaseURL(
                "https://www.youtube.com/player_api",
                FileUtils.loadJSONFromAsset(ytPlayer.service, "yt_player.html"),
                "text/html",
                "UTF-8",
                null
            )
        }

    }
    /**
     * Serializes the whole YT QueueSingleton instance to JSON with Gson and stores it under a
     * single key; apply writes asynchronously.
     */
    private fun saveAllMusicYTQueue() {
        LogUtil.d("YTPlayerUtils", "saveAllMusicYTQueue")
        SuperSp.cacheSp.edit().putString(
            "BASE_KEY1",
            CommonUtils.getGson().toJson(QueueSingleton.getInstance(QueueType.YT))
        ).apply()
    }
    /**
     * Receives WatchReceiverEvent on the main thread and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWatchReceiverEvent(event: WatchReceiverEvent) {
    }
}
