/*
 * Binds the fragment_search_result layout, whose root is a MultiStateView wrapping a RecyclerView
 * of results. bind needs only the RecyclerView lookup. The root itself serves both as the value of
 * getRoot and as stateLayout.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.widget.views.MultiStateView;
import com.fennetro.ringthreestudio.R;

public final class FragmentSearchResultBinding implements ViewBinding {
    public final MultiStateView rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both parameters.
     * Changes made through either field affect one view.
     */
    public final MultiStateView stateLayout;

    public final RecyclerView recSearchResult;

    public FragmentSearchResultBinding(MultiStateView rootView, MultiStateView stateLayout, RecyclerView recSearchResult) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.recSearchResult = recSearchResult;
    }

    @Override
    public MultiStateView getRoot() {
        return rootView;
    }

    public static FragmentSearchResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentSearchResultBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rec_search_result;
            // The root is not looked up by id; it is cast directly below. That leaves
            // rec_search_result as the only view this bind can report as missing.
            RecyclerView recSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (recSearchResult == null) break missingId;
            // Both casts need the layout's root element to be a MultiStateView; otherwise a
            // ClassCastException is raised here.
            return new FragmentSearchResultBinding((MultiStateView) rootView, (MultiStateView) rootView, recSearchResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
