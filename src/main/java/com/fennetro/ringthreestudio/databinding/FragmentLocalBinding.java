/*
 * Binds the fragment_local layout, a FrameLayout root holding one RecyclerView, into a holder
 * whose fields the constructor sets once. Both inflate overloads inflate the layout and delegate
 * to bind.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class FragmentLocalBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recyclerview;

    public FragmentLocalBinding(FrameLayout rootView, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLocalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the root gets matching layout params; attaching is done by
        // hand below. A null parent is therefore fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentLocalBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) break missingId;
            // The cast requires the layout's root element to be a FrameLayout. Any other root type
            // fails here with ClassCastException instead of the missing-view error.
            return new FragmentLocalBinding((FrameLayout) rootView, recyclerview);
        }
        // This is reached only through the break above. getResourceName turns the int id into a
        // name of the form package:id/recyclerview for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
