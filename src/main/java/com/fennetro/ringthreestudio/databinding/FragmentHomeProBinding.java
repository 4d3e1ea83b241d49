/*
 * Gives typed access to the views of the fragment_home_pro layout: a FrameLayout root, a
 * RecyclerView and an included loading layout wrapped in its own LoadingLayoutBinding. Both
 * inflate overloads end in bind, which is also the entry point for a root inflated elsewhere. The
 * holder is built only after every required child has been found.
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

public final class FragmentHomeProBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView rvContent;

    /**
     * Nested binding for the included loading view. bind passes the view found under
     * loading_layout to LoadingLayoutBinding.bind, which casts it to FrameLayout.
     */
    public final LoadingLayoutBinding loadingLayout;

    public FragmentHomeProBinding(FrameLayout rootView, RecyclerView rvContent, LoadingLayoutBinding loadingLayout) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeProBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeProBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can size the root for
        // that parent without adding it. The addView below is then the only attach step, and it
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentHomeProBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id. A failed lookup breaks out of this block with id still
        // holding the view being sought, so the code after the block can report that view.
        missingId: {
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) break missingId;
            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) break missingId;
            LoadingLayoutBinding loadingLayoutBinding = LoadingLayoutBinding.bind(loadingLayout);
            return new FragmentHomeProBinding((FrameLayout) rootView, rvContent, loadingLayoutBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
