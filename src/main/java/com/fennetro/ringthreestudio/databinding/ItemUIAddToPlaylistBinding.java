/*
 * Binds the item_u_i_add_to_playlist layout, a LinearLayout root holding one RecyclerView with id
 * rv_playlist. inflate creates the views and hands the root to bind, which builds the holder only
 * when the list is found.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ItemUIAddToPlaylistBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvPlaylist;

    public ItemUIAddToPlaylistBinding(LinearLayout rootView, RecyclerView rvPlaylist) {
        this.rootView = rootView;
        this.rvPlaylist = rvPlaylist;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUIAddToPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUIAddToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation. With attachToParent true the root is added by hand
        // afterwards, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_u_i_add_to_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ItemUIAddToPlaylistBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv_playlist;
            RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
            // A null result means the layout has no child view with that id. The block is left and
            // the exception names rv_playlist.
            if (rvPlaylist == null) break missingId;
            return new ItemUIAddToPlaylistBinding((LinearLayout) rootView, rvPlaylist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
