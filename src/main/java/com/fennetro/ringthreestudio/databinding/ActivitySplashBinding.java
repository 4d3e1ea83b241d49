/*
 * Turns the activity_splash layout into an object with typed fields. The fields are a top
 * RelativeLayout holding an arrow text and a countdown text, an ad FrameLayout, and a bottom
 * LinearLayout with an enter text and des3. inflate produces the tree and hands it to bind. bind
 * resolves seven ids in a fixed order and constructs the holder. This is the one layout here whose
 * root is a RelativeLayout, so getRoot and the cast in bind use that type.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * This root is typed RelativeLayout, not LinearLayout. The covariant getRoot returns that
     * type, and bind's cast requires it.
     */
    public final RelativeLayout rootView;

    public final RelativeLayout topLayout;

    public final TextView arrow;

    public final TextView tvTimeCount;

    public final FrameLayout adContainer;

    /**
     * The field is a LinearLayout even though its name begins with rl. bind reads
     * R.id.rl_bottom_view into this type.
     */
    public final LinearLayout rlBottomView;

    public final TextView enterLayout;

    public final TextView des3;

    public ActivitySplashBinding(RelativeLayout rootView, RelativeLayout topLayout, TextView arrow, TextView tvTimeCount, FrameLayout adContainer, LinearLayout rlBottomView, TextView enterLayout, TextView des3) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.arrow = arrow;
        this.tvTimeCount = tvTimeCount;
        this.adContainer = adContainer;
        this.rlBottomView = rlBottomView;
        this.enterLayout = enterLayout;
        this.des3 = des3;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so that the layout root is returned.
        // When attaching is requested it is done by addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivitySplashBinding bind(View rootView) {
        // Because id is set right before each lookup, the first missing view decides the message.
        // For example, a layout with top_layout and arrow but no tv_time_count reports
        // tv_time_count, and the four later ids are never checked.
        int id;
        missingId: {
            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) break missingId;
            id = R.id.arrow;
            TextView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) break missingId;
            id = R.id.tv_time_count;
            TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCount == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            id = R.id.rl_bottom_view;
            LinearLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomView == null) break missingId;
            id = R.id.enter_layout;
            TextView enterLayout = ViewBindings.findChildViewById(rootView, id);
            if (enterLayout == null) break missingId;
            id = R.id.des3;
            TextView des3 = ViewBindings.findChildViewById(rootView, id);
            if (des3 == null) break missingId;
            return new ActivitySplashBinding((RelativeLayout) rootView, topLayout, arrow, tvTimeCount, adContainer, rlBottomView, enterLayout, des3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
