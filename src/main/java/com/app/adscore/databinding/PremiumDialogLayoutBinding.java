/*
 * Binds the premium dialog layout to typed fields. inflate() creates the layout and hands its root
 * to bind(), which looks up the close image, the price text and the subscribe button, then builds
 * the binding. A missing view ends bind() with an exception rather than a half-filled binding.
 */
package com.app.adscore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class PremiumDialogLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView close;

    public final TextView price;

    public final Button btnSub;

    public PremiumDialogLayoutBinding(LinearLayout rootView, ImageView close, TextView price, Button btnSub) {
        this.rootView = rootView;
        this.close = close;
        this.price = price;
        this.btnSub = btnSub;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PremiumDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout's own root rather than
        // parent; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.premium_dialog_layout, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static PremiumDialogLayoutBinding bind(View rootView) {
        int id;
        // id always holds the lookup in progress, so after a break it names the view that was not
        // found.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) break missingId;
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) break missingId;
            id = R.id.btn_sub;
            Button btnSub = ViewBindings.findChildViewById(rootView, id);
            if (btnSub == null) break missingId;
            // The root is cast to LinearLayout, so the layout's root element must be one.
            return new PremiumDialogLayoutBinding((LinearLayout) rootView, close, price, btnSub);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
