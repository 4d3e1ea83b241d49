/*
 * Binds the discover screen, whose root is a MultiStateView wrapping a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the view tree and hands the root to bind. bind resolves the two
 * children and passes the root twice, so stateLayout and getRoot refer to the same MultiStateView.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.widget.views.MultiStateView;
import com.fennetro.ringthreestudio.R;

public final class FragmentDiscoverBinding implements ViewBinding {
    public final MultiStateView rootView;

    /**
     * Not looked up by id in bind; it is filled with the cast root, so it is always the same
     * object as rootView.
     */
    public final MultiStateView stateLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView rootRecyclerview;

    /**
     * Assigns both MultiStateView parameters as given; only bind makes them the same view.
     */
    public FragmentDiscoverBinding(MultiStateView rootView, MultiStateView stateLayout, SwipeRefreshLayout swipeRefresh, RecyclerView rootRecyclerview) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.swipeRefresh = swipeRefresh;
        this.rootRecyclerview = rootRecyclerview;
    }

    @Override
    public MultiStateView getRoot() {
        return rootView;
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the MultiStateView root, not the parent;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentDiscoverBinding bind(View rootView) {
        // Holds the id last looked up, so the exit path names whichever child was not found.
        int id;
        missingId: {
            // swipe_refresh is checked before root_recyclerview, so if both are missing only
            // swipe_refresh is reported.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.root_recyclerview;
            RecyclerView rootRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (rootRecyclerview == null) break missingId;
            // The same cast root fills rootView and stateLayout; a root that is not a
            // MultiStateView throws ClassCastException.
            return new FragmentDiscoverBinding((MultiStateView) rootView, (MultiStateView) rootView, swipeRefresh, rootRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
