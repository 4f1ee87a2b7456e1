package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.alnenor.bean.WindCurve
import com.alnenor.util.PixelUtils

/**
 * The wind speed chart: either one column (setCurve: the curve runs from the left edge height
 * through the point to the right edge height) or the whole list in one view (setCurveList).
 */
class WindCurveView(context: Context?) : View(context) {
    private var xInterval = 0
    private var startY = 0f
    private var endY = 0f
    private var wind: WindCurve? = null
    private var winds: List<WindCurve> = emptyList()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#00A3FF")
        strokeWidth = PixelUtils.dpToPx(context, 1.5f)
        pathEffect = CornerPathEffect(10f)
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#00A3FF") }

    /** One column; a start of 0 marks the first column, whose curve starts level with the point. */
    fun setCurve(startAvg: Float, endAvg: Float, xInterval: Int, wind: WindCurve) {
        this.xInterval = xInterval
        startY = startAvg
        endY = endAvg
        this.wind = wind
        winds = emptyList()
        invalidate()
    }

    fun setCurveList(xInterval: Int, winds: List<WindCurve>) {
        this.xInterval = xInterval
        this.winds = winds
        wind = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = xInterval / 2f
        val radius = PixelUtils.dpToPx(context, 2.6f)
        wind?.let {
            val path = Path()
            path.moveTo(0f, if (startY == 0f) it.y else startY)
            path.lineTo(half, it.y)
            path.lineTo(xInterval.toFloat(), endY)
            canvas.drawPath(path, linePaint)
            canvas.drawCircle(half, it.y, radius, dotPaint)
            return
        }
        if (winds.isEmpty()) return
        val path = Path()
        winds.forEachIndexed { i, w ->
            val x = half + i * xInterval
            if (i == 0) path.moveTo(x, w.y) else path.lineTo(x, w.y)
        }
        canvas.drawPath(path, linePaint)
        winds.forEachIndexed { i, w -> canvas.drawCircle(half + i * xInterval, w.y, radius, dotPaint) }
    }
}
