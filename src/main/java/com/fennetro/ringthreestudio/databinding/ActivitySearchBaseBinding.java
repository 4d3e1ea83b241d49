/*
 * Turns the activity_search_base layout into an object with two parts: a search bar sub-layout
 * wrapped in SearchTopLayoutBinding, and a FrameLayout whose id names it as a search fragment
 * container. inflate creates the tree and delegates to bind. bind resolves both ids and constructs
 * the holder, and getRoot exposes the LinearLayout root to the host.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivitySearchBaseBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SearchTopLayoutBinding topSearch;

    /**
     * The binding only stores this reference, and nothing in this class adds children to it.
     */
    public final FrameLayout searchFragmentContainer;

    public ActivitySearchBaseBinding(LinearLayout rootView, SearchTopLayoutBinding topSearch, FrameLayout searchFragmentContainer) {
        this.rootView = rootView;
        this.topSearch = topSearch;
        this.searchFragmentContainer = searchFragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivitySearchBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.top_search;
            View topSearch = ViewBindings.findChildViewById(rootView, id);
            if (topSearch == null) break missingId;
            // topSearch is wrapped before search_fragment_container is checked. An error raised by
            // SearchTopLayoutBinding.bind therefore takes precedence over a missing container.
            SearchTopLayoutBinding topSearchBinding = SearchTopLayoutBinding.bind(topSearch);
            id = R.id.search_fragment_container;
            FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchFragmentContainer == null) break missingId;
            return new ActivitySearchBaseBinding((LinearLayout) rootView, topSearchBinding, searchFragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
