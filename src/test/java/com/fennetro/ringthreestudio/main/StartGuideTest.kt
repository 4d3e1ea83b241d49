/*
 * Checks that tapping news_action on StartGuideActivity finishes it at once when no ad is loaded.
 */
package com.fennetro.ringthreestudio.main

import android.view.View
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartGuideTest {
    @Test
    fun buttonRunsTheAdBlockAndFinishes() {
        SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", false).commit()
        val guide = Robolectric.buildActivity(StartGuideActivity::class.java).setup().get()
        // No ad is ready (the stand-in has no fill), so the block runs at once.
        guide.findViewById<View>(R.id.news_action).performClick()
        // isFinishing is true as soon as finish() has been called, so the looper does not need to
        // run.
        assertTrue(guide.isFinishing)
    }
}
