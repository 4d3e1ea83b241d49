// Stand-in for Group of Groupie (com.xwray.groupie, not served by the registry): a run of items
// that an adapter shows, an item alone or a section of them.
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** Who to tell when the group's items change (the adapter or an enclosing section). */
    void setParent(Runnable onChanged);
}
