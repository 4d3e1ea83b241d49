/*
 * Manages the floating mini-player window for the music service. It holds the window manager, the
 * player and close-bar layouts with their layout params, and the measured sizes. The touch, layout
 * and animator listeners all read and write these through the one helper instance. setPlayerSize
 * picks a window size from a stored preference and records it in player_width and player_height;
 * the top-layout listener later replaces those values with the measured size. closeWindow stops
 * the player, removes both overlay views, posts the close and not-playing events, and stops the
 * service.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.view.WindowManager
import android.widget.RelativeLayout
import com.fennetro.ringthreestudio.eventbus.CloseWindow
import com.fennetro.ringthreestudio.eventbus.MusicPlayingEvent
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.ytplayer.player.YTMusicPlayer
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import org.greenrobot.eventbus.EventBus

class YTWindowHelper(val service: YTMusicService) {
    var ytPlayer: YTMusicPlayer? = null
    var mSmallPlayerParams: WindowManager.LayoutParams? = null
    var mCloseParams: WindowManager.LayoutParams? = null
    var mWindowManager: WindowManager? = null
    var mSmallLayout: RelativeLayout? = null
    var mCloseLayout: RelativeLayout? = null
    var player_width = 0
    var player_height = 0
    /**
     * Extra height added to every player size for the title bar: 14 converted with getPx.
     */
    var mTitleBarHeight = 14.getPx()
    /**
     * While true, the touch listener consumes every event without moving the window.
     */
    var isFixedWindow = false
    /**
     * Set by the close-layout listener. It stays 0 until the close bar is laid out, so until then
     * the drop zone starts at the screen bottom.
     */
    var closelayout_height = 0
    /**
     * Each view is removed only while it is attached (parent non-null), so a second call does not
     * try to remove a detached view.
     */
    fun closeWindow() {
        ytPlayer?.stop()
        if (mSmallLayout != null) {
            if (mSmallLayout?.parent != null) {
                mWindowManager?.removeView(mSmallLayout)
            }
        }
        if (mCloseLayout != null) {
            if (mCloseLayout?.parent != null) {
                mWindowManager?.removeView(mCloseLayout)
            }
        }
        EventBus.getDefault().post(CloseWindow())
        service.stopSelf()
        EventBus.getDefault().post(MusicPlayingEvent(false))
        LogUtil.d("YTMusicService", "YTPlayerService = quitService")
    }

    /**
     * Sizes 0 and 1 are fixed. Sizes 2 to 4 take 40%, 70% or 100% of the screen width, with height
     * = width * 0.58125 + 10. For example, screen width 1080 with size 3 gives width 756 and
     * height 449 before the title bar. Any other stored value keeps the incoming width and height
     * but still adds the title bar.
     */
    fun setPlayerSize(params: WindowManager.LayoutParams) {
        var videosize = SuperSp.sharedPreferences.getInt("BASE_KEY8", 1)
        var screenwidth =
            if (AppScreenSize.SCREEN_WIDTH == 0) 320.getPx() else AppScreenSize.SCREEN_WIDTH
        when (videosize) {
            0 -> {
                params.width = 80.getPx()
                params.height = 40.getPx()
            }
            1 -> {
                params.width = 120.getPx()
                params.height = 62.getPx()
            }
            2 -> {
                var width = screenwidth * 0.4f
                params.width = width.toInt()
                params.height = (width * 0.58125f + 10f).toInt()
            }
            3 -> {

                var width = screenwidth * 0.7f
                params.width = width.toInt()
                params.height = (width * 0.58125f + 10f).toInt()
            }
            4 -> {
                var width = screenwidth * 1f
                params.width = width.toInt()
                params.height = (width * 0.58125f + 10f).toInt()
            }
        }
        params.height += mTitleBarHeight
        player_height = params.height
        player_width = params.width
    }

    /** Measures the floating window once it is laid out. */
    fun topLayoutListener() = YTWindowHelperTopLayoutListener(this)

    /** Measures the close bar once it is laid out. */
    fun closeLayoutListener() = YTWindowHelperCloseLayoutListener(this)

    /** Drags the window, drops it on the close bar, or opens the player screen on a tap. */
    fun touchListener() = YTWindowHelperTouchListener(this)
}
