// Stand-in for DividerBuilder of fondesa recycler-view-divider (not served by the registry):
// builds the space divider the app's lists use.
package com.fondesa.recyclerviewdivider;

import android.content.Context;

public class DividerBuilder {

    private int mSize;

    public DividerBuilder(Context context) {
    }

    /** The divider is empty space between items (the only kind the app asks for). */
    public DividerBuilder asSpace() {
        return this;
    }

    /** The divider's thickness in pixels. */
    public DividerBuilder size(int size) {
        mSize = size;
        return this;
    }

    public DividerItemDecoration build() {
        return new DividerItemDecoration(mSize);
    }
}
