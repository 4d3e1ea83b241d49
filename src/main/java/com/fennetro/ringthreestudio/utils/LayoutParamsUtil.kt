package com.fennetro.ringthreestudio.utils

import android.view.ViewGroup
import com.fennetro.ringthreestudio.extensions.px

object LayoutParamsUtil {

    /**
     * marginStart and marginEnd become the left and right margins after px conversion; top and bottom are reset to
     * 0. The view's params must be MarginLayoutParams.
     */
    fun setMargin(viewGroup: ViewGroup, marginStart: Int, marginEnd: Int) {
        val layoutParams =
            viewGroup.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            marginStart.px,
            0.px, marginEnd.px, 0.px
        )
        viewGroup.layoutParams = layoutParams
    }
}
