/*
 * Captures the details of a load error and replays them to the listener handed to invoke: event
 * time, load info, media data, the IOException and a cancel flag. Class id 0 casts them to the
 * b.a, j and m types and calls a static method on a. Any other id casts them to the ExoPlayer
 * analytics types and calls DefaultAnalyticsCollector. One override answers both p.a and
 * ListenerSet.Event.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.h.j
import com.applovin.exoplayer2.h.m
import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet

import java.io.IOException

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda21`(
    eventTime: Any,
    loadEventInfo: Any,
    mediaLoadData: Any,
    error: IOException,
    wasCanceled: Boolean,
    classId: Int
) : p.a, ListenerSet.Event<Any?> {
    @JvmField
    val `$r8$classId`: Int = classId
    /**
     * The first three fields are typed Any because their real type depends on the class id. A
     * mismatch shows up only as a ClassCastException when invoke runs.
     */
    @JvmField
    val `f$0`: Any = eventTime
    @JvmField
    val `f$1`: Any = loadEventInfo
    @JvmField
    val `f$2`: Any = mediaLoadData
    @JvmField
    val `f$3`: IOException = error
    /**
     * Passed through unchanged, and forwarded next to the error in both branches.
     */
    @JvmField
    val `f$4`: Boolean = wasCanceled

    override fun invoke(obj: Any?) {
        when (this.`$r8$classId`) {
            // The listener is cast to b here and to AnalyticsListener in the other branch.
            0 -> a.`$r8$lambda$L15cx62wWbQHuYc7bB6p3SnrPDE`(
                this.`f$0` as b.a,
                this.`f$1` as j,
                this.`f$2` as m,
                this.`f$3`,
                this.`f$4`,
                obj as b
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$_2m68kfdIY_EVEkeWtL2eVzp0Kw`(
                this.`f$0` as AnalyticsListener.EventTime,
                this.`f$1` as LoadEventInfo,
                this.`f$2` as MediaLoadData,
                this.`f$3`,
                this.`f$4`,
                obj as AnalyticsListener
            )
        }
    }
}
