// Stand-in for DividerItemDecoration of fondesa recycler-view-divider (not served by the
// registry): puts a space of the built size between the items of a RecyclerView, between rows
// and, in a grid, between columns (none before the first or after the last).
package com.fondesa.recyclerviewdivider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;

    DividerItemDecoration(int size) {
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean vertical = !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        int spanCount = 1, spanIndex = 0, spanSize = 1, group = position;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            group = lookup.getSpanGroupIndex(position, spanCount);
        }
        int lastGroup = group;
        int count = state.getItemCount();
        if (count > 0) {
            lastGroup = lm instanceof GridLayoutManager
                    ? ((GridLayoutManager) lm).getSpanSizeLookup().getSpanGroupIndex(count - 1, spanCount)
                    : count - 1;
        }
        // Across the spans each item gets a share of the gaps, so that all columns stay equal.
        int start = mSize * spanIndex / spanCount;
        int end = mSize - mSize * (spanIndex + spanSize) / spanCount;
        int after = group < lastGroup ? mSize : 0;
        if (vertical) {
            outRect.set(start, 0, end, after);
        } else {
            outRect.set(0, start, after, end);
        }
    }
}
