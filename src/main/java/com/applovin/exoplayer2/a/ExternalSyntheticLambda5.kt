/*
 * Runs a single deferred action on the captured object when the Runnable executes, picking the
 * action by class id. Each branch casts the object to the type its action needs, so a target of
 * the wrong type for its id throws ClassCastException. The actions range from UI refreshes (menus,
 * drawables, activity recreation, lyric views, the soft keyboard) to resetting Room's invalidation
 * state. Others call into analytics, Firebase Installations and the transport work initializer.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.liteapks.activity.ComponentActivity
import androidx.liteapks.activity.ComponentDialog
import androidx.room.InvalidationTracker

import code.name.monkey.appthemehelper.ATHActivity
import code.name.monkey.retromusic.fragments.player.CoverLyricsFragment
import code.name.monkey.retromusic.lyrics.CoverLrcView

import com.applovin.exoplayer2.i.`c$$ExternalSyntheticLambda0`
import com.applovin.exoplayer2.m.a.i
import com.applovin.exoplayer2.ui.d
import com.lanlevan.downlib.giga.ui.common.ProgressDrawable
import com.fennetro.ringthreestudio.search.ui.SearchBaseActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.firebase.installations.FirebaseInstallations

import java.util.Arrays

/* Runs one of several tasks on the captured object, chosen by the class id. */
class `a$$ExternalSyntheticLambda5`(target: Any, classId: Int) : Runnable {
    @JvmField
    val `$r8$classId`: Int = classId
    @JvmField
    val `f$0`: Any = target

    override fun run() {
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$rQYOHVMLab4BcLxJEPQbgUs3jM0`(this.`f$0` as a)
            // Asks the activity to rebuild its options menu.
            1 -> (this.`f$0` as ComponentActivity).invalidateOptionsMenu()
            2 -> ComponentDialog.`$r8$lambda$3VrmmHeIN9Sasz9FquQXdvV7x_o`(this.`f$0` as ComponentDialog)
            3 -> (this.`f$0` as Toolbar).invalidateMenu()
            4 -> ActivityCompat.`$r8$lambda$gwIVdSe1wJYEvrkKzQghxQatlNg`(this.`f$0` as Activity)
            5 -> {
                // Marks the tracker uninitialized and sets every trigger state to off, with
                // needsSync flagging that a later sync must rebuild them.
                val tracker = this.`f$0` as InvalidationTracker
                // Holds trackerLock while taking the observedTableTracker monitor, so the nested
                // order is always trackerLock first.
                synchronized(tracker.trackerLock) {
                    tracker.initialized = false
                    val observedTableTracker = tracker.observedTableTracker
                    synchronized(observedTableTracker) {
                        Arrays.fill(observedTableTracker.triggerStates, false)
                        observedTableTracker.needsSync = true
                    }
                }
            }
            6 -> {
                val activity = this.`f$0` as ATHActivity
                // recreate() destroys and rebuilds the activity.
                activity.recreate()
            }
            7 -> {
                val fragment = this.`f$0` as CoverLyricsFragment;
                // A null binding means the views aren't available, so nothing is touched.
                if (fragment._binding != null) {
                    // 8 is View.GONE, so the layout is hidden and both lyric lines are cleared.
                    fragment.lyricsLayout.setVisibility(8);
                    fragment.lyricsLine1.setText(null);
                    fragment.lyricsLine2.setText(null);
                }
            }
            8 -> {
                val view = this.`f$0` as CoverLrcView;
                // Acts only when lyrics are loaded and the timeline is showing. It then hides the
                // timeline and scrolls back to the current line over mAnimationDuration.
                if (view.hasLrc() && view.isShowTimeline) {
                    view.isShowTimeline = false;
                    view.smoothScrollTo(view.mCurrentLine, view.mAnimationDuration);
                }
            }
            9 -> i.`$r8$lambda$kfKP_Ebov40kVd1GgiFaQtayVqQ`(this.`f$0` as i)
            10 -> d.`$r8$lambda$_tFJtyFKQq_4YJ7WoVq53WQG7fA`(this.`f$0` as d)
            // Requests a redraw of the drawable.
            11 -> (this.`f$0` as ProgressDrawable).invalidateSelf()
            12 -> {
                val activity = this.`f$0` as SearchBaseActivity
                // Looks up the input method service through the text view's context.
                val context = activity.mAutoCompleteTextView.getContext()
                    .getSystemService("input_method") as InputMethodManager
                // Flag 0 asks to show the keyboard with no extra flags.
                context.showSoftInput(activity.mAutoCompleteTextView, 0)
            }
            13 -> {
                val initializer = this.`f$0` as WorkInitializer
                // The guard runs a lambda built from the initializer and the value 22 inside its
                // critical section.
                initializer.guard.runCriticalSection(
                    `c$$ExternalSyntheticLambda0`(
                        initializer,
                        22
                    )
                )
            }
            // Id 14 goes to DefaultAnalyticsCollector, and every other unmatched id, 15 and up or
            // negative, goes to FirebaseInstallations.
            14 -> DefaultAnalyticsCollector.`$r8$lambda$7qCi01KBI5__9dONi6GjpRtM_Pc`(
                this.`f$0` as DefaultAnalyticsCollector
            )
            else -> FirebaseInstallations.`$r8$lambda$eaLCK67D8Fb7nKlx6_m7igW5oxM`(this.`f$0` as FirebaseInstallations)
        }
    }
}
