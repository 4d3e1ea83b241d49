/*
 * Turns the activity_radio_playing layout into an object with typed final fields. The fields are
 * the top layout, a back control, the cover image, the title, the previous, play/pause, next and
 * favourite controls, a ProgressBar and an ad container. inflate creates the view tree and passes
 * it to bind. bind finds the ten children by id in a fixed order and gives them all to the
 * constructor. getRoot returns the top LinearLayout. No sub-layout bindings are nested here, so
 * every field holds a plain widget reference.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityRadioPlayingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout rlTopLayout;

    public final LinearLayout llBack;

    public final ImageView ivCover;

    public final TextView tvTitle;

    public final ImageView btnPrevious;

    public final ImageView btnPlayPause;

    /**
     * This field is declared as ProgressBar, not ImageView, although it shares the btn prefix of
     * the image fields. bind assigns the view found under R.id.btn_buffering to this type, so a
     * view of another type under that id fails with ClassCastException.
     */
    public final ProgressBar btnBuffering;

    public final ImageView btnNext;

    public final ImageView btnFavourite;

    public final FrameLayout adContainer;

    public ActivityRadioPlayingBinding(LinearLayout rootView, LinearLayout rlTopLayout, LinearLayout llBack, ImageView ivCover, TextView tvTitle, ImageView btnPrevious, ImageView btnPlayPause, ProgressBar btnBuffering, ImageView btnNext, ImageView btnFavourite, FrameLayout adContainer) {
        this.rootView = rootView;
        this.rlTopLayout = rlTopLayout;
        this.llBack = llBack;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.btnPrevious = btnPrevious;
        this.btnPlayPause = btnPlayPause;
        this.btnBuffering = btnBuffering;
        this.btnNext = btnNext;
        this.btnFavourite = btnFavourite;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRadioPlayingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRadioPlayingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the returned View is the layout root.
        // Attaching, when requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_radio_playing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityRadioPlayingBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress, so the code after the labeled
        // block can name the exact view that was absent. There are ten lookups in sequence. For
        // example, a layout lacking both btn_next and ad_container reports btn_next, because that
        // check is reached first and breaks out.
        int id;
        missingId: {
            id = R.id.rl_top_layout;
            LinearLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTopLayout == null) break missingId;
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) break missingId;
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.btn_previous;
            ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) break missingId;
            id = R.id.btn_play_pause;
            ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) break missingId;
            id = R.id.btn_buffering;
            ProgressBar btnBuffering = ViewBindings.findChildViewById(rootView, id);
            if (btnBuffering == null) break missingId;
            id = R.id.btn_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.btn_favourite;
            ImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavourite == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            return new ActivityRadioPlayingBinding((LinearLayout) rootView, rlTopLayout, llBack, ivCover, tvTitle, btnPrevious, btnPlayPause, btnBuffering, btnNext, btnFavourite, adContainer);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
