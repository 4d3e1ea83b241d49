/*
 * Binds main_top_search_layout: a LinearLayout root with the ImageViews iv_navi and iv_playing and
 * the RelativeLayout rl_search. bind resolves them in the order iv_navi, rl_search, iv_playing and
 * returns the holder only when all three exist. Otherwise it throws naming the first missing one.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class MainTopSearchLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivNavi;

    public final RelativeLayout rlSearch;

    public final ImageView ivPlaying;

    public MainTopSearchLayoutBinding(LinearLayout rootView, ImageView ivNavi, RelativeLayout rlSearch, ImageView ivPlaying) {
        this.rootView = rootView;
        this.ivNavi = ivNavi;
        this.rlSearch = rlSearch;
        this.ivPlaying = ivPlaying;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainTopSearchLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainTopSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the root matching layout params without adding it. Attaching happens
        // only through addView below, so passing true with a null parent fails there.
        View root = inflater.inflate(R.layout.main_top_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static MainTopSearchLayoutBinding bind(View rootView) {
        // Tracks the id being looked up so that the error path can name it. Example: with iv_navi
        // present and rl_search absent, the block exits with id equal to R.id.rl_search, and
        // iv_playing is never searched.
        int id;
        missingId: {
            id = R.id.iv_navi;
            ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
            if (ivNavi == null) break missingId;
            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) break missingId;
            id = R.id.iv_playing;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) break missingId;
            // The LinearLayout cast runs only after all lookups succeed. A wrong root type is
            // therefore reported only for a layout that otherwise has every child.
            return new MainTopSearchLayoutBinding((LinearLayout) rootView, ivNavi, rlSearch, ivPlaying);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
