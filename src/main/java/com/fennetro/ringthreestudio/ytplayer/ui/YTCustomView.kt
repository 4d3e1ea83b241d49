/*
 * A RelativeLayout that claims every touch gesture for itself, so its children never receive
 * touches.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * Interception always returns true, so child clicks never fire and this view's own handlers get
 * every gesture.
 */
class YTCustomView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0, 0) {
    /**
     * Because it claims the first DOWN event, the rest of each gesture goes straight to this
     * view's onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Keep all touches for this container so children never receive them
        return true
    }
}
