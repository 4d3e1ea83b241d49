/*
 * Converts dip values to pixels using the system display density.
 */
package com.fennetro.ringthreestudio.extensions

import android.content.res.Resources

fun getPx(dipValue: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5 rounds to nearest: 3 dip at density 1.5 gives 5.0, so 5.
    return (dipValue * scale + 0.5f).toInt()
}

val Int.px: Int
    @JvmName("pxOf") get() = getPx(this)

@JvmName("pxOfInt")
fun Int.getPx(): Int = getPx(this)
