/*
 * Binds the shared title bar: a back area, a centred title and a more area inside a RelativeLayout
 * root. It can be inflated alone through inflate, or bound to an already inflated bar through
 * bind. ActivityUIRadioListBinding.bind calls bind on its included common_title_bar view, so any
 * layout that includes this bar must keep all three ids or that screen's bind throws too.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennetro.ringthreestudio.R;

public final class CommonTitleBarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final LinearLayout llBack;

    public final TextView tvCenterTitle;

    public final RelativeLayout rlMore;

    /**
     * Assigns the views as given; nothing here checks them for null.
     */
    public CommonTitleBarLayoutBinding(RelativeLayout rootView, LinearLayout llBack, TextView tvCenterTitle, RelativeLayout rlMore) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.tvCenterTitle = tvCenterTitle;
        this.rlMore = rlMore;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CommonTitleBarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonTitleBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the bar's own root; a true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.common_title_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static CommonTitleBarLayoutBinding bind(View rootView) {
        // Reassigned before each lookup so a break leaves it naming the missing view.
        int id;
        missingId: {
            // Checked in order back area, title, more area; the first missing one is the one
            // reported, even if later ones are absent too.
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) break missingId;
            id = R.id.tv_center_title;
            TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterTitle == null) break missingId;
            id = R.id.rl_more;
            RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
            if (rlMore == null) break missingId;
            // Only the cast checks the root; a root that is not a RelativeLayout, such as a
            // mis-typed include, throws ClassCastException.
            return new CommonTitleBarLayoutBinding((RelativeLayout) rootView, llBack, tvCenterTitle, rlMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
