// Stand-in for Section of Groupie (com.xwray.groupie, not served by the registry): an optional
// header followed by the groups added to it.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class Section implements Group {

    private final List<Group> children = new ArrayList<>();
    private Runnable parent;

    public Section() {
    }

    public Section(Group header) {
        add(header);
    }

    public void add(Group group) {
        children.add(group);
        // Any change below bubbles up as one whole-list refresh here, not as the exact ranges the
        // real Section reports.
        group.setParent(this::changed);
        changed();
    }

    private void changed() {
        if (parent != null) {
            parent.run();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : children) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int start = 0;
        for (Group group : children) {
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of a section of " + start);
    }

    @Override
    public void setParent(Runnable onChanged) {
        parent = onChanged;
    }
}
