/*
 * Gives pro screens one grid setup: the adapter's span count and lookup decide the columns,
 * InsetItemDecoration adds dp_8 spacing in background_color, and the caller builds its paging
 * listener from the new layout manager.
 */
package com.fennetro.ringthreestudio.pro

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.discover.homeitems.InsetItemDecoration
import com.xwray.groupie.GroupieAdapter

/**
 * Sets up a pro screen's grid on its first reply: the adapter's span lookup, the spacing and the
 * paging listener made for the grid's layout manager.
 */
fun RecyclerView.showProGrid(groupieAdapter: GroupieAdapter, pagingListener: (GridLayoutManager) -> RecyclerView.OnScrollListener) {
    val gridLayoutManager = GridLayoutManager(context, groupieAdapter.spanCount).apply {
        // With the adapter's lookup, each item's span width comes from the adapter.
        spanSizeLookup = groupieAdapter.spanSizeLookup
    }
    layoutManager = gridLayoutManager
    addItemDecoration(
        InsetItemDecoration(
            ContextCompat.getColor(context, R.color.background_color),
            resources.getDimensionPixelSize(R.dimen.dp_8)
        )
    )
    // The listener is built only after the grid's manager exists. Calling showProGrid again adds a
    // second decoration and a second listener.
    addOnScrollListener(pagingListener(gridLayoutManager))
    adapter = groupieAdapter
}
