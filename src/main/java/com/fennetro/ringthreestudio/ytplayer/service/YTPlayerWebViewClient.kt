/*
 * Hands every top-level navigation of the player WebView to another app as a VIEW intent. The
 * WebView itself only ever shows the page it was first given.
 */
package com.fennetro.ringthreestudio.ytplayer.service

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fennetro.ringthreestudio.utils.LogUtil

/**
 * The player WebView's client. The page never navigates by itself, so any page load the player
 * asks for (a tap on the video's title or logo) goes to an outside app, and the player page stays
 * in the floating window.
 */
class YTPlayerWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Loads inside subframes go on in the WebView as usual. Only top-level navigations are
        // handed out.
        if (!request.isForMainFrame) return false
        LogUtil.d("YTMusicService", "open outside: ${request.url}")
        try {
            // NEW_TASK lets the start work from a context that is not an activity, such as a
            // service's.
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
        }
        // True even when no app could take the URL, so the WebView still never navigates away.
        return true
    }
}
