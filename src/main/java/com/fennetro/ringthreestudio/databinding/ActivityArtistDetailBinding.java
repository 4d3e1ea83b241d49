/*
 * View binding for the artist detail layout. inflate builds the view tree, and bind resolves each
 * required child by id into a final field, with CommonTitleBarLayoutBinding nested for the
 * included title bar. Callers either inflate a new tree or bind an existing one. Either way the
 * returned object keeps direct references, so no lookup happens after construction.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.widget.views.MultiStateView;
import com.fennetro.ringthreestudio.R;

public final class ActivityArtistDetailBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final MultiStateView stateLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView rootRecyclerview;

    public final FrameLayout adContainer;

    public ActivityArtistDetailBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, MultiStateView stateLayout, SwipeRefreshLayout swipeRefresh, RecyclerView rootRecyclerview, FrameLayout adContainer) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.stateLayout = stateLayout;
        this.swipeRefresh = swipeRefresh;
        this.rootRecyclerview = rootRecyclerview;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container, and nothing is attached.
     */
    public static ActivityArtistDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityArtistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes resolve against it; attaching
        // happens separately below. If attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_artist_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityArtistDetailBinding bind(View rootView) {
        // id is set before each lookup, so when the block is left early it still names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.state_layout;
            MultiStateView stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.root_recyclerview;
            RecyclerView rootRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (rootRecyclerview == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // Reaching here means every lookup succeeded. rootView must itself be a LinearLayout,
            // or the cast throws ClassCastException.
            return new ActivityArtistDetailBinding((LinearLayout) rootView, commonTitleBarBinding, stateLayout, swipeRefresh, rootRecyclerview, adContainer);
        }
        // Example: without swipe_refresh, the break leaves id at R.id.swipe_refresh, and
        // getResourceName yields its package:id/swipe_refresh form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
