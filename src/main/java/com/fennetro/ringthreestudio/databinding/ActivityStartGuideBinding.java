/*
 * Holds a ConstraintLayout root and one TextView supplied by the caller, returning that layout as
 * the ViewBinding root.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityStartGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView newsAction;

    /**
     * Only stores both references, with no view lookup or null checks.
     */
    public ActivityStartGuideBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.newsAction = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
