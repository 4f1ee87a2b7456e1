package com.alnenor.framework.recyclerview.pageggridlayoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages of rows x columns cells, page after page in the scroll direction
 * (LinearLayoutManager.HORIZONTAL or VERTICAL).
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager() {
    private var offset = 0
    private val horizontal get() = orientation == LinearLayoutManager.HORIZONTAL
    private val pageSize get() = rows * columns
    private val pageExtent get() = if (horizontal) width else height

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = horizontal

    override fun canScrollVertically() = !horizontal

    private fun maxOffset(): Int {
        val pages = (itemCount + pageSize - 1) / pageSize
        return ((pages - 1) * pageExtent).coerceAtLeast(0)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || width == 0 || height == 0) return
        val cellW = (width - paddingLeft - paddingRight) / columns
        val cellH = (height - paddingTop - paddingBottom) / rows
        for (i in 0 until itemCount) {
            val cell = i % pageSize
            val page = i / pageSize
            var left = paddingLeft + cell % columns * cellW
            var top = paddingTop + cell / columns * cellH
            if (horizontal) left += page * width - offset else top += page * height - offset
            if (left + cellW <= 0 || left >= width || top + cellH <= 0 || top >= height) continue
            val child = recycler.getViewForPosition(i)
            addView(child)
            child.measure(
                View.MeasureSpec.makeMeasureSpec(cellW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellH, View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(child, left, top, left + cellW, top + cellH)
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        val target = (offset + delta).coerceIn(0, maxOffset())
        val consumed = target - offset
        offset = target
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)
}
