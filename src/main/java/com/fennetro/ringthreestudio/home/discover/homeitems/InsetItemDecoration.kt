/*
 * Decorates RecyclerView rows that a GroupieAdapter item marks as inset. getItemOffsets reserves
 * space around them and onDraw paints that space. Both passes rely on isInset, so items without
 * the extra, non-Groupie adapters and views with no adapter position get neither offsets nor
 * background.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter

/**
 * Spaces out the items tagged "inset_type" = "inset" in their extras by [padding], splitting the
 * gaps evenly between the columns of a grid, and fills the gaps with [backgroundColor].
 */
class InsetItemDecoration(
    @ColorInt backgroundColor: Int,
    @Dimension private val padding: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = backgroundColor }

    private fun isInset(view: View, parent: RecyclerView): Boolean {
        val adapter = parent.adapter as? GroupieAdapter ?: return false
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so they are treated as
        // plain items.
        if (position == RecyclerView.NO_POSITION) return false
        return adapter.getItem(position).extras["inset_type"] == "inset"
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isInset(view, parent)) return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (lp != null && layoutManager != null && lp.spanSize > 0) {
            // n columns of this item's width; column c gets a share of the gaps on both sides so
            // every gap, outer ones included, is padding wide.
            val n = layoutManager.spanCount / lp.spanSize
            val c = lp.spanIndex / lp.spanSize
            // Example: spanCount 2, spanSize 1 and padding 16 give n = 2. Column 0 gets left 16
            // and right 8, and column 1 gets left 8 and right 16, so the outer edges and the
            // middle gap are each 16. Integer division rounds shares down, so a padding of 15
            // leaves a middle gap of 14.
            outRect.left = padding * (n - c) / n
            outRect.right = padding * (c + 1) / n
        } else {
            // Non-grid layouts, and a spanSize of 0, fall back to full padding on both sides.
            outRect.left = padding
            outRect.right = padding
        }
        // Only the bottom is padded; the top stays zero, so the first inset row touches whatever
        // is above it.
        outRect.bottom = padding
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isInset(child, parent)) continue
            // Drawn under the children, so only the gaps around each item show the colour.
            c.drawRect(
                layoutManager.getDecoratedLeft(child).toFloat() + child.translationX,
                layoutManager.getDecoratedTop(child).toFloat() + child.translationY,
                layoutManager.getDecoratedRight(child).toFloat() + child.translationX,
                layoutManager.getDecoratedBottom(child).toFloat() + child.translationY,
                paint
            )
        }
    }
}
