/*
 * Passes a stored target, flag and int, with each listener, to one of two helpers on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p

class aExternalSyntheticLambda19(
    private val target: b.a,
    private val flag: Boolean,
    private val number: Int,
    private val classId: Int
) : p.a {


    @Override
    override fun invoke(listener: Any?) {
        // Only classId 0 picks the first helper, and the listener must be a b.
        when (classId) {
            0 -> a.`$r8$lambda$gxCC0Gd8HP52PXwFp_xkfwJWO64`(
                target,
                flag,
                number,
                listener as b
            )
            else -> a.`$r8$lambda$0kapzDD6HdDJSDW_CxobtvSlNGc`(
                target,
                flag,
                number,
                listener as b
            )
        }
    }
}
