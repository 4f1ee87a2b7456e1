/*
 * Keeps the section header of the first visible row pinned over the top of a RecyclerView, drawn
 * in onDrawOver so it sits above the items. onDrawOver finds that row's header text and pushes the
 * drawing up when the next section's row comes within one header height of the top.
 * drawStickyHeader then paints a full-width band with the text vertically centered.
 */
package com.alnenor.container.typhoon.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import app.resource.ResourceHelper

class StickyHeaderDecoration(
    private val getHeaderText: (Int) -> String?,
    private val isHeader: (Int) -> Boolean,
    private val context: Context
) : RecyclerView.ItemDecoration() {
    private val headerPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.white_skin)
    }
    private val textPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.text33)
        textSize = Density.dpToPxInt(20)
        isAntiAlias = true
        isFakeBoldText = true
    }
    private val headerHeight = Density.dipToPxInt(40, context).toInt()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.childCount
        if (itemCount == 0) return

        val firstView = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(firstView)
        val headerText = getHeaderText(firstPosition) ?: return

        var topOffset = 0
        for (i in 1 until itemCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val nextHeader = getHeaderText(position)
            // Example: with headerHeight 120 px and the next section's row top at 80 px, dy is
            // -40, so the header is drawn 40 px higher, as if pushed.
            if (nextHeader != null && nextHeader != headerText) {
                val dy = view.top - headerHeight
                if (dy < 0) {
                    topOffset = dy
                }
                break
            }
        }

        // 用 translate 简化绘制
        val save = c.save()
        c.translate(0f, topOffset.toFloat())
        try {
            drawStickyHeader(c, headerText, parent)
        } finally {
            // Restoring drops the translate before any later drawing on this canvas.
            c.restoreToCount(save)
        }
    }

    private fun drawStickyHeader(c: Canvas, text: String, parent: RecyclerView) {
        val fm = textPaint.fontMetrics
        // Half the font height minus its bottom metric shifts the baseline so the glyph box is
        // centered in the band.
        val y = headerHeight / 2f + ((fm.bottom - fm.top) / 2f - fm.bottom)

        c.drawRect(0f, 0f, parent.width.toFloat(), headerHeight.toFloat(), headerPaint)
        c.drawText(text, Density.dipToPxInt(12, context), y, textPaint)
    }
}
