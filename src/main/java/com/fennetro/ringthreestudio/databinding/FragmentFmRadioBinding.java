/*
 * Binds a layout holding a RecyclerView and a ProgressBar inside a FrameLayout root, so callers
 * can show the indicator while the list is empty. inflate builds the tree and passes its root to
 * bind. bind looks up the list first, then the progress bar, and builds the binding only when both
 * are present; getRoot returns the FrameLayout.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class FragmentFmRadioBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recRadio;

    public final ProgressBar progressbarRadio;

    /**
     * Keeps the views as passed; bind is what ensures neither is null.
     */
    public FragmentFmRadioBinding(FrameLayout rootView, RecyclerView recRadio, ProgressBar progressbarRadio) {
        this.rootView = rootView;
        this.recRadio = recRadio;
        this.progressbarRadio = progressbarRadio;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFmRadioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFmRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the FrameLayout root, not the parent, comes back;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_fm_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentFmRadioBinding bind(View rootView) {
        // Reassigned before each lookup so the exit path names the view that was missing.
        int id;
        missingId: {
            // rec_radio is checked first, so if both children are missing only rec_radio is
            // reported.
            id = R.id.rec_radio;
            RecyclerView recRadio = ViewBindings.findChildViewById(rootView, id);
            if (recRadio == null) break missingId;
            id = R.id.progressbar_radio;
            ProgressBar progressbarRadio = ViewBindings.findChildViewById(rootView, id);
            if (progressbarRadio == null) break missingId;
            // The root must be a FrameLayout; any other type throws ClassCastException at this
            // cast.
            return new FragmentFmRadioBinding((FrameLayout) rootView, recRadio, progressbarRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
