/*
 * Stores an untyped target and a Long and serves either a p.a or a ListenerSet.Event caller. It
 * forwards both values, with the listener, to one of five static helpers chosen by classId.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class aExternalSyntheticLambda17(
    private val target: Any,
    private val value: Long,
    private val classId: Int
) : ListenerSet.Event<Any?>, p.a {


    @Override
    override fun invoke(listener: Any?) {
        // classId 0 casts target to b.a and the listener to b. Values 1, 2, 3 and every other
        // value cast them to AnalyticsListener.EventTime and AnalyticsListener, each reaching a
        // different DefaultAnalyticsCollector helper.
        when (classId) {
            0 -> a.`$r8$lambda$6lPc_uxMF9qMSokzlfA1slajb8E`(
                target as b.a,
                value,
                listener as b
            )
            1 -> DefaultAnalyticsCollector.`$r8$lambda$7NuGIS_xFssay_tsf4W_pDm1cGw`(
                target as AnalyticsListener.EventTime,
                value,
                listener as AnalyticsListener
            )
            2 -> DefaultAnalyticsCollector.`$r8$lambda$ifz5aidqUgr1wT__bltbVMx1AIk`(
                target as AnalyticsListener.EventTime,
                value,
                listener as AnalyticsListener
            )
            3 -> DefaultAnalyticsCollector.`$r8$lambda$wIYq1FQEfVm5RKenq9DGPAsg_A4`(
                target as AnalyticsListener.EventTime,
                value,
                listener as AnalyticsListener
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$MuuIsPrsEMzwBEesER3eeYGrAKQ`(
                target as AnalyticsListener.EventTime,
                value,
                listener as AnalyticsListener
            )
        }

    }

}
