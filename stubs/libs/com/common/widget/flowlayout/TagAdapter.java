// Stand-in for TagAdapter of com.common.widget.flowlayout (a tag flow-layout widget library that
// the registry does not serve): the adapter that feeds a TagFlowLayout its tag views.
package com.common.widget.flowlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagAdapter {

    /** Set by the TagFlowLayout showing this adapter; callers tell it the data changed. */
    public OnDataChangedListener mListener;

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public abstract int getItemCount();

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindView(int position, View view);

    /** A tag was tapped. */
    public void onItemSelected(int position) {
    }

    /** The tag tapped before lost its selection. */
    public void onItemUnSelected() {
    }
}
