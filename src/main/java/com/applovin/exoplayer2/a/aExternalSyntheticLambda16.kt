/*
 * Implements both p.a and ListenerSet.Event, so one object can be queued on either kind of
 * listener set. Its four captured values stay untyped until invoke casts them.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class aExternalSyntheticLambda16(
    private val manager: Any,
    private val pid: Int,
    private val notification: Any,
    private val foreground: Any,
    private val classId: Int
) : p.a, ListenerSet.Event<Any?> {

    override fun invoke(listener: Any?) {
        // classId 0 treats the values as a b.a, two an.e and a b listener. Any other value treats
        // them as an EventTime, two PositionInfo and an AnalyticsListener, so a type mismatch
        // throws ClassCastException.
        when (classId) {
            0 -> a.`$r8$lambda$wfEBJyhtDaSSrdak3fwHyyM6VXY`(
                manager as b.a,
                pid,
                notification as an.e,
                foreground as an.e,
                listener as b
            )
            else -> DefaultAnalyticsCollector.`$r8$lambda$ZK4_AmILgQTSxRW19Njh1Wnnet0`(
                manager as AnalyticsListener.EventTime,
                pid,
                notification as Player.PositionInfo,
                foreground as Player.PositionInfo,
                listener as AnalyticsListener
            )
        }
    }
}
