/*
 * Keeps a single scroll offset along the paging axis. Each layout pass scraps all children, works
 * out each item's page, row and column, shifts the cell by the offset and attaches only the cells
 * that overlap the view. Scrolling moves the offset within 0..maxOffset and lays everything out
 * again.
 */
package com.alnenor.framework.recyclerview.pageggridlayoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Lays items out in pages of [rows] x [columns], filled row by row; pages follow each other in
 * [orientation] (LinearLayoutManager.HORIZONTAL or VERTICAL) and scroll continuously.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager() {

    /**
     * Pixels scrolled along the paging axis, from 0 to maxOffset.
     */
    private var offset = 0
    private val horizontal get() = orientation == LinearLayoutManager.HORIZONTAL
    private val pageWidth get() = width - paddingLeft - paddingRight
    private val pageHeight get() = height - paddingTop - paddingBottom
    private val perPage get() = rows * columns

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = horizontal
    override fun canScrollVertically() = !horizontal

    /**
     * Rounds up: with 2 rows and 4 columns (8 per page), 17 items need 3 pages.
     */
    private fun pageCount(state: RecyclerView.State) = (state.itemCount + perPage - 1) / perPage

    /**
     * The offset at which the last page starts: 3 pages that are each 1000 px wide give 2000.
     */
    private fun maxOffset(state: RecyclerView.State): Int =
        max(0, (pageCount(state) - 1) * if (horizontal) pageWidth else pageHeight)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0 || pageWidth <= 0 || pageHeight <= 0) return
        // Clamps again because the item count or the size may have shrunk since the offset was
        // set, for example by scrollToPosition.
        offset = offset.coerceIn(0, maxOffset(state))
        // Integer division leaves the remainder unused: 1000 px over 3 columns gives 333 px cells
        // and 1 px to spare.
        val cellW = pageWidth / columns
        val cellH = pageHeight / rows
        for (i in 0 until state.itemCount) {
            val page = i / perPage
            // Item 13 with 8 per page and 4 columns lands on page 1, row 1, column 1.
            val row = (i % perPage) / columns
            val col = i % columns
            var left = paddingLeft + col * cellW
            var top = paddingTop + row * cellH
            if (horizontal) left += page * pageWidth - offset else top += page * pageHeight - offset
            // Skips cells that lie wholly outside the view, though the loop still visits every
            // item.
            if (left + cellW <= 0 || left >= width || top + cellH <= 0 || top >= height) continue
            val view = recycler.getViewForPosition(i)
            addView(view)
            view.layoutParams.width = cellW
            view.layoutParams.height = cellH
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, left, top, left + cellW, top + cellH)
        }
    }

    /**
     * Returns only the distance actually moved: at offset 1900 with maxOffset 2000, a delta of 300
     * consumes 100, which tells RecyclerView the edge was reached.
     */
    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = min(max(offset + delta, 0), maxOffset(state))
        val consumed = target - offset
        if (consumed != 0) {
            offset = target
            onLayoutChildren(recycler, state)
        }
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler, state)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler, state)

    override fun scrollToPosition(position: Int) {
        val page = position / perPage
        offset = page * if (horizontal) pageWidth else pageHeight
        requestLayout()
    }
}
