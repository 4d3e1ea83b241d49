/*
 * A RelativeLayout that stays square by measuring its height from its width.
 */
package com.fennetro.ringthreestudio.home.me.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the height spec from the parent is
        // ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
