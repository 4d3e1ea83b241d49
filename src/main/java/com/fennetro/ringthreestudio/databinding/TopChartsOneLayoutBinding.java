/*
 * Holds the cover image and three title text views of a top-charts row, plus the RelativeLayout
 * root that getRoot returns. The class has no inflate or bind, so whoever builds it must find the
 * views and pass them to the constructor.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class TopChartsOneLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView cover;

    public final TextView title1;

    public final TextView title2;

    public final TextView title3;

    public TopChartsOneLayoutBinding(RelativeLayout rootView, ImageView cover, TextView title1, TextView title2, TextView title3) {
        this.rootView = rootView;
        this.cover = cover;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
