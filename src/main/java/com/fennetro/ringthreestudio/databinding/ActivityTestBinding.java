/*
 * Turns the activity_test layout, a FrameLayout root holding one AutoCompleteTextView with id
 * autocomplete_country, into a two-field holder. inflate builds the tree and calls bind. bind
 * checks the single id and passes the cast root and the view to the constructor.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class ActivityTestBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final AutoCompleteTextView autocompleteCountry;

    public ActivityTestBinding(FrameLayout rootView, AutoCompleteTextView autocompleteCountry) {
        this.rootView = rootView;
        this.autocompleteCountry = autocompleteCountry;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ActivityTestBinding bind(View rootView) {
        // With only one lookup, id can only be R.id.autocomplete_country when the labeled block is
        // left, so the message always names that view.
        int id;
        missingId: {
            id = R.id.autocomplete_country;
            AutoCompleteTextView autocompleteCountry = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteCountry == null) break missingId;
            // The cast ties this binding to a FrameLayout root, and getRoot returns that narrower
            // type.
            return new ActivityTestBinding((FrameLayout) rootView, autocompleteCountry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
