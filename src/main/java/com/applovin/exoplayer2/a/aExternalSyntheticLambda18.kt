/*
 * Serves three kinds of caller from one object. Run as a SynchronizationGuard critical section, it
 * asks the Uploader's work scheduler to schedule a transport context. Invoked as a listener event,
 * it forwards its values to a helper chosen by classId.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.l.p
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class aExternalSyntheticLambda18 : p.a,
    SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any> {

    private val target: Any?
    private val index: Int
    private val other: Any?
    private val classId: Int

    /**
     * The argument order is target, other, index, classId, which differs from the field
     * declaration order, so callers must pass other before index.
     */
    constructor(target: Any?, other: Any?, index: Int, classId: Int) {
        this.target = target
        this.other = other
        this.index = index
        this.classId = classId
    }

    /**
     * Ignores classId and schedules with index plus one, so a stored 2 is passed as 3; it then
     * returns null.
     */
    override fun execute(): Any? {
        (target as Uploader).workScheduler.schedule(other as TransportContext, (index) + 1)
        return null
    }

    override fun invoke(listener: Any) {
        // classId 0 casts the values to b.a, ab and b; any other value casts them to EventTime,
        // MediaItem and AnalyticsListener.
        when (classId) {
            0 -> a.`$r8$lambda$vxRRUuhCrh6lqIgxJrsKoyrF_XI`(
                target as b.a, other as ab,
                index,
                listener as b
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$LG1mCVjkadAdSIiIWraD2wI1Hxw`(
                target as AnalyticsListener.EventTime,
                other as MediaItem,
                index,
                listener as AnalyticsListener
            )
        }
    }
}
