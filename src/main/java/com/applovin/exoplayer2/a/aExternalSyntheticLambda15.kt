/*
 * Holds a target, a v and an h, and on each invoke passes them with the listener to one of two
 * helpers on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.c.h
import com.applovin.exoplayer2.l.p
import com.applovin.exoplayer2.v

class aExternalSyntheticLambda15(
    private val target: b.a,
    private val value: v,
    private val info: h,
    private val classId: Int
) : p.a {

    @Override
    override fun invoke(listener: Any?) {
        // Only classId 0 picks the first helper; any other value picks the second.
        when (classId) {
            0 -> a.`$r8$lambda$96nbvf9anVf5FcJB1QketdsTQqg`(
                target,
                value,
                info,
                listener as b
            )
            else -> a.`$r8$lambda$PU0Y9EEgS_m1iTADSC6LtJ1gkto`(
                target,
                value,
                info,
                listener as b
            )
        }
    }
}
