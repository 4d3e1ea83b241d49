/*
 * Builds three equal bars in code. init takes the theme's accent color, or white when the theme
 * has none, and makes each bar 3dp wide and as tall as the view, scaled to a tenth. onSizeChanged
 * then moves each bar's pivot to the view's bottom edge, which is what makes outside scaling grow
 * them upward.
 */
package com.fennetro.ringthreestudio.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Three bars of a playing indicator. The bars grow from the bottom; the animator sets that move
 * them are made and kept here by the list that shows the view.
 */
class PlaybackEqView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val musicBar1: View
    val musicBar2: View
    val musicBar3: View

    /**
     * Held here for the list's use; this class never starts or cancels them.
     */
    var playingSet: AnimatorSet? = null
    var stopSet: AnimatorSet? = null

    /** Length of one pass of the playing animation, in ms. */
    var duration: Long = 3000L

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        val value = TypedValue()
        val color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.WHITE
        // toInt() truncates: at density 2.0 a bar is 6 px wide, and at 1.5 it is 4 px, not 4.5.
        val barWidth = (3 * resources.displayMetrics.density).toInt()
        musicBar1 = addBar(color, barWidth, 0)
        // The second and third bars start one bar width after the previous one, so the gaps equal
        // the bar width.
        musicBar2 = addBar(color, barWidth, barWidth)
        musicBar3 = addBar(color, barWidth, barWidth)
    }

    private fun addBar(color: Int, width: Int, marginStart: Int): View {
        val bar = View(context)
        bar.setBackgroundColor(color)
        bar.scaleY = 0.1f
        val lp = LayoutParams(width, LayoutParams.MATCH_PARENT)
        lp.marginStart = marginStart
        addView(bar, lp)
        return bar
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (bar in arrayOf(musicBar1, musicBar2, musicBar3)) {
            // Bars match the view's height, so h puts each pivot at a bar's bottom; this must be
            // redone on every size change.
            bar.pivotY = h.toFloat()
        }
    }
}
