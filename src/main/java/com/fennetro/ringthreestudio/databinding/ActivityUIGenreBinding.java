/*
 * Turns the activity_u_i_genre layout into an object with a title bar sub-binding, a TabLayout, a
 * ViewPager and an ad FrameLayout. inflate builds the tree and passes it to bind. bind checks the
 * four ids in order and wraps the title bar before constructing the holder. getRoot returns the
 * LinearLayout root to the host, and callers then use the tab and pager fields.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fennetro.ringthreestudio.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUIGenreBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final TabLayout tlGenre;

    /**
     * This field is held separately from tlGenre. Nothing in this class links the two, so pairing
     * the tabs with the pages is up to the caller.
     */
    public final ViewPager vpGenre;

    public final FrameLayout adContainer;

    public ActivityUIGenreBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, TabLayout tlGenre, ViewPager vpGenre, FrameLayout adContainer) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.tlGenre = tlGenre;
        this.vpGenre = vpGenre;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUIGenreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUIGenreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_u_i_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityUIGenreBinding bind(View rootView) {
        // id follows the current lookup. For example, if tl_genre is found but vp_genre is absent,
        // the break leaves id at R.id.vp_genre, and ad_container is never checked.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.tl_genre;
            TabLayout tlGenre = ViewBindings.findChildViewById(rootView, id);
            if (tlGenre == null) break missingId;
            id = R.id.vp_genre;
            ViewPager vpGenre = ViewBindings.findChildViewById(rootView, id);
            if (vpGenre == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            return new ActivityUIGenreBinding((LinearLayout) rootView, commonTitleBarBinding, tlGenre, vpGenre, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
