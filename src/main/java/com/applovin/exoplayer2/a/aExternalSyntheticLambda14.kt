/*
 * Passes a stored target and string, with each listener, to one of two helpers on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p

class aExternalSyntheticLambda14(
    private val target: b.a,
    private val text: String,
    private val other: Int
) : p.a {

    @Override
    override fun invoke(listener: Any?) {
        // The field other acts as the selector: 0 picks the first helper and any other value picks
        // the second.
        when (other) {
            0 -> a.`$r8$lambda$Mym0CS6VD_q_ajb3ycQ2dXKkPEg`(
                target,
                text,
                listener as b
            )
            else -> a.`$r8$lambda$0P2oxnUav07O62vDi5yW7I4911I`(
                target,
                text,
                listener as b
            )
        }
    }
}
