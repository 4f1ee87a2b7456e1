package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.Density

/**
 * The clicked typhoon path point: a circle in the point's strength colour inside a white ring. It
 * draws to the size of the canvas it is given, since it is rendered straight into a bitmap.
 */
class TyphoonPointClickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private var ringWidth = 0f

    fun setInnerCircleColor(color: Int) {
        innerPaint.color = color
        invalidate()
    }

    /**
     * @param width ring width in dp
     */
    fun setRingWidth(width: Int) {
        ringWidth = Density.dipToPx(width, context)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        val radius = minOf(cx, cy)
        canvas.drawCircle(cx, cy, radius, ringPaint)
        canvas.drawCircle(cx, cy, (radius - ringWidth).coerceAtLeast(0f), innerPaint)
    }
}
