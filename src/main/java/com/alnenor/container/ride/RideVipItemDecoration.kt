/*
 * Gives each RecyclerView item a fixed right offset and a zero bottom offset. The right offset
 * defaults to 8 dp in pixels. Left and top are not set here.
 */
package com.alnenor.container.ride

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.dpToPx

class RideVipItemDecoration(private val marginRight:Int = 8.dpToPx().toInt()): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = marginRight
        outRect.bottom = 0
    }
}
