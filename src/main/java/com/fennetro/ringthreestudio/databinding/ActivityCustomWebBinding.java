/*
 * Typed holder for the web screen's title bar, progress bar and WebView. getRoot returns the
 * RelativeLayout passed in as rootView.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomWebBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final ProgressBar progressbar;

    public final WebView webview;

    /**
     * Each view is stored as given, with no null checks or lookups, so the caller must supply
     * views it has already found.
     */
    public ActivityCustomWebBinding(RelativeLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, ProgressBar progressbar, WebView webview) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.progressbar = progressbar;
        this.webview = webview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
