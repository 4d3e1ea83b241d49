/*
 * View binding for the favorites layout: a title bar bound from the fav_toolbar include, a
 * TabLayout, a ViewPager and an ad container. inflate builds the tree and passes it to bind, which
 * resolves fav_toolbar, tab_fav, vp_fav and ad_container in that order and stores them as final
 * fields.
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

public final class ActivityFavoriteBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as CommonTitleBarLayoutBinding even though its id is fav_toolbar, so the title bar
     * views are reached through this nested binding.
     */
    public final CommonTitleBarLayoutBinding favToolbar;

    public final TabLayout tabFav;

    public final ViewPager vpFav;

    public final FrameLayout adContainer;

    public ActivityFavoriteBinding(LinearLayout rootView, CommonTitleBarLayoutBinding favToolbar, TabLayout tabFav, ViewPager vpFav, FrameLayout adContainer) {
        this.rootView = rootView;
        this.favToolbar = favToolbar;
        this.tabFav = tabFav;
        this.vpFav = vpFav;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so layout attributes resolve. attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityFavoriteBinding bind(View rootView) {
        // Tracks the id being resolved; a break leaves it on the first absent view.
        int id;
        missingId: {
            id = R.id.fav_toolbar;
            View favToolbar = ViewBindings.findChildViewById(rootView, id);
            if (favToolbar == null) break missingId;
            CommonTitleBarLayoutBinding favToolbarBinding = CommonTitleBarLayoutBinding.bind(favToolbar);
            id = R.id.tab_fav;
            TabLayout tabFav = ViewBindings.findChildViewById(rootView, id);
            if (tabFav == null) break missingId;
            id = R.id.vp_fav;
            ViewPager vpFav = ViewBindings.findChildViewById(rootView, id);
            if (vpFav == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // Casts the root to LinearLayout; any other root type throws ClassCastException.
            return new ActivityFavoriteBinding((LinearLayout) rootView, favToolbarBinding, tabFav, vpFav, adContainer);
        }
        // Example: a layout lacking vp_fav leaves id at R.id.vp_fav, so the message carries its
        // package:id/vp_fav resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
