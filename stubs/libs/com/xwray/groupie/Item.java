// Stand-in for Item of Groupie (com.xwray.groupie, not served by the registry): one row of a
// GroupieAdapter, with its layout, its view holder, its share of a grid row and a map of extras.
package com.xwray.groupie;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private final Map<String, Object> extras = new HashMap<>();

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** How many of the grid's spanCount columns this item takes; all of them unless overridden. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Item has only position 0, asked for " + position);
        }
        return this;
    }

    @Override
    public void setParent(Runnable onChanged) {
    }
}
