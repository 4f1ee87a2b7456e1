package com.alnenor.container.beginguide

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.Density

/**
 * Vertical gap between the groups of the interest list: every item but the first sits 16dp
 * below the one before it.
 */
class BeginViewItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = Density.dpToPx(16).toInt()
        }
    }
}
