/*
 * Carries an event time and two ints, and serves as both a p.a and a ListenerSet.Event because
 * both call invoke with the listener. Class id 0 routes to a static method on a that takes b
 * types. Any other id routes to DefaultAnalyticsCollector with the AnalyticsListener types.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda20`(firstValue: Int, secondValue: Int, classId: Int, eventTime: Any) :
    p.a, ListenerSet.Event<Any?> {
    @JvmField
    val `$r8$classId`: Int = classId
    /**
     * Typed Any so that one class can hold either a b.a or an AnalyticsListener.EventTime. The
     * cast in invoke must match the class id, or it throws ClassCastException.
     */
    @JvmField
    val `f$0`: Any = eventTime
    @JvmField
    val `f$1`: Int = firstValue
    @JvmField
    val `f$2`: Int = secondValue

    override fun invoke(obj: Any?) {
        when (this.`$r8$classId`) {
            // f$1 then f$2 keep the constructor's firstValue, secondValue order.
            0 -> a.`$r8$lambda$IHmpP30l0YmPK3gAyA5nVycpikA`(
                this.`f$0` as b.a,
                this.`f$1`,
                this.`f$2`,
                obj as b
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$NdBPAXdPfjuofkLwBdfhXC5LLuY`(
                this.`f$0` as AnalyticsListener.EventTime,
                this.`f$1`,
                this.`f$2`,
                obj as AnalyticsListener
            )
        }
    }
}
