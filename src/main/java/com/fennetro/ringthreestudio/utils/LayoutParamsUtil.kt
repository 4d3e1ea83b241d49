package com.fennetro.ringthreestudio.utils

import android.view.ViewGroup
import com.fennetro.ringthreestudio.extensions.px

object LayoutParamsUtil {

    /**
     * ms and me become the left and right margins after px conversion; top and bottom are reset to
     * 0. The view's params must be MarginLayoutParams.
     */
    fun setMargin(viewGroup: ViewGroup, ms: Int, me: Int) {
        val layoutParams =
            viewGroup.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            ms.px,
            0.px, me.px, 0.px
        )
        viewGroup.layoutParams = layoutParams
    }
}
