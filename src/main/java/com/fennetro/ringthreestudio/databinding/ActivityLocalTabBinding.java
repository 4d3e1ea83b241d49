/*
 * View binding for the local tab layout: an included title bar, a TabLayout and a ViewPager2 under
 * a LinearLayout root. inflate creates the tree and bind looks up common_title_bar, tab_layout and
 * view_pager in that order, keeping each as a final field for the screen to wire the tabs and
 * pages.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fennetro.ringthreestudio.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLocalTabBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ActivityLocalTabBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLocalTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLocalTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached against parent so its layout params apply. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_local_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityLocalTabBinding bind(View rootView) {
        // Each lookup first stores its id here, so a break reports exactly the view whose lookup
        // returned null.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // Every lookup found its view. rootView must be a LinearLayout, or the cast throws
            // ClassCastException.
            return new ActivityLocalTabBinding((LinearLayout) rootView, commonTitleBarBinding, tabLayout, viewPager);
        }
        // Example: with tab_layout absent, the title bar binds, id is left at R.id.tab_layout, and
        // the thrown message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
