/*
 * Binds the fragment_me layout: a LinearLayout root with an included header, a manage TextView, a
 * playlist RecyclerView and an ad container FrameLayout. bind finds the children in a fixed order
 * and wraps the included header in a MeHeadLayoutBinding, so the header's own three views must be
 * present as well. The holder exposes all of them as final fields.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class FragmentMeBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Nested binding for the included header. Its views are reached as include.favorite,
     * include.history and include.localMusic.
     */
    public final MeHeadLayoutBinding include;

    public final TextView manage;

    public final RecyclerView recPlaylist;

    public final FrameLayout adContainer;

    public FragmentMeBinding(LinearLayout rootView, MeHeadLayoutBinding include, TextView manage, RecyclerView recPlaylist, FrameLayout adContainer) {
        this.rootView = rootView;
        this.include = include;
        this.manage = manage;
        this.recPlaylist = recPlaylist;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentMeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) break missingId;
            // The header is bound before manage is looked up. So a header lacking favorite,
            // history or local_music throws from MeHeadLayoutBinding.bind and names that inner id,
            // even if later views here are also missing.
            MeHeadLayoutBinding includeBinding = MeHeadLayoutBinding.bind(include);
            id = R.id.manage;
            TextView manage = ViewBindings.findChildViewById(rootView, id);
            if (manage == null) break missingId;
            id = R.id.rec_playlist;
            RecyclerView recPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (recPlaylist == null) break missingId;
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            return new FragmentMeBinding((LinearLayout) rootView, includeBinding, manage, recPlaylist, adContainer);
        }
        // This is reached only through a break. getResourceName turns the failing id into a
        // package:type/entry name, for example one ending in id/rec_playlist when only the list is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
