/*
 * Holds a ConstraintLayout root with four RelativeLayout tabs. It offers no inflate or bind, so
 * whoever constructs it supplies all five views, and getRoot returns the root as passed.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DisNaviLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout tab1;

    public final RelativeLayout tab2;

    public final RelativeLayout tab3;

    public final RelativeLayout tab4;

    /**
     * Stores the tabs in the order given; nothing checks them for null or for being children of
     * rootView.
     */
    public DisNaviLayoutBinding(ConstraintLayout rootView, RelativeLayout tab1, RelativeLayout tab2, RelativeLayout tab3, RelativeLayout tab4) {
        this.rootView = rootView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
