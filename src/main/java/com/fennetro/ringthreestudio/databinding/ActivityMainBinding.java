/*
 * View binding for the main layout. Its root is itself a DrawerLayout holding a top search
 * include, a ViewPager2, a loading include, bottom navigation and a navigation drawer view.
 * inflate creates the tree, and bind resolves top_search, view_pager, main_loading, navi_bottom
 * and nav_view in that order. The two includes get their own nested bindings,
 * MainTopSearchLayoutBinding and LoadingLayoutBinding.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fennetro.ringthreestudio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout rootView;

    /**
     * Same object as rootView: the root is the drawer, so no separate lookup finds it.
     */
    public final DrawerLayout drawerLayout;

    public final MainTopSearchLayoutBinding topSearch;

    public final ViewPager2 viewPager;

    public final LoadingLayoutBinding mainLoading;

    public final BottomNavigationView naviBottom;

    public final NavigationView navView;

    public ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, MainTopSearchLayoutBinding topSearch, ViewPager2 viewPager, LoadingLayoutBinding mainLoading, BottomNavigationView naviBottom, NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.topSearch = topSearch;
        this.viewPager = viewPager;
        this.mainLoading = mainLoading;
        this.naviBottom = naviBottom;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityMainBinding bind(View rootView) {
        // Set before every lookup, so a break leaves the id of the first view not found.
        int id;
        missingId: {
            id = R.id.top_search;
            View topSearch = ViewBindings.findChildViewById(rootView, id);
            if (topSearch == null) break missingId;
            MainTopSearchLayoutBinding topSearchBinding = MainTopSearchLayoutBinding.bind(topSearch);
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = R.id.main_loading;
            // Found as a plain View, because the include is wrapped by LoadingLayoutBinding on the
            // next step.
            View mainLoading = ViewBindings.findChildViewById(rootView, id);
            if (mainLoading == null) break missingId;
            LoadingLayoutBinding mainLoadingBinding = LoadingLayoutBinding.bind(mainLoading);
            id = R.id.navi_bottom;
            BottomNavigationView naviBottom = ViewBindings.findChildViewById(rootView, id);
            if (naviBottom == null) break missingId;
            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) break missingId;
            // rootView is cast to DrawerLayout once for each of the two fields; a different root
            // type throws ClassCastException.
            return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, topSearchBinding, viewPager, mainLoadingBinding, naviBottom, navView);
        }
        // Example: with navi_bottom absent, top_search, view_pager and main_loading succeed, id
        // stays at R.id.navi_bottom, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
