/*
 * Holds an event time and a counters object of type e. When invoke gets a listener, it casts the
 * listener to b and passes all three values to one of four static methods on a, picked by the
 * class id.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.c.e
import com.applovin.exoplayer2.l.p

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda2`(eventTime: b.a, classId: Int, decoderCounters: e) : p.a {
    @JvmField
    val `$r8$classId`: Int = classId
    @JvmField
    val `f$0`: b.a = eventTime
    @JvmField
    val `f$1`: e = decoderCounters

    override fun invoke(obj: Any?) {
        // Ids 0, 1 and 2 each have their own target, and every other value, negatives included,
        // falls to the last branch.
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$Q_57kPLjZOdwZs_fMr6yLESb_5o`(this.`f$0`, this.`f$1`, obj as b)
            1 -> a.`$r8$lambda$_4uD87X_lFu9xw88ihjxvVuaWdQ`(this.`f$0`, this.`f$1`, obj as b)
            2 -> a.`$r8$lambda$E3odAXTXsFPvYAM2g9dgLo4Wr0E`(this.`f$0`, this.`f$1`, obj as b)
            else -> a.`$r8$lambda$zeNs1pa9CCAFp2pgbDaQgsPwNsM`(this.`f$0`, this.`f$1`, obj as b)
        }
    }
}
