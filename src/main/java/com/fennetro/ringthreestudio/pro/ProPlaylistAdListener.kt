/*
 * Receives native banner ad callbacks for the playlist screen and ignores each of them.
 */
package com.fennetro.ringthreestudio.pro

import com.app.adscore.admob_ad.AdmobListener

class ProPlaylistAdListener : AdmobListener {
    override fun success() {
    }

    override fun failed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }
}
