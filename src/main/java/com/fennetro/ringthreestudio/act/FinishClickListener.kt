/*
 * Finishes the given activity on every click, whichever view was clicked.
 */
package com.fennetro.ringthreestudio.act

import android.app.Activity
import android.view.View

/**
 * The title bar's back button of a list screen (type 2 the genres list, 3 the world ranking):
 * closes the screen.
 */
class FinishClickListener(val activity: Activity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
