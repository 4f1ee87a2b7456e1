package com.alnenor.framework.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps in a grid of [spanCount] columns: [spacing] between cells, [edgeSpacing] at the outer edges. */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each cell gives up the same total width, so all columns stay equally wide.
        val total = spacing * (spanCount - 1) + edgeSpacing * 2
        val perCell = total / spanCount
        outRect.left = edgeSpacing + column * (spacing - perCell)
        outRect.right = perCell - outRect.left
        if (position >= spanCount) outRect.top = spacing
    }
}
