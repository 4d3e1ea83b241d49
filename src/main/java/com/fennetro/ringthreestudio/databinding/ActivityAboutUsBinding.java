/*
 * Typed holder for the about screen's views. getRoot returns the RelativeLayout passed as
 * rootView, and commonTitleBar reaches the included title bar through its own binding.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutUsBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView appName;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RelativeLayout contact;

    public final RelativeLayout privacy;

    /**
     * All five references are stored as given; none is checked for null.
     */
    public ActivityAboutUsBinding(RelativeLayout rootView, TextView appName, CommonTitleBarLayoutBinding commonTitleBar, RelativeLayout contact, RelativeLayout privacy) {
        this.rootView = rootView;
        this.appName = appName;
        this.commonTitleBar = commonTitleBar;
        this.contact = contact;
        this.privacy = privacy;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
