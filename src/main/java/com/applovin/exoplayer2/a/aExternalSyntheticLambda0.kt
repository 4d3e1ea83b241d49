/*
 * Holds a target, an exception and a selector, and on each invoke passes all three, with the
 * listener, to one of four static helpers on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p

class aExternalSyntheticLambda0(
    private val target: b.a,
    private val error: Exception,
    private val classId: Int
) : p.a {


    @Override
    override fun invoke(listener: Any?) {
        // Any classId outside 0 to 2 reaches the last helper, and a listener that is not a b
        // throws ClassCastException.
        when (classId) {
            0 -> a.`$r8$lambda$SPo_O6vBe9HHIM3b2K8KCiXIXzo`(
                target,
                error,
                listener as b
            )
            1 -> a.`$r8$lambda$BnicUlr9Yi7qfE2SaCVH9oMi5kc`(
                target,
                error,
                listener as b
            )
            2 -> a.`$r8$lambda$eb25rHEyhz5HJDbsKHwTn2n__0c`(
                target,
                error,
                listener as b
            )
            else -> a.`$r8$lambda$HuiGXFX69bRfJui_dODzUtREIeY`(
                target,
                error,
                listener as b
            )
        }
    }
}
