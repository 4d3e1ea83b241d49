/*
 * Binds search_result_layout: a LinearLayout root holding a TabLayout, a ViewPager and an ad
 * container FrameLayout. bind resolves the three children in that order and returns a holder with
 * typed fields for them. The tab bar and pager are separate fields, and nothing here connects them
 * to each other.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fennetro.ringthreestudio.R;
import com.google.android.material.tabs.TabLayout;

public final class SearchResultLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabLayout searchMainTab;

    public final ViewPager searchVp;

    public final FrameLayout adContainer;

    public SearchResultLayoutBinding(LinearLayout rootView, TabLayout searchMainTab, ViewPager searchVp, FrameLayout adContainer) {
        this.rootView = rootView;
        this.searchMainTab = searchMainTab;
        this.searchVp = searchVp;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchResultLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the root matching layout params without adding it. addView below
        // attaches it only when asked, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.search_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SearchResultLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.search_main_tab;
            // The id is stored before the lookup so that a null result leaves the error path
            // knowing which view failed.
            TabLayout searchMainTab = ViewBindings.findChildViewById(rootView, id);
            if (searchMainTab == null) break missingId;
            id = R.id.search_vp;
            ViewPager searchVp = ViewBindings.findChildViewById(rootView, id);
            if (searchVp == null) break missingId;
            // ad_container is the last lookup, so it is named only when the tab bar and the pager
            // are both present.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // The LinearLayout cast runs after all lookups. A root of another type raises
            // ClassCastException instead of the missing-view error.
            return new SearchResultLayoutBinding((LinearLayout) rootView, searchMainTab, searchVp, adContainer);
        }
        // id is the first id whose lookup returned null. getResourceName turns it into a
        // package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
