/*
 * Item decoration that gives only the last adapter item a 15 dp bottom offset and leaves every
 * other item flush at the bottom.
 */
package com.alnenor.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.Density

class DialogShareBottomSpaceDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The last item is found from state.itemCount, so in a single-item list position 0 gets
        // the gap.
        if(parent.getChildAdapterPosition(view) == (state.itemCount - 1)){
            outRect.bottom = Density.dpToPxInt(15).toInt()
        } else {
            outRect.bottom = 0
        }
    }
}
