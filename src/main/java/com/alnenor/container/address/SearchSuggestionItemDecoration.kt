/*
 * Gives every row of the address search dropdown the same left and right inset, with no gap
 * underneath.
 */
package com.alnenor.container.address

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alnenor.extension.Density

/**
 * 地址搜索 下拉框 itemDecoration
 */
class SearchSuggestionItemDecoration(
    private val marginLeft: Int = Density.dpToPxInt(5).toInt(),
) : RecyclerView.ItemDecoration() {
    /**
     * Runs for each child. The top is left unchanged, so the rows stack with only the horizontal
     * margin, which is 5 dp by default.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = marginLeft
        outRect.left = marginLeft
        outRect.bottom = 0
    }
}
