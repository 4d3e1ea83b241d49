/*
 * Binds layout_u_i_folder_playlist: a LinearLayout root with an included common title bar, a
 * RecyclerView and an ad container. bind resolves the title bar first and wraps it in a
 * CommonTitleBarLayoutBinding, then finds the list and the ad container. Any missing view stops
 * construction with an exception naming its id.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class LayoutUIFolderPlaylistBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Nested binding built by CommonTitleBarLayoutBinding.bind from the view found under
     * common_title_bar.
     */
    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RecyclerView folderPlaylistRv;

    public final FrameLayout adContainer;

    public LayoutUIFolderPlaylistBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, RecyclerView folderPlaylistRv, FrameLayout adContainer) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.folderPlaylistRv = folderPlaylistRv;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutUIFolderPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutUIFolderPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_u_i_folder_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static LayoutUIFolderPlaylistBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.common_title_bar;
            // The view is kept as a plain View because it is only handed to the nested bind. An
            // exception raised inside that call propagates out of this bind before
            // folder_playlist_rv is checked.
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) break missingId;
            CommonTitleBarLayoutBinding commonTitleBarBinding = CommonTitleBarLayoutBinding.bind(commonTitleBar);
            id = R.id.folder_playlist_rv;
            RecyclerView folderPlaylistRv = ViewBindings.findChildViewById(rootView, id);
            if (folderPlaylistRv == null) break missingId;
            // ad_container is the last lookup, so it is reported only when the title bar and the
            // list are both present.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            return new LayoutUIFolderPlaylistBinding((LinearLayout) rootView, commonTitleBarBinding, folderPlaylistRv, adContainer);
        }
        // id holds whichever of the three ids failed. getResourceName turns it into a
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
