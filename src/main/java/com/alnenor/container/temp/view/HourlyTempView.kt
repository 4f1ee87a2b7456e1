/*
 * Draws an hourly chart of TimeSlot values: a gradient-filled area under a spline curve, then a
 * line of segments with a dot at each point. setData computes spline knots from each slot's width,
 * offsetX and offsetY over a fixed 120dp height and builds the SplineInterpolator that drawArea
 * samples. drawLine computes its points from endMinute, offsetX and offsetY against the measured
 * height and records them for interpolateY. onDraw paints the area first, so the line and dots
 * land on top; until setData runs, drawLine draws nothing.
 */
package com.alnenor.container.temp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.interpolation.SplineInterpolator
import app.resource.ResourceHelper
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import forecast.TimeSlot

class HourlyTempView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var hourlyData: List<TimeSlot>? = null

    /**
     * Horizontal step per slot; setData and drawLine both place points at multiples of it.
     */
    private val columnWidth = 14f.dipToPxFloat(context)
    /**
     * The dot centre colour is chosen by dark mode once, when the view is constructed.
     */
    private val innerDotPaint = Paint().apply {
        color =
            if (AppUtils.isDarkMode(context)) ResourceHelper.getColor(R.color.black) else ResourceHelper.getColor(
                R.color.white_withe
            )
    }
    /**
     * Dashed 2dp stroke for segments ending at hidden or enabled slots.
     */
    private val linePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPxInt().toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(2.dpToPxInt().toFloat(), 2.dpToPxInt().toFloat()),
            0F
        )
    }

    /**
     * Solid 3dp stroke for all other segments.
     */
    private val boldLinePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = 3.dpToPxInt().toFloat()
    }

    private val outerDotPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
    }
    private val halfColumnWidth = columnWidth / 2
    private val gradientLinePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.caiyun_green_2)
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPxInt().toFloat()
    }
    /**
     * Built by setData from the slot knots and sampled by drawArea; while it is null, the top of
     * the area falls to y = 0.
     */
    var interpolator: SplineInterpolator? = null
    /**
     * Points recorded by the last drawLine pass, in slot order; interpolateY reads them.
     */
    private val xPositions = ArrayList<Float>()
    private val yPositions = ArrayList<Float>()
    private val linePath = Path()
    private val fillPath = Path()
    private val fillPaint = Paint()
    /**
     * Vertical gradient from felt_temp_end_color at the top to transparent at 120dp, clamped
     * beyond that; it is created once, on first use.
     */
    private val shader by lazy {
        LinearGradient(
            0f,
            0f,
            0f,
            120.dipToPxInt(context).toFloat(),
            intArrayOf(
                context.getColor(R.color.felt_temp_end_color),
                context.getColor(R.color.Transparent)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Linear interpolation between consecutive drawn points, e.g. points (10, 30) and (24, 44) at
     * x = 17 give 30 + 14 * 7 / 14 = 37. At a shared knot the earlier segment wins. The result is
     * null outside the drawn range, and before the first drawLine, when the lists are empty.
     */
    fun interpolateY(x: Float): Float? {
        // 检查x是否在已知点的范围内
        for (i in 0 until xPositions.size - 1) {
            xPositions[i].let { x0 ->
                xPositions[i + 1].let { x1 ->
                    yPositions[i].let { y0 ->
                        yPositions[i + 1].let { y1 ->
                            if (x0 <= x && x <= x1) {
                                // 使用线性插值计算y值
                                return y0 + (y1 - y0) * (x - x0) / (x1 - x0)
                            }
                        }
                    }
                }
            }
        }
        // 如果x不在已知点的范围内，返回null
        return null
    }

    fun drawLine(canvas: Canvas?) {
        canvas ?: return
        // Cleared on each pass so the recorded points match only the current data.
        xPositions.clear()
        yPositions.clear()
        var prePoint: PointF? = null
        var preTimeSlot: TimeSlot? = null
        hourlyData?.forEachIndexed { index, timeSlot ->
            val maxMinuteValue = timeSlot.endMinute - timeSlot.offsetX
            val maxHeight = timeSlot.offsetY - timeSlot.offsetX
            linePath.reset()
            // x is index * 14dp plus a 4dp inset.
            val xFraction = columnWidth * index + 4.dipToPxInt(context).toFloat()
            val height = maxMinuteValue.toFloat() / maxHeight.toFloat()
            val yFraction = (1 - height) * measuredHeight
            // Each segment runs from the previous point to this one; the first slot has no
            // previous point, so its path is a zero-length line at the point.
            prePoint?.let { point ->
                linePath.moveTo(point.x, point.y)
            } ?: linePath.moveTo(xFraction, yFraction)
            linePath.lineTo(xFraction, yFraction)
            xPositions.add(xFraction)
            yPositions.add(yFraction)
            // A segment's style follows the slot it ends at.
            if (timeSlot.hidden || timeSlot.enabled) {
                linePaint.alpha = 153
                canvas.drawPath(linePath, linePaint)
            } else {
                linePaint.alpha = 255
                canvas.drawPath(linePath, boldLinePaint)
            }
            // The previous point's dot is drawn after the segment leaving it, so it covers the
            // joins of both neighbouring segments.
            prePoint?.let { pointF ->
                drawDot(canvas, pointF, preTimeSlot?.hidden == true)
            }
            prePoint = PointF(xFraction, yFraction)
            preTimeSlot = timeSlot
        }
        // The last point's dot is drawn here. It is dimmed when the last slot is hidden.
        prePoint?.let { drawDot(canvas, it, preTimeSlot?.hidden == true) }
    }

    /** Draws one point's dot, at 153/255 alpha when its slot is hidden. */
    private fun drawDot(canvas: Canvas, point: PointF, dimmed: Boolean) {
        // 是否隐藏符号
        val alpha = if (dimmed) 153 else 255
        // Both dot paints are shared across all dots, so their alpha is set again for each one.
        outerDotPaint.alpha = alpha
        innerDotPaint.alpha = alpha
        // 绘制符号
        canvas.drawCircle(
            point.x,
            point.y,
            3.5f.dipToPxFloat(context),
            outerDotPaint
        )
        canvas.drawCircle(
            point.x,
            point.y,
            1.5f.dipToPxFloat(context),
            innerDotPaint
        )
    }

    fun drawArea(canvas: Canvas?) {
        canvas ?: return
        val width = measuredWidth
        // The top edge samples the spline every 3px from 0 across the measured width, and the
        // point at the width itself is added below because the step may stop short; e.g. width 100
        // samples 0 to 99, then 100.
        fillPath.reset()
        (0..width step 3).forEach { x ->
            val y = interpolator?.interpolate(x.toFloat()).orZero()
            if (x == 0) {
                fillPath.moveTo(x.toFloat(), y)
            } else {
                fillPath.lineTo(x.toFloat(), y)
            }
        }
        val y = interpolator?.interpolate(width.toFloat()).orZero()
        fillPath.lineTo(width.toFloat(), y)
        // The path runs down the right edge and along the bottom, then closes back to the start.
        fillPath.lineTo(width.toFloat(), measuredHeight.toFloat())
        fillPath.lineTo(0f, measuredHeight.toFloat())
        fillPath.close()
        fillPaint.shader = shader
        canvas.drawPath(fillPath, fillPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawArea(canvas)
        drawLine(canvas)
    }

    fun setData(hourlyData: List<TimeSlot>) {
        // Columns are 14dp cut to whole pixels, so the right-edge knot sits at the slot count
        // times that width.
        val width = 14f.dipToPxFloat(context).toInt() * hourlyData.size
        val height = 120.dipToPxInt(context).toInt()
        this.hourlyData = hourlyData

        val x = mutableListOf<Float>()
        val y = mutableListOf<Float>()
        hourlyData.forEachIndexed { index, timeSlot ->
            val fraction = columnWidth * index

            // Knot y is (1 - (width - offsetX) / (offsetY - offsetX)) * 120dp; e.g. width 25,
            // offsetX 10, offsetY 30 give (1 - 0.75) * 120dp = 30dp.
            val max = timeSlot.offsetY - timeSlot.offsetX
            val value = timeSlot.width.toFloat() - timeSlot.offsetX
            val value1 = value / max
            val cY = (1 - value1) * height
            x.add(fraction)
            y.add(cY)
        }
        // An extra knot at the right edge repeats the last y, so the curve stays flat to the edge.
        // It is added, and the interpolator built, only when there is at least one slot.
        if (y.isNotEmpty()) {
            x.add(width.toFloat())
            y.add(y.last())
            // SplineInterpolator需要的输入值。
            val xArray = x.toFloatArray()
            val yArray = y.toFloatArray()
            interpolator = SplineInterpolator(xArray, yArray)
        }
        // An empty list still replaces hourlyData, but any earlier interpolator is kept.
        postInvalidate()
    }
}
