/*
 * Wraps the loading_layout view, whose only member is its FrameLayout root. bind does no id
 * lookups and just casts the root, so the only failure it can raise is a ClassCastException for a
 * root of another type. FragmentHomeProBinding passes its included loading view through this bind.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.fennetro.ringthreestudio.R;

public final class LoadingLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LoadingLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static LoadingLayoutBinding bind(View rootView) {
        // The cast is the whole check. A root that is not a FrameLayout fails here with
        // ClassCastException.
        return new LoadingLayoutBinding((FrameLayout) rootView);
    }
}
