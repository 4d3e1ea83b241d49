/*
 * Subclasses fetch the given page in onLoadMore. The loading flag and previousTotal keep only one
 * page request open at a time.
 */
package com.fennetro.ringthreestudio.pro

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging of a grid: when the user scrolls down to the last rows, asks for the next page once
 * (pages count from 1, so the first call gets 2), then waits until the list has grown.
 */
abstract class InfiniteScrollListener(private val layoutManager: GridLayoutManager?) :
    RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true
    /**
     * Counted in items, not rows: paging starts once no more than this many items remain below the
     * visible ones.
     */
    private val visibleThreshold = 5
    private var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward scrolling, no scrolling and a missing layout manager never trigger paging.
        if (dy <= 0 || layoutManager == null) {
            return
        }
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // The page asked for has arrived once the list is longer than when it was asked for.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Example: with 40 items, 12 children shown and the first visible at 24, 40 - 12 = 28 is
        // at most 24 + 5 = 29, so page 2 is asked for.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    abstract fun onLoadMore(currentPage: Int)
}
