/*
 * Supplies colour pairs for covers. COLORS holds two ARGB colours per entry and is shuffled once
 * when the object loads, so its order changes with each process start. DESATURATED_COLORS is built
 * lazily from COLORS in that same shuffled order. Each entry becomes one colour used twice, taken
 * from the pair's second colour with its saturation capped.
 */
package com.fennetro.ringthreestudio.utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils

object CoverUtils {

    val COLORS = listOf(
        intArrayOf(-16725505, -7143779),
        intArrayOf(-700766, -35210),
        intArrayOf(-15209767, -7143779),
        intArrayOf(-8698985, -2350032),
        intArrayOf(-14886702, -7082553),
        intArrayOf(-14711057, -11124261),
        intArrayOf(-1036350, -10447638),
        intArrayOf(-16723201, -12944427),
        intArrayOf(-501850, -42920),
        intArrayOf(-5570647, -15597635),
        intArrayOf(-16726273, -16747777),
        intArrayOf(-12333406, -15181155),
        intArrayOf(-4828965, -14126111),
        intArrayOf(-15209767, -10446614),
        intArrayOf(-13046146, -15491954),
        intArrayOf(-13054244, -10843675),
        intArrayOf(-15366709, -14010701),
        intArrayOf(-6729797, -13617997),
        intArrayOf(-8191745, -2293505),
        intArrayOf(-2152844, -110798),
        intArrayOf(-8125311, -1941358),
        intArrayOf(-40862, -27034),
        intArrayOf(-242149, -478413),
        intArrayOf(-549070, -210404),
    ).shuffled()

    /**
     * Works on copies of each pair, so the arrays in COLORS are never changed.
     */
    private val DESATURATED_COLORS: List<IntArray> by lazy {
        COLORS.map { pair ->
            val colors = pair.copyOf()

            val primary = colors[1].let {
                val alpha = Color.alpha(it)
                // Colours that are zero or fully transparent are passed through unchanged.
                if (it != 0 && alpha != 0) {
                    // The HSL conversion is done on an opaque copy, and the original alpha is put
                    // back on the result.
                    val opaque = ColorUtils.setAlphaComponent(it, 255)
                    val hsl = FloatArray(3)
                    ColorUtils.colorToHSL(opaque, hsl)
                    // Any saturation above 0.75 ends at exactly 0.75. For example, 0.9 - 0.25 =
                    // 0.65 clamps up to 0.75, and 1.0 - 0.25 = 0.75. Values at or below 0.75 are
                    // left alone.
                    if (hsl[1] > 0.75f) {
                        hsl[1] = MathUtils.clamp(hsl[1] - 0.25f, 0.75f, 1f)
                    }
                    ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), alpha)
                } else it
            }

            // Both slots get the adjusted second colour, so a gradient drawn from this pair is
            // flat.
            colors[0] = primary
            colors[1] = primary

           return@map  colors
        }
    }

}
