/*
 * Bridges callbacks from the web page's player script to the app by posting events on the default
 * EventBus. The @JavascriptInterface methods are called from JavaScript on a WebView background
 * thread, so subscribers must pick their own thread mode.
 */
package com.fennetro.ringthreestudio.ytplayer.js

import android.webkit.JavascriptInterface
import com.fennetro.ringthreestudio.eventbus.YTPlayerStateEvent
import com.fennetro.ringthreestudio.eventbus.YTPlayerTimeEvent
import org.greenrobot.eventbus.EventBus

class JSInterface {

    @JavascriptInterface
    fun onPlayerReady() {
        // Readiness is signalled with state code "10", which is separate from the codes forwarded
        // by onPlayerStateChanged.
        EventBus.getDefault().post(YTPlayerStateEvent("10"))
    }

    @JavascriptInterface
    fun onPlayerStateChanged(state: String) {
        // Only the listed codes are forwarded, and unchanged; any other string, such as "4", is
        // silently dropped.
        when(state) {
            "0" -> {//结束
                EventBus.getDefault().post(YTPlayerStateEvent("0"))
            }
            "1" -> {//正在播放
                EventBus.getDefault().post(YTPlayerStateEvent("1"))
            }
            "2" -> {//暂停
                EventBus.getDefault().post(YTPlayerStateEvent("2"))
            }
            "3" -> {//缓冲
                EventBus.getDefault().post(YTPlayerStateEvent("3"))
            }
            "5" -> {
                EventBus.getDefault().post(YTPlayerStateEvent("5"))
            }
            "-1" -> {
                EventBus.getDefault().post(YTPlayerStateEvent("-1"))
            }
        }
    }

    /**
     * @param current 当前播放时间
     * @param total 总时长
     */
    @JavascriptInterface
    fun onCurrentTimeChanged(current: String, total: String) {
        // Both values are forwarded as raw strings without parsing.
        EventBus.getDefault().post(YTPlayerTimeEvent(current, total))
    }

    @JavascriptInterface
    fun onPlayerError(msg: String) {
        // The message text is not forwarded; every error becomes state "9".
        EventBus.getDefault().post(YTPlayerStateEvent("9"))
    }
}
