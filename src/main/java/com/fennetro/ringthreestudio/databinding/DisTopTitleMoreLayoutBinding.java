/*
 * Groups a RelativeLayout root with a FrameLayout more area and a MaterialTextView title. Without
 * inflate or bind, the creator must pass all three views; getRoot hands back the root as passed.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

public final class DisTopTitleMoreLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout flMore;

    public final MaterialTextView tvTitle;

    /**
     * Assigns the views directly, without any check.
     */
    public DisTopTitleMoreLayoutBinding(RelativeLayout rootView, FrameLayout flMore, MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.flMore = flMore;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
