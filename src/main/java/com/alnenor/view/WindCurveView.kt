package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.view.View
import com.alnenor.bean.WindCurve
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

/**
 * The wind speed curve of the wind card. With setCurveList one view draws the whole list (the
 * 24-hour curve); with setCurve it draws one column from the left edge through its point to the
 * right edge (the 15-day curve). Points sit at the column centres; y comes from the WindCurve.
 */
class WindCurveView(context: Context?) : View(context) {

    private var xInterval = 0
    private var winds: List<WindCurve> = emptyList()
    private var single: WindCurve? = null
    private var startY = 0f
    private var endY = 0f

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = PixelUtils.dpToPx(context, 1.5f)
        pathEffect = CornerPathEffect(10f)
        color = this@WindCurveView.context.getColor(R.color.caiyun_green_2)
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = PixelUtils.dpToPx(context, 12f)
        textAlign = Paint.Align.CENTER
        color = this@WindCurveView.context.getColor(R.color.text26)
    }
    private val textY = PixelUtils.dpToPx(context, 96f)

    fun setCurveList(xInterval: Int, winds: List<WindCurve>) {
        this.xInterval = xInterval
        this.winds = winds
        single = null
        invalidate()
    }

    /** startAvg and endAvg are the curve heights at the column edges; a startAvg of 0 marks the first column. */
    fun setCurve(startAvg: Float, endAvg: Float, xInterval: Int, wind: WindCurve) {
        this.xInterval = xInterval
        startY = startAvg
        endY = endAvg
        single = wind
        winds = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        val one = single
        if (one != null) {
            path.moveTo(0f, if (startY == 0f) one.y else startY)
            path.lineTo(xInterval / 2f, one.y)
            path.lineTo(xInterval.toFloat(), endY)
            canvas.drawPath(path, curvePaint)
            drawPoint(canvas, xInterval / 2f, one)
            return
        }
        if (winds.isEmpty()) return
        winds.forEachIndexed { i, w ->
            val x = (i + 0.5f) * xInterval
            if (i == 0) path.moveTo(0f, w.y)
            path.lineTo(x, w.y)
        }
        path.lineTo(winds.size.toFloat() * xInterval, winds.last().y)
        canvas.drawPath(path, curvePaint)
        // Columns are narrow in the 24-hour curve, so only every fourth hour gets a time label.
        winds.forEachIndexed { i, w -> drawPoint(canvas, (i + 0.5f) * xInterval, w, i % 4 == 0) }
    }

    private fun drawPoint(canvas: Canvas, x: Float, wind: WindCurve, withLabel: Boolean = true) {
        dotPaint.color = curvePaint.color
        canvas.drawCircle(x, wind.y, PixelUtils.dpToPx(context, 2.6f), dotPaint)
        dotPaint.color = context.getColor(R.color.white)
        canvas.drawCircle(x, wind.y, PixelUtils.dpToPx(context, 1.2f), dotPaint)
        if (withLabel) timeLabel(wind.datetime)?.let { canvas.drawText(it, x, textY, textPaint) }
    }

    /** "HH:mm" of an hourly datetime, "MM/dd" of a daily date (the text after 'T' or the date part). */
    private fun timeLabel(datetime: String): String? {
        if (datetime.isEmpty()) return null
        val t = datetime.indexOf('T')
        return if (single == null && t >= 0 && datetime.length >= t + 6) datetime.substring(t + 1, t + 6)
        else if (datetime.length >= 10) datetime.substring(5, 10).replace('-', '/')
        else datetime
    }
}
