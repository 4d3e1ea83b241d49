/*
 * Stores an event time, an int and a long. Which constructor ran decides the class id, and invoke
 * sends the listener, cast to b, with those values to one of two static methods on a.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p

/* Forwards the listener to one of two callbacks, chosen by the constructor used. */
class `a$$ExternalSyntheticLambda6` : p.a {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: b.a
    @JvmField
    val `f$2`: Int
    @JvmField
    val `f$1`: Long

    /**
     * Taking the int before the long sets id 1, and the other order sets id 0. Either way, invoke
     * passes f$2 before f$1, so only the target method differs.
     */
    constructor(eventTime: b.a, intValue: Int, longValue: Long) {
        `$r8$classId` = 1
        `f$0` = eventTime
        `f$2` = intValue
        `f$1` = longValue
    }

    constructor(eventTime: b.a, longValue: Long, intValue: Int) {
        `$r8$classId` = 0
        `f$0` = eventTime
        `f$1` = longValue
        `f$2` = intValue
    }

    override fun invoke(obj: Any?) {
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$Mee6eQPMz8m7Qtt0gw_OFPY2Zjo`(this.`f$0`, this.`f$2`, this.`f$1`, obj as b)
            else -> a.`$r8$lambda$emtjcy5IYqzRGd_MIUFFMpm_vuo`(this.`f$0`, this.`f$2`, this.`f$1`, obj as b)
        }
    }
}
