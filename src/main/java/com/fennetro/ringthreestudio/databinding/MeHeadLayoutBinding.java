/*
 * Binds me_head_layout, a LinearLayout root with three TextViews: favorite, history and
 * local_music. It is used on its own through inflate and also as the nested header of
 * FragmentMeBinding, whose bind passes the included view here.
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

public final class MeHeadLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView favorite;

    public final TextView history;

    public final TextView localMusic;

    public MeHeadLayoutBinding(LinearLayout rootView, TextView favorite, TextView history, TextView localMusic) {
        this.rootView = rootView;
        this.favorite = favorite;
        this.history = history;
        this.localMusic = localMusic;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MeHeadLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MeHeadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.me_head_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static MeHeadLayoutBinding bind(View rootView) {
        int id;
        // Lookups run favorite, then history, then local_music, and stop at the first miss. When
        // this binding is nested, that miss surfaces as the exception from FragmentMeBinding.bind.
        missingId: {
            id = R.id.favorite;
            TextView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) break missingId;
            id = R.id.history;
            TextView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) break missingId;
            id = R.id.local_music;
            TextView localMusic = ViewBindings.findChildViewById(rootView, id);
            if (localMusic == null) break missingId;
            // The cast needs a LinearLayout root. For the include in fragment_me, this applies to
            // the view found under include.
            return new MeHeadLayoutBinding((LinearLayout) rootView, favorite, history, localMusic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
