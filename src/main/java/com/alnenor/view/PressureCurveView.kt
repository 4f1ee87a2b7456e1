package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.alnenor.entity.weather.HourlyPressureInfo

/**
 * One hour of the pressure curve, xInterval wide: a line from startY at the left edge through the
 * hour's point (its y) in the middle to endY at the right edge.
 */
class PressureCurveView(context: Context?) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#4A90E2")
    }
    private val path = Path()

    fun setData(startY: Float, endY: Float, xInterval: Int, pressure: HourlyPressureInfo) {
        path.reset()
        path.moveTo(0f, startY)
        path.quadTo(xInterval / 2f, 2 * pressure.y - (startY + endY) / 2, xInterval.toFloat(), endY)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
