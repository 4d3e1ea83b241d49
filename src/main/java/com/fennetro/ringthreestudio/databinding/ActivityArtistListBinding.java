/*
 * View binding for the artist list layout: a title bar, the content RecyclerView and the ad
 * FrameLayout. inflate creates the tree and hands it to bind, which looks up common_title_bar,
 * rv_content and ad_container in that order and wraps the title bar in its own binding.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityArtistListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RecyclerView rvContent;

    public final FrameLayout adContainer;

    public ActivityArtistListBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, RecyclerView rvContent, FrameLayout adContainer) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.rvContent = rvContent;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityArtistListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityArtistListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_artist_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityArtistListBinding bind(View rootView) {
        // Holds the id under lookup. A break keeps the last one set, so the error names the first
        // absent view in lookup order.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // rootView itself must be a LinearLayout; any other type fails this cast with
            // ClassCastException.
            return new ActivityArtistListBinding((LinearLayout) rootView, commonTitleBarBinding, rvContent, adContainer);
        }
        // Example: if rv_content is absent, the title bar is still found, id is left at
        // R.id.rv_content, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
