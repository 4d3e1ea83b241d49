/*
 * Binding whose whole layout is a single FragmentContainerView, so it holds only the root. inflate
 * creates that view, and bind wraps the given view directly.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.fennetro.ringthreestudio.R;

public final class ActivityHomeProBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public ActivityHomeProBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityHomeProBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeProBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent; the root is added only after it is
        // inflated unattached.
        View root = inflater.inflate(R.layout.activity_home_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityHomeProBinding bind(View rootView) {
        // No child lookup takes place. A root of any other type fails this cast with
        // ClassCastException.
        return new ActivityHomeProBinding((FragmentContainerView) rootView);
    }
}
