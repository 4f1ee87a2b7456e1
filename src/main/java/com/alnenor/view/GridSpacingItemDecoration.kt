/*
 * Sets per-item offsets for a grid RecyclerView so the columns end up the same width; the column
 * is taken as position modulo spanCount, which presumes every item fills one span.
 */
package com.alnenor.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps in a grid of spanCount columns; includeEdge also pads the outer sides, includeTop the first row's top. */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val includeTop: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, keep their offsets as
        // they are.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and spacing 30, left/right come to 30/10, 20/20 and 10/30: each cell
            // gives up 40px and neighbours are 30px apart.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        // Without includeEdge, each row after the first gets a top gap; with it, rows are spaced
        // by the bottom offset instead.
        if ((position >= spanCount && !includeEdge) || (position < spanCount && includeTop)) outRect.top = spacing
        if (includeEdge) outRect.bottom = spacing
    }
}
