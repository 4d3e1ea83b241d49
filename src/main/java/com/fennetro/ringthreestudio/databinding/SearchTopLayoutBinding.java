/*
 * Binds the search bar layout: inflate turns the layout resource into a view tree, and bind finds
 * the back icon and the auto-complete text field inside it and keeps them in final fields. The
 * root LinearLayout is both the binding's root and mainSearchView, so either field reaches the
 * same view.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class SearchTopLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout mainSearchView;

    public final ImageView ivBack;

    public final AutoCompleteTextView icSearchText;

    public SearchTopLayoutBinding(LinearLayout rootView, LinearLayout mainSearchView, ImageView ivBack, AutoCompleteTextView icSearchText) {
        this.rootView = rootView;
        this.mainSearchView = mainSearchView;
        this.ivBack = ivBack;
        this.icSearchText = icSearchText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchTopLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchTopLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that inflate returns the layout root, not the
        // parent, and the root is then added by hand. For that reason parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.search_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SearchTopLayoutBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of the block therefore leaves
        // id on the first missing view, and the exception below names that view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.ic_search_text;
            AutoCompleteTextView icSearchText = ViewBindings.findChildViewById(rootView, id);
            if (icSearchText == null) break missingId;
            // Casting rootView twice requires the layout's root to be a LinearLayout; any other
            // root type fails here with a ClassCastException.
            return new SearchTopLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView, ivBack, icSearchText);
        }
        // getResourceName gives the full package:type/name form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
