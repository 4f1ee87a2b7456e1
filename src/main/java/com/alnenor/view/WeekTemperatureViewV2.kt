/*
 * Draws one day's column of a multi-day temperature curve by sampling the shared spline over this
 * column's slice of x, so adjacent columns meet. setData stores the width, the day and the column
 * index. onDraw draws nothing without a spline or a positive width, and leaves out the labels when
 * there is no day.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.interpolation.SplineInterpolator
import com.alnenor.entity.weather.DailyTemperatureInfo
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.huawei.R
import com.alnenor.util.WeatherUtil

/**
 * One day's column of the 15-day curve: the piece of the shared spline over this day's width, with
 * the day's high above its highest point and the low below its lowest.
 */
class WeekTemperatureViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The curve of all days; day n covers x from n × itemWidth. */
    var splineinterpolator: SplineInterpolator? = null

    private val density = resources.displayMetrics.density
    private var itemWidth = 0
    private var position = 0
    private var daily: DailyTemperatureInfo? = null
    private val path = Path()
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = context.getColor(R.color.caiyun_green_skin)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 13 * density
        textAlign = Paint.Align.CENTER
        color = context.getColor(R.color.text_hourly_card_day)
    }

    fun setData(
        itemWidth: Int,
        daily: DailyTemperatureInfo?,
        hours: List<HourlyTemperatureInfo>,
        position: Int,
        totalMaxTemp: Float,
        totalMinTemp: Float,
    ) {
        this.itemWidth = itemWidth
        this.daily = daily
        this.position = position
    }

    override fun onDraw(canvas: Canvas) {
        val spline = splineinterpolator ?: return
        if (itemWidth <= 0) return
        // Column n starts at n × itemWidth on the spline's axis, e.g. 300 for the fourth column at
        // 100px.
        val start = position * itemWidth.toFloat()
        path.reset()
        var topX = 0f
        var topY = Float.MAX_VALUE
        var bottomX = 0f
        var bottomY = -Float.MAX_VALUE
        var x = 0f
        // One sample per dp: at itemWidth 100 and density 3 the samples fall at 0, 3 … 99, so the
        // last one can stop short of the right edge.
        while (x <= itemWidth) {
            val y = spline.interpolate(start + x)
            if (x == 0f) path.moveTo(x, y) else path.lineTo(x, y)
            // Screen y grows downwards, so the smallest y is the highest point, where the high
            // goes, and the largest y is the lowest, where the low goes.
            if (y < topY) { topY = y; topX = x }
            if (y > bottomY) { bottomY = y; bottomX = x }
            x += density
        }
        canvas.drawPath(path, curvePaint)
        val day = daily ?: return
        // x is kept at least 12dp from each edge to hold the centred labels away from the column
        // edges. The high sits 6dp above its point and the low's baseline 16dp below, clear of the
        // 13dp text.
        canvas.drawText("${WeatherUtil.toDisplayTemperature(day.max)}°", topX.coerceIn(12 * density, itemWidth - 12 * density), topY - 6 * density, textPaint)
        canvas.drawText("${WeatherUtil.toDisplayTemperature(day.min)}°", bottomX.coerceIn(12 * density, itemWidth - 12 * density), bottomY + 16 * density, textPaint)
    }
}
