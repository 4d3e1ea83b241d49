/*
 * Turns the radio list screen's layout into one object with typed references to its title bar,
 * list, progress indicator and ad container, so callers skip id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind resolves each child by id, binds the
 * nested title bar through CommonTitleBarLayoutBinding, and only then constructs the instance,
 * whose getRoot returns the top LinearLayout.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityUIRadioListBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * A nested binding rather than a bare view: the bar's own back area, centre title and more
     * area are reached through it.
     */
    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RecyclerView radioListRec;

    public final ProgressBar progress;

    public final FrameLayout adContainer;

    public ActivityUIRadioListBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, RecyclerView radioListRec, ProgressBar progress, FrameLayout adContainer) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.radioListRec = radioListRec;
        this.progress = progress;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUIRadioListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUIRadioListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because a true flag makes the inflater return the parent
        // instead of the layout's own root, which bind needs; passing parent still lets the root's
        // layout_ attributes be applied for that container. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_u_i_radio_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityUIRadioListBinding bind(View rootView) {
        // Set just before each lookup, so when a break leaves the block it still holds the id that
        // came back null.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            // The included bar is bound at once, so a view missing inside it throws with that
            // inner id before radio_list_rec is searched.
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.radio_list_rec;
            RecyclerView radioListRec = ViewBindings.findChildViewById(rootView, id);
            if (radioListRec == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // rootView itself is only cast, never looked up; anything other than a LinearLayout
            // throws ClassCastException here.
            return new ActivityUIRadioListBinding((LinearLayout) rootView, commonTitleBarBinding, radioListRec, progress, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
