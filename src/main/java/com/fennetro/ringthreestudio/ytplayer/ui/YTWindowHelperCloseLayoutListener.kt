/*
 * Records the close bar's measured height on its first layout, then unregisters itself so later
 * layouts leave the value alone.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.view.ViewTreeObserver

class YTWindowHelperCloseLayoutListener(private val helper: YTWindowHelper) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        helper.mCloseLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        helper.closelayout_height = helper.mCloseLayout!!.measuredHeight
    }
}
