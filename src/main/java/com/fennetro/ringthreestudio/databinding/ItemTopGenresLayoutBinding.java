/*
 * Binds the item_top_genres_layout view, a LinearLayout root with a cover ImageView and a title
 * TextView. The inflate overloads and bind share one route: inflate the layout, optionally add it
 * to the parent, then resolve both children by id and fail at once if either is absent.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ItemTopGenresLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCover;

    public final TextView tvTitle;

    public ItemTopGenresLayoutBinding(LinearLayout rootView, ImageView ivCover, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTopGenresLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTopGenresLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params
        // matching that parent. A caller whose container attaches the view itself should pass
        // false here.
        View root = inflater.inflate(R.layout.item_top_genres_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ItemTopGenresLayoutBinding bind(View rootView) {
        int id;
        // iv_cover is looked up before tv_title, so when both are missing the message names only
        // iv_cover.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The cast needs a LinearLayout root element; a mismatch raises ClassCastException
            // instead of the missing-view exception.
            return new ItemTopGenresLayoutBinding((LinearLayout) rootView, ivCover, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
