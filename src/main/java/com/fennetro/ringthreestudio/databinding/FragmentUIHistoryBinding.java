/*
 * Binds the fragment_u_i_history layout: a FrameLayout root with a history RecyclerView, a
 * NestedScrollView, a RelativeLayout and a second RecyclerView. The four children are looked up in
 * the order rec_history, sv_list_empty, rl_recommend, rec_empty. The first one that is absent is
 * the one named in the exception.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class FragmentUIHistoryBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * The main list. rec_empty is a separate RecyclerView, so the two lists need separate
     * adapters.
     */
    public final RecyclerView recHistory;

    public final NestedScrollView svListEmpty;

    public final RelativeLayout rlRecommend;

    public final RecyclerView recEmpty;

    public FragmentUIHistoryBinding(FrameLayout rootView, RecyclerView recHistory, NestedScrollView svListEmpty, RelativeLayout rlRecommend, RecyclerView recEmpty) {
        this.rootView = rootView;
        this.recHistory = recHistory;
        this.svListEmpty = svListEmpty;
        this.rlRecommend = rlRecommend;
        this.recEmpty = recEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentUIHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUIHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_u_i_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentUIHistoryBinding bind(View rootView) {
        // Holds the id of the lookup in progress and keeps it after a break. Example: if
        // rec_history and sv_list_empty are found but rl_recommend is not, id equals
        // R.id.rl_recommend when the block exits, and rec_empty is never looked up.
        int id;
        missingId: {
            id = R.id.rec_history;
            RecyclerView recHistory = ViewBindings.findChildViewById(rootView, id);
            if (recHistory == null) break missingId;
            id = R.id.sv_list_empty;
            NestedScrollView svListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (svListEmpty == null) break missingId;
            id = R.id.rl_recommend;
            RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rlRecommend == null) break missingId;
            id = R.id.rec_empty;
            RecyclerView recEmpty = ViewBindings.findChildViewById(rootView, id);
            if (recEmpty == null) break missingId;
            // The constructor's argument order must match its parameter order. Two parameters are
            // RecyclerViews, so swapping recHistory and recEmpty would still compile.
            return new FragmentUIHistoryBinding((FrameLayout) rootView, recHistory, svListEmpty, rlRecommend, recEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
