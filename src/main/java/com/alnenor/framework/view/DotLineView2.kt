/*
 * Draws one dashed horizontal line across the vertical centre of the view. A single Paint is built
 * once in init from its own color resource, a 1 dp stroke and 2 dp dashes, and onDraw reuses it
 * for every frame; nothing else is drawn.
 */
package com.alnenor.framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.commonui.R
import com.alnenor.extension.Density
import com.alnenor.utils.ResourceUtil

class DotLineView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val STROKE_WIDTH = 1f

        const val DASH_GAP = 2f
    }

    private val paint: Paint

    init {
        paint = Paint()
        paint.color = ResourceUtil.getColor(context, R.color.ui_color_dot_line_2)
        paint.style = Paint.Style.STROKE
        // STROKE_WIDTH and DASH_GAP are dp values, so each is passed through Density.dpToPx before
        // the Paint uses it.
        paint.strokeWidth = Density.dpToPx(STROKE_WIDTH)
        val dashPathEffect =
            DashPathEffect(floatArrayOf(Density.dpToPx(DASH_GAP), Density.dpToPx(DASH_GAP)), 0f)
        paint.pathEffect = dashPathEffect
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        drawDivider(canvas)
    }

    private fun drawDivider(canvas: Canvas?) {
        if (canvas == null) return
        // y is half the measured height, for example 10 for a 20 px tall view, and the line runs
        // from x 0 to right.
        canvas.drawLine(0f, measuredHeight / 2f, right.toFloat(), measuredHeight / 2f, paint)
    }

}
