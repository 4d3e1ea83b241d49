// Stand-in for GroupieViewHolder of Groupie (com.xwray.groupie, not served by the registry): the
// view holder of one item's view.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public View getRoot() {
        return itemView;
    }
}
