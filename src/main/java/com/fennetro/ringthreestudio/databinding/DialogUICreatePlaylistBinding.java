/*
 * Binds a playlist-creation layout: a name field and cancel and create text buttons in a
 * LinearLayout root. inflate builds the views and sends the root to bind. bind finds the three
 * children in order and returns a binding only when all are present, so callers can read the
 * entered name from etName and attach click handling to the two buttons without null checks.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class DialogUICreatePlaylistBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etName;

    public final TextView tvCancel;

    public final TextView tvCreate;

    /**
     * Stores the views unchecked; only bind's path ensures they are non-null.
     */
    public DialogUICreatePlaylistBinding(LinearLayout rootView, EditText etName, TextView tvCancel, TextView tvCreate) {
        this.rootView = rootView;
        this.etName = etName;
        this.tvCancel = tvCancel;
        this.tvCreate = tvCreate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUICreatePlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUICreatePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater hands back the layout's own root, not the parent;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_u_i_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static DialogUICreatePlaylistBinding bind(View rootView) {
        // Kept as the id of the most recent lookup so the block's exit path can name the missing
        // view.
        int id;
        missingId: {
            // Looks up et_name, then tv_cancel, then tv_create; with tv_cancel and tv_create both
            // missing, only tv_cancel is reported.
            id = R.id.et_name;
            // A view under et_name that is not an EditText throws ClassCastException here rather
            // than returning null, since the generic lookup casts to the declared type.
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) break missingId;
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_create;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) break missingId;
            // The root is only cast; anything other than a LinearLayout throws ClassCastException.
            return new DialogUICreatePlaylistBinding((LinearLayout) rootView, etName, tvCancel, tvCreate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
