/*
 * Decorates a RecyclerView by reserving a thin gap under each item and a taller band under the
 * last one, then painting into those gaps after the children draw. getItemOffsets and onDrawOver
 * must agree on which row is last: both compare the adapter position with itemCount minus one. The
 * footer text is laid out only once, at construction, into a StaticLayout, so later width changes
 * never reflow it.
 */
package com.alnenor.container.collection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.extension.safeInt
import com.alnenor.huawei.R
import com.alnenor.utils.AdState
import com.alnenor.utils.ScreenUtils

/**
 * Draws a divider below each item and the footer text below the last item.
 */
class CollectionFooterDecoration(val footerText: String) : RecyclerView.ItemDecoration() {

    private val paint: TextPaint

    private val dividerPaint: Paint

    private val staticLayout: StaticLayout

    /**
     * Height of the band under the last item; the footer text is drawn 20dp down inside it.
     */
    private val footerHeight = Density.dpToPx(65).toInt()

    init {
        paint = TextPaint().apply {
            color = ResourceHelper.getColor(R.color.textAA)
            textSize = 40f
            textAlign = Paint.Align.CENTER
        }

        dividerPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.ui_color_divider)
            style = Paint.Style.FILL
        }

        // Wrap width comes from the screen, not the RecyclerView, minus 15dp on each side; this
        // matches the 15dp left offset used when drawing.
        val width = ScreenUtils.getScreenWidth(AdState.appContext) - Density.dpToPx(30).toInt()
        staticLayout = StaticLayout.Builder.obtain(footerText, 0, footerText.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0.0f, 1f)
            .setIncludePad(false)
            .build()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, position 4 gets the 65dp footer band and positions 0 to 3 get 0.5dp,
        // exactly the height of the divider drawn there.
        if (position == parent.adapter?.itemCount.safeInt() - 1) {
            outRect.bottom = footerHeight
        } else {
            outRect.bottom = Density.dpToPx(0.5f).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        if (adapter.itemCount == 0) {
            return
        }

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position == adapter.itemCount - 1) {
                continue
            }
            val params = view.layoutParams as RecyclerView.LayoutParams
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            // The divider fills the 0.5dp offset reserved directly below the child's bottom
            // margin.
            val top = view.bottom.toFloat() + params.bottomMargin
            c.drawRect(left, top, right, top + Density.dpToPx(0.5f), dividerPaint)
        }

        // Only the last attached child is checked, so the footer is drawn only while the final
        // adapter item is on screen as that child.
        val position = parent.getChildAdapterPosition(parent.getChildAt(parent.childCount - 1))
        if (position == adapter.itemCount - 1) {
            val view = parent.getChildAt(parent.childCount - 1)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val top = view.bottom + params.bottomMargin
            // Saving and restoring keeps the translation from leaking into later drawing on the
            // shared canvas.
            val checkpoint = c.save()
            try {
                // The x offset is 15dp plus half the layout width, because the paint centres text
                // on x; the y offset is 20dp below the last item.
                c.translate(
                    Density.dpToPx(15) + staticLayout.width / 2.toFloat(),
                    top + Density.dpToPx(20)
                )
                staticLayout.draw(c)
            } finally {
                c.restoreToCount(checkpoint)
            }
        }
    }
}
