/*
 * Pairs a RelativeLayout root with its MaterialTextView title. It has no inflate or bind, so
 * whoever builds it must pass both views, and getRoot returns the first one unchanged.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

public final class ChartsTopTitleMoreLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final MaterialTextView tvTitle;

    public ChartsTopTitleMoreLayoutBinding(RelativeLayout rootView, MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
