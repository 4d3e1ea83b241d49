/*
 * Serves three roles: as a p.a or ListenerSet.Event callback, invoke routes by class id to a or to
 * DefaultAnalyticsCollector. As a SynchronizationGuard critical section, execute reschedules an
 * uploader. execute ignores the class id and always reads f$0 as an Uploader and f$1 as a
 * TransportContext.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda7`(target: Any, value: Any, time: Long, classId: Int) :
    p.a, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?> {
    @JvmField
    val `$r8$classId`: Int = classId
    @JvmField
    val `f$0`: Any = target
    @JvmField
    val `f$1`: Any = value
    @JvmField
    val `f$2`: Long = time

    /**
     * Records the next call time as the clock's current time plus f$2. For example, a time of 1000
     * and a delay of 500 store 1500.
     */
    override fun execute(): Any? {
        val uploader = this.`f$0` as Uploader
        val context = this.`f$1` as TransportContext
        val delay = this.`f$2`
        uploader.eventStore.recordNextCallTime(
            context,
            uploader.clock.time + delay
        )
        // There is no result to return, since the effect is the stored time.
        return null
    }

    override fun invoke(obj: Any?) {
        when (this.`$r8$classId`) {
            // f$1 is passed on as Any, without a cast.
            0 -> a.`$r8$lambda$Kl941Vm5iqOVj49GsWBfNQbwEVI`(
                this.`f$0` as b.a,
                this.`f$1`,
                this.`f$2`,
                obj as b
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$wscWH2Rsf6BPr501zad9b4YAk0w`(
                this.`f$0` as AnalyticsListener.EventTime,
                this.`f$1`,
                this.`f$2`,
                obj as AnalyticsListener
            )
        }
    }
}
