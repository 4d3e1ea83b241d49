/*
 * Binds the search screen's default panel, with a clear-history text and two TagFlowLayouts, for
 * history and popular tags, inside a NestedScrollView root. inflate builds the tree and passes its
 * root to bind. bind locates the three children in order and creates the binding only when all
 * exist, so getRoot is a scroll container that callers can place directly.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.widget.flowlayout.TagFlowLayout;
import com.fennetro.ringthreestudio.R;

public final class FragmentDefaultSearchBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TextView searchDeleteAllHis;

    /**
     * Both flow layouts share the TagFlowLayout type, so only the field, not the type, tells the
     * history list from the popular one.
     */
    public final TagFlowLayout hisFlow;

    public final TagFlowLayout popularFlow;

    /**
     * Stores the views without checks; bind is what ensures they exist.
     */
    public FragmentDefaultSearchBinding(NestedScrollView rootView, TextView searchDeleteAllHis, TagFlowLayout hisFlow, TagFlowLayout popularFlow) {
        this.rootView = rootView;
        this.searchDeleteAllHis = searchDeleteAllHis;
        this.hisFlow = hisFlow;
        this.popularFlow = popularFlow;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentDefaultSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDefaultSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so the inflater returns the NestedScrollView root rather than
        // the parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_default_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentDefaultSearchBinding bind(View rootView) {
        // Updated before each lookup, so the exit path after the block names the missing child.
        int id;
        missingId: {
            // Order matters for the message: if search_delete_all_his and popular_flow are both
            // missing, only search_delete_all_his is named.
            id = R.id.search_delete_all_his;
            TextView searchDeleteAllHis = ViewBindings.findChildViewById(rootView, id);
            if (searchDeleteAllHis == null) break missingId;
            id = R.id.his_flow;
            TagFlowLayout hisFlow = ViewBindings.findChildViewById(rootView, id);
            if (hisFlow == null) break missingId;
            id = R.id.popular_flow;
            TagFlowLayout popularFlow = ViewBindings.findChildViewById(rootView, id);
            if (popularFlow == null) break missingId;
            // The root must be a NestedScrollView; any other view throws ClassCastException at
            // this cast.
            return new FragmentDefaultSearchBinding((NestedScrollView) rootView, searchDeleteAllHis, hisFlow, popularFlow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
