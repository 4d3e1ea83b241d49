/*
 * Moves the floating window on each animation frame, rounding the animated value first. In a
 * vertical move, x stays at finalX and the value becomes y. Otherwise the value is x and y follows
 * the line scale * x + offset.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class YTWindowHelperAnimatorListener(private val isVerticalMove: Ref.BooleanRef, private val helper: YTWindowHelper, private val finalX: Ref.FloatRef, private val scale:Float,private val offset:Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val current: Float = Math.round(animation.animatedValue as Float).toFloat()
        if (isVerticalMove.element) {
            helper.mSmallPlayerParams!!.x = finalX.element.toInt()
            helper.mSmallPlayerParams!!.y = current.toInt()
        } else {
            helper.mSmallPlayerParams!!.x = current.toInt()
            // For example, scale 0.5, offset 100 and x 200 give y 200.
            helper.mSmallPlayerParams!!.y = (scale * current + offset).toInt()
        }
        helper.mWindowManager!!.updateViewLayout(helper.mSmallLayout, helper.mSmallPlayerParams)
    }
}
