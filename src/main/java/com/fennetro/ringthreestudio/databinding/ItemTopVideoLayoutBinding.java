/*
 * Holds a MaterialCardView root with the flMore FrameLayout, a cover ImageView and a title
 * TextView. It has no inflate or bind, so a caller must find all four views itself and pass them
 * to the constructor, which stores them without checks.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class ItemTopVideoLayoutBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final FrameLayout flMore;

    public final ImageView ivCover;

    public final TextView tvTitle;

    public ItemTopVideoLayoutBinding(MaterialCardView rootView, FrameLayout flMore, ImageView ivCover, TextView tvTitle) {
        this.rootView = rootView;
        this.flMore = flMore;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
