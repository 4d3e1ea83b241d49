/*
 * Groups the views of a FrameLayout-rooted layout: a cover FrameLayout and ImageView, download and
 * more RelativeLayouts, and rank, subtitle and title TextViews. There is no inflate or bind, so a
 * caller must find all eight views and pass them to the constructor, which stores them as given
 * without null checks.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ProQueueVideoTitleListLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flCover;

    public final ImageView ivCover;

    public final RelativeLayout rlDownload;

    public final RelativeLayout rlMore;

    public final TextView tvRank;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * The parameters follow the field order. Three are TextViews, so swapped arguments would still
     * compile.
     */
    public ProQueueVideoTitleListLayoutBinding(FrameLayout rootView, FrameLayout flCover, ImageView ivCover, RelativeLayout rlDownload, RelativeLayout rlMore, TextView tvRank, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.flCover = flCover;
        this.ivCover = ivCover;
        this.rlDownload = rlDownload;
        this.rlMore = rlMore;
        this.tvRank = tvRank;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
