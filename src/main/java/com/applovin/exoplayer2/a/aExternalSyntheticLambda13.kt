/*
 * Holds a target plus a j and an m, and on each invoke passes all three, with the listener, to one
 * of three static helpers on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.h.j
import com.applovin.exoplayer2.h.m
import com.applovin.exoplayer2.l.p

class aExternalSyntheticLambda13(
    private val target: b.a,
    private val info: j,
    private val data: m,
    val classId: Int
) : p.a {
    @Override
    override fun invoke(listener: Any?) {
        // Any classId other than 0 or 1 reaches the last helper, and the listener must be a b.
        when (classId) {
            0 -> a.`$r8$lambda$CMkCoX0PrLGjgHk2g7ipR7pU988`(
                target,
                info,
                data,
                listener as b
            )
            1 -> a.`$r8$lambda$Qos4Zqh5hVx7aWBrnUtevjMjPEA`(
                target,
                info,
                data,
                listener as b
            )
            else -> a.`$r8$lambda$T8ufz3drfaxP_w9EtmST47phyv4`(
                target,
                info,
                data,
                listener as b
            )
        }

    }
}
