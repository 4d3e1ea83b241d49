/*
 * Binds rating_layout: a LinearLayout root with five star ImageViews, two tip TextViews and the
 * TextViews btn_cancel and btn_rate. bind looks up all nine children in a fixed order (stars one
 * to five, rate_tip, rate_result_tip, btn_cancel, btn_rate) and constructs the holder only if
 * every lookup succeeds.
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

public final class RatingLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The five stars are separate fields, not an array. Code that walks them must list rateStar1
     * through rateStar5 itself.
     */
    public final ImageView rateStar1;

    public final ImageView rateStar2;

    public final ImageView rateStar3;

    public final ImageView rateStar4;

    public final ImageView rateStar5;

    /**
     * rateTip and rateResultTip are distinct views, each found under its own id.
     */
    public final TextView rateTip;

    public final TextView rateResultTip;

    public final TextView btnCancel;

    public final TextView btnRate;

    public RatingLayoutBinding(LinearLayout rootView, ImageView rateStar1, ImageView rateStar2, ImageView rateStar3, ImageView rateStar4, ImageView rateStar5, TextView rateTip, TextView rateResultTip, TextView btnCancel, TextView btnRate) {
        this.rootView = rootView;
        this.rateStar1 = rateStar1;
        this.rateStar2 = rateStar2;
        this.rateStar3 = rateStar3;
        this.rateStar4 = rateStar4;
        this.rateStar5 = rateStar5;
        this.rateTip = rateTip;
        this.rateResultTip = rateResultTip;
        this.btnCancel = btnCancel;
        this.btnRate = btnRate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RatingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. With attachToParent true the root is added by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.rating_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static RatingLayoutBinding bind(View rootView) {
        // Holds the id of the lookup in progress and survives the break. Example: if rate_star1
        // and rate_star2 are found but rate_star3 is not, the block exits with id equal to
        // R.id.rate_star3. The remaining six lookups are skipped, and the message ends in
        // id/rate_star3.
        int id;
        missingId: {
            // The stars are checked first, so a layout missing both a star and a button reports
            // the star.
            id = R.id.rate_star1;
            ImageView rateStar1 = ViewBindings.findChildViewById(rootView, id);
            if (rateStar1 == null) break missingId;
            id = R.id.rate_star2;
            ImageView rateStar2 = ViewBindings.findChildViewById(rootView, id);
            if (rateStar2 == null) break missingId;
            id = R.id.rate_star3;
            ImageView rateStar3 = ViewBindings.findChildViewById(rootView, id);
            if (rateStar3 == null) break missingId;
            id = R.id.rate_star4;
            ImageView rateStar4 = ViewBindings.findChildViewById(rootView, id);
            if (rateStar4 == null) break missingId;
            id = R.id.rate_star5;
            ImageView rateStar5 = ViewBindings.findChildViewById(rootView, id);
            if (rateStar5 == null) break missingId;
            id = R.id.rate_tip;
            TextView rateTip = ViewBindings.findChildViewById(rootView, id);
            if (rateTip == null) break missingId;
            id = R.id.rate_result_tip;
            TextView rateResultTip = ViewBindings.findChildViewById(rootView, id);
            if (rateResultTip == null) break missingId;
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btn_rate;
            TextView btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) break missingId;
            // Nine views are passed positionally. The five ImageViews and the four TextViews share
            // types, so a reordering here would compile and silently swap views.
            return new RatingLayoutBinding((LinearLayout) rootView, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5, rateTip, rateResultTip, btnCancel, btnRate);
        }
        // getResourceName returns a package:type/entry name, so the message names the missing view
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
