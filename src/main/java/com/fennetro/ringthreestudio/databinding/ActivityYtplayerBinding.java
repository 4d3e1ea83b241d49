/*
 * Gives the player screen typed references to every control it shows: the top bar and back area,
 * cover and title texts, the seek bar with its two time labels, the transport buttons, a buffering
 * indicator, a content list and an ad container. A caller inflates through either inflate
 * overload, which hands the layout root to bind. bind searches the root for each id in a fixed
 * order, stops at the first one not found, and constructs the binding only when all nineteen
 * children are present. getRoot returns the LinearLayout at the top of the layout, and all other
 * fields are its descendants.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityYtplayerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout rlTopLayout;

    public final LinearLayout llBack;

    public final ImageView ivYoutubeTag;

    public final ImageView btnDown;

    public final ImageView btnMore;

    public final ImageView ivAlbumCover;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView durationStart;

    public final SeekBar seekBar;

    public final TextView durationEnd;

    public final ImageView btnPlaymode;

    public final ImageView btnPrevious;

    public final ImageView btnPlayPause;

    /**
     * Named like the buttons around it but typed as a ProgressBar, so code treating the transport
     * controls as ImageViews must handle it separately.
     */
    public final ProgressBar btnBuffering;

    public final ImageView btnNext;

    public final ImageView btnFavourite;

    public final RecyclerView rvContent;

    public final FrameLayout adContainer;

    /**
     * Stores each view exactly as given with no checks; only the path through bind guarantees none
     * of them is null.
     */
    public ActivityYtplayerBinding(LinearLayout rootView, LinearLayout rlTopLayout, LinearLayout llBack, ImageView ivYoutubeTag, ImageView btnDown, ImageView btnMore, ImageView ivAlbumCover, TextView tvTitle, TextView tvSubtitle, TextView durationStart, SeekBar seekBar, TextView durationEnd, ImageView btnPlaymode, ImageView btnPrevious, ImageView btnPlayPause, ProgressBar btnBuffering, ImageView btnNext, ImageView btnFavourite, RecyclerView rvContent, FrameLayout adContainer) {
        this.rootView = rootView;
        this.rlTopLayout = rlTopLayout;
        this.llBack = llBack;
        this.ivYoutubeTag = ivYoutubeTag;
        this.btnDown = btnDown;
        this.btnMore = btnMore;
        this.ivAlbumCover = ivAlbumCover;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.durationStart = durationStart;
        this.seekBar = seekBar;
        this.durationEnd = durationEnd;
        this.btnPlaymode = btnPlaymode;
        this.btnPrevious = btnPrevious;
        this.btnPlayPause = btnPlayPause;
        this.btnBuffering = btnBuffering;
        this.btnNext = btnNext;
        this.btnFavourite = btnFavourite;
        this.rvContent = rvContent;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityYtplayerBinding inflate(LayoutInflater inflater) {
        // With no parent nothing is attached, and the root's layout_ attributes have no container
        // to be turned into layout parameters for.
        return inflate(inflater, null, false);
    }

    public static ActivityYtplayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent; attaching is done by hand below. Passing attachToParent as true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_ytplayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityYtplayerBinding bind(View rootView) {
        // Overwritten right before every lookup, so after a break out of the labeled block it
        // names exactly the view that was not found.
        int id;
        missingId: {
            // Lookups run top to bottom and the first null ends the search: with both btn_down and
            // seek_bar absent, only btn_down is reported.
            id = R.id.rl_top_layout;
            LinearLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTopLayout == null) break missingId;
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) break missingId;
            id = R.id.iv_youtube_tag;
            ImageView ivYoutubeTag = ViewBindings.findChildViewById(rootView, id);
            if (ivYoutubeTag == null) break missingId;
            id = R.id.btn_down;
            ImageView btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) break missingId;
            id = R.id.btn_more;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) break missingId;
            id = R.id.iv_album_cover;
            ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumCover == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) break missingId;
            id = R.id.duration_start;
            TextView durationStart = ViewBindings.findChildViewById(rootView, id);
            if (durationStart == null) break missingId;
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;
            id = R.id.duration_end;
            TextView durationEnd = ViewBindings.findChildViewById(rootView, id);
            if (durationEnd == null) break missingId;
            id = R.id.btn_playmode;
            ImageView btnPlaymode = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaymode == null) break missingId;
            id = R.id.btn_previous;
            ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) break missingId;
            id = R.id.btn_play_pause;
            ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) break missingId;
            id = R.id.btn_buffering;
            // findChildViewById returns whatever type the assignment asks for, so a widget under
            // this id that is not a ProgressBar fails with ClassCastException rather than a null.
            ProgressBar btnBuffering = ViewBindings.findChildViewById(rootView, id);
            if (btnBuffering == null) break missingId;
            id = R.id.btn_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.btn_favourite;
            ImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavourite == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            // The root is never searched for, only cast; handing bind a view that is not a
            // LinearLayout throws ClassCastException at this point.
            return new ActivityYtplayerBinding((LinearLayout) rootView, rlTopLayout, llBack, ivYoutubeTag, btnDown, btnMore, ivAlbumCover, tvTitle, tvSubtitle, durationStart, seekBar, durationEnd, btnPlaymode, btnPrevious, btnPlayPause, btnBuffering, btnNext, btnFavourite, rvContent, adContainer);
        }
        // getResourceName converts the numeric id into its package:id/name form, e.g. ending in
        // id/btn_down, so the message names a readable resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
