/*
 * Draws one dashed vertical line down the horizontal centre of the view. A single Paint is built
 * once in init from a color resource, a stroke width and a dash size, and onDraw reuses it for
 * every frame; nothing else is drawn.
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

class DotLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val STROKE_WIDTH = 3f

        const val DASH_GAP = 3f
    }

    private val paint: Paint

    init {
        paint = Paint()
        paint.color = ResourceUtil.getColor(context, R.color.ui_color_dot_line)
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
        // x is half the measured width, for example 50 for a 100 px wide view, and the line runs
        // from y 0 down to bottom.
        canvas.drawLine(measuredWidth / 2f, 0f, measuredWidth / 2f, bottom.toFloat(), paint)
    }

}
