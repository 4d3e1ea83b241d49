/*
 * Turns the activity_setting layout into an object with typed fields. The fields are a title bar
 * sub-binding, four RelativeLayout rows (country, pop size, download and about) and an ImageView
 * for the user's country. inflate builds the tree and passes it to bind. bind checks the six ids
 * in declaration order, wraps the title bar in CommonTitleBarLayoutBinding, and casts the root to
 * LinearLayout before calling the constructor. Callers attach their click handling to the row
 * fields after getRoot has been set as content.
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

public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RelativeLayout rlCountry;

    /**
     * This view is looked up from the root like every other field, not from inside rlCountry. In
     * bind's lookup order it comes between rl_country and rl_pop_size.
     */
    public final ImageView ivUserCountry;

    public final RelativeLayout rlPopSize;

    public final RelativeLayout rlDownload;

    public final RelativeLayout rlAbout;

    public ActivitySettingBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, RelativeLayout rlCountry, ImageView ivUserCountry, RelativeLayout rlPopSize, RelativeLayout rlDownload, RelativeLayout rlAbout) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.rlCountry = rlCountry;
        this.ivUserCountry = ivUserCountry;
        this.rlPopSize = rlPopSize;
        this.rlDownload = rlDownload;
        this.rlAbout = rlAbout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivitySettingBinding bind(View rootView) {
        // id is rewritten before each of the six lookups. For example, if rl_download is absent,
        // id equals R.id.rl_download when the break fires. The exception names that entry even if
        // rl_about is missing as well.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.rl_country;
            RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
            if (rlCountry == null) break missingId;
            id = R.id.iv_user_country;
            ImageView ivUserCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivUserCountry == null) break missingId;
            id = R.id.rl_pop_size;
            RelativeLayout rlPopSize = ViewBindings.findChildViewById(rootView, id);
            if (rlPopSize == null) break missingId;
            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) break missingId;
            id = R.id.rl_about;
            RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
            if (rlAbout == null) break missingId;
            // The cast requires the layout's top element to be a LinearLayout; any other type
            // fails here with ClassCastException.
            return new ActivitySettingBinding((LinearLayout) rootView, commonTitleBarBinding, rlCountry, ivUserCountry, rlPopSize, rlDownload, rlAbout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
