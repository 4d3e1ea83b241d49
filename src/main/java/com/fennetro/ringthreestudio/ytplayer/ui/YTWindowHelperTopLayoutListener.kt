/*
 * On the floating window's first layout, this replaces the sizes from setPlayerSize with the
 * measured ones. It also anchors the params at the top-start corner so x and y count from there.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.view.Gravity
import android.view.ViewTreeObserver

class YTWindowHelperTopLayoutListener(private val helper: YTWindowHelper) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        helper.mSmallLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        helper.player_height = helper.mSmallLayout!!.measuredHeight
        helper.player_width = helper.mSmallLayout!!.measuredWidth
        helper.mSmallPlayerParams!!.gravity = Gravity.START or Gravity.TOP
    }
}
