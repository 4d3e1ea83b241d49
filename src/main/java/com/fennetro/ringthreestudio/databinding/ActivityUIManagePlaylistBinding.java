/*
 * Turns the activity_u_i_manage_playlist layout into an object with typed fields. The fields are a
 * finish ImageView, title and select TextViews, the RecyclerView rvManage, the searchNull
 * TextView, a ProgressBar and a delete LinearLayout. inflate produces the view tree and delegates
 * to bind. bind resolves all seven ids in a fixed order and calls the constructor. No sub-layout
 * bindings are nested here, and getRoot returns the LinearLayout root.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityUIManagePlaylistBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivFinish;

    public final TextView tvTitle;

    public final TextView tvSelect;

    public final RecyclerView rvManage;

    public final TextView searchNull;

    public final ProgressBar progressbarBase;

    public final LinearLayout llDelete;

    public ActivityUIManagePlaylistBinding(LinearLayout rootView, ImageView ivFinish, TextView tvTitle, TextView tvSelect, RecyclerView rvManage, TextView searchNull, ProgressBar progressbarBase, LinearLayout llDelete) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.tvTitle = tvTitle;
        this.tvSelect = tvSelect;
        this.rvManage = rvManage;
        this.searchNull = searchNull;
        this.progressbarBase = progressbarBase;
        this.llDelete = llDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUIManagePlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUIManagePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes this call return the layout root. Attaching,
        // if requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_u_i_manage_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityUIManagePlaylistBinding bind(View rootView) {
        // id always holds the id currently being looked up, so the first missing view decides the
        // message. For example, if rv_manage is found but search_null is absent, the exception
        // names search_null, and progressbar_base and ll_delete are never looked up.
        int id;
        missingId: {
            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) break missingId;
            id = R.id.rv_manage;
            RecyclerView rvManage = ViewBindings.findChildViewById(rootView, id);
            if (rvManage == null) break missingId;
            id = R.id.search_null;
            TextView searchNull = ViewBindings.findChildViewById(rootView, id);
            if (searchNull == null) break missingId;
            id = R.id.progressbar_base;
            ProgressBar progressbarBase = ViewBindings.findChildViewById(rootView, id);
            if (progressbarBase == null) break missingId;
            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) break missingId;
            // The cast requires the layout's root element to be a LinearLayout; any other type
            // throws ClassCastException here.
            return new ActivityUIManagePlaylistBinding((LinearLayout) rootView, ivFinish, tvTitle, tvSelect, rvManage, searchNull, progressbarBase, llDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
