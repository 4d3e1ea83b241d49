/*
 * Binds a layout holding one RecyclerView inside a FrameLayout root. inflate creates the tree and
 * gives its root to bind. bind finds fav_common_rec and returns a binding only when it exists, so
 * favCommonRec is never null on a bound instance.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class FragmentFavCommonBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView favCommonRec;

    /**
     * Stores both views unchecked; bind guarantees the list exists.
     */
    public FragmentFavCommonBinding(FrameLayout rootView, RecyclerView favCommonRec) {
        this.rootView = rootView;
        this.favCommonRec = favCommonRec;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFavCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFavCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the FrameLayout itself rather than the
        // parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_fav_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentFavCommonBinding bind(View rootView) {
        // Set before the only lookup, so a missing list is the id named after the block.
        int id;
        missingId: {
            id = R.id.fav_common_rec;
            RecyclerView favCommonRec = ViewBindings.findChildViewById(rootView, id);
            if (favCommonRec == null) break missingId;
            // The root is cast, not searched; it must be a FrameLayout or ClassCastException is
            // thrown.
            return new FragmentFavCommonBinding((FrameLayout) rootView, favCommonRec);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
