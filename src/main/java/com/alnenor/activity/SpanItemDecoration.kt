/*
 * Grid spacing: first-row items get 20 dp above and the others 12 dp, while items in the final row
 * get 20 dp below.
 */
package com.alnenor.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.Density

class SpanItemDecoration(val spanCount: Int) : RecyclerView.ItemDecoration() {
    val vSpace = Density.dpToPxInt(12).toInt()
    val vTopSpace = Density.dpToPxInt(20).toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position < spanCount) {
            outRect.top = vTopSpace
        } else {
            outRect.top = vSpace
        }

        // With spanCount 3 and 6 items, position 4 gives 6-3+1=4, so 4>=4 and it gets the bottom
        // gap; position 2 gives 5, so it gets none.
        if (position >= parent.adapter!!.itemCount - spanCount + position % spanCount) {
            outRect.bottom = vTopSpace
        } else {
            outRect.bottom = 0
        }
    }
}
