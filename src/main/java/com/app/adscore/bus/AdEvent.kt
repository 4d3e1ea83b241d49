/*
 * Carries one AdStatus from the full-screen ad managers to EventBus subscribers.
 */
package com.app.adscore.bus

/**
 * Posted on EventBus when a full-screen ad comes up (DISPLAY) and when it goes away (DISMISS), so
 * the player can pause under it.
 */
class AdEvent(@JvmField val mAdStatus: AdStatus) {

    enum class AdStatus {
        DISPLAY, DISMISS
    }
}
