/*
 * Collects the views of a pop-up options layout: a cover image, a title and subtitle, and the rows
 * for playing now, queueing, adding to a playlist, downloading and deleting. inflate creates the
 * view tree and forwards its root to bind. bind looks up the eight children in a fixed order and
 * builds the binding only if all of them exist, so a caller that gets an instance can use every
 * field without null checks.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class BottomVideoMoreDialogLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivMusicCover;

    public final TextView tvMusicTitle;

    public final TextView tvSubtitle;

    public final LinearLayout llPlayNow;

    public final LinearLayout llAddQueue;

    public final LinearLayout llAddPlaylist;

    /**
     * The only row typed as a RelativeLayout; the other action rows are LinearLayouts, so code
     * looping over the rows cannot treat them all as one type.
     */
    public final RelativeLayout rlDownload;

    public final LinearLayout llDelete;

    /**
     * Stores the views without checking them; bind is the route that ensures each one is present.
     */
    public BottomVideoMoreDialogLayoutBinding(LinearLayout rootView, ImageView ivMusicCover, TextView tvMusicTitle, TextView tvSubtitle, LinearLayout llPlayNow, LinearLayout llAddQueue, LinearLayout llAddPlaylist, RelativeLayout rlDownload, LinearLayout llDelete) {
        this.rootView = rootView;
        this.ivMusicCover = ivMusicCover;
        this.tvMusicTitle = tvMusicTitle;
        this.tvSubtitle = tvSubtitle;
        this.llPlayNow = llPlayNow;
        this.llAddQueue = llAddQueue;
        this.llAddPlaylist = llAddPlaylist;
        this.rlDownload = rlDownload;
        this.llDelete = llDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomVideoMoreDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomVideoMoreDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is this layout's root, not the
        // parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.bottom_video_more_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static BottomVideoMoreDialogLayoutBinding bind(View rootView) {
        // Holds the id of the latest lookup, so the code after the labeled block reports the exact
        // view that broke out of it.
        int id;
        missingId: {
            // Order decides which id is reported: if iv_music_cover and ll_delete are both
            // missing, only iv_music_cover appears in the exception.
            id = R.id.iv_music_cover;
            ImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicCover == null) break missingId;
            id = R.id.tv_music_title;
            TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTitle == null) break missingId;
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) break missingId;
            id = R.id.ll_play_now;
            LinearLayout llPlayNow = ViewBindings.findChildViewById(rootView, id);
            if (llPlayNow == null) break missingId;
            id = R.id.ll_add_queue;
            LinearLayout llAddQueue = ViewBindings.findChildViewById(rootView, id);
            if (llAddQueue == null) break missingId;
            id = R.id.ll_add_playlist;
            LinearLayout llAddPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (llAddPlaylist == null) break missingId;
            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) break missingId;
            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) break missingId;
            // The root is cast, not searched for; a root that is not a LinearLayout throws
            // ClassCastException.
            return new BottomVideoMoreDialogLayoutBinding((LinearLayout) rootView, ivMusicCover, tvMusicTitle, tvSubtitle, llPlayNow, llAddQueue, llAddPlaylist, rlDownload, llDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
