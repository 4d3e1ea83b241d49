/*
 * Holds an event time and a float, and passes the listener given to invoke, with both values, to a
 * static method. Class id 0 goes to a, and any other id goes to DefaultAnalyticsCollector.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

/* Forwards the listener to one of two callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda9`(eventTime: Any, value: Float, classId: Int) : p.a,
    ListenerSet.Event<Any?> {
    @JvmField
    val `$r8$classId`: Int = classId
    /**
     * Typed Any and cast to b.a or AnalyticsListener.EventTime to suit the chosen branch, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    val `f$0`: Any = eventTime
    @JvmField
    val `f$1`: Float = value

    override fun invoke(obj: Any?) {
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$XbABpBJvc4sThuNlMo7Y_WI2BGM`(this.`f$0` as b.a, this.`f$1`, obj as b)
            else -> DefaultAnalyticsCollector.`$r8$lambda$H8i5eaxigAX5z13Xx0tx2vc7pbo`(
                this.`f$0` as AnalyticsListener.EventTime,
                this.`f$1`,
                obj as AnalyticsListener
            )
        }
    }
}
