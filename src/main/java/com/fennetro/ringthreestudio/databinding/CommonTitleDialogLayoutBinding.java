/*
 * Binds a small confirmation layout that holds a cancel and an ok text button inside a
 * LinearLayout root. inflate produces the view tree and hands its root to bind, which finds both
 * buttons and builds the binding only if both exist; getRoot returns the LinearLayout for use as
 * the dialog's content.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class CommonTitleDialogLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btCancel;

    public final TextView btOk;

    /**
     * Keeps the views as passed, with no null check; bind is what makes sure both buttons exist.
     */
    public CommonTitleDialogLayoutBinding(LinearLayout rootView, TextView btCancel, TextView btOk) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btOk = btOk;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommonTitleDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonTitleDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false so the inflater returns this layout's root rather than the
        // parent; with attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.common_title_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static CommonTitleDialogLayoutBinding bind(View rootView) {
        // Always holds the id of the last lookup, which is how the code after the block knows
        // which button was missing.
        int id;
        missingId: {
            // bt_cancel is checked first, so when both buttons are missing only bt_cancel is
            // named.
            id = R.id.bt_cancel;
            TextView btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) break missingId;
            id = R.id.bt_ok;
            TextView btOk = ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) break missingId;
            // The root is cast rather than looked up and must be a LinearLayout, or a
            // ClassCastException is thrown.
            return new CommonTitleDialogLayoutBinding((LinearLayout) rootView, btCancel, btOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
