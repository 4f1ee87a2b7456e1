/*
 * Draws a month of daily average temperatures as a polyline with dots. setTemperatures stores the
 * list together with the max and min that fix the vertical scale, then schedules a redraw. onDraw
 * walks the list and skips days without a tAverage. Each valid day is joined to the previous valid
 * day by a solid segment when the two are adjacent, or by a dashed one when days were skipped
 * between them.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.history.model.TempDetailItem
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.TemperatureUtils

class MonthDailyCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var data: List<TempDetailItem>? = null

    // x轴的间隔
    val xInterval = Density.dipToPxInt(14, context).toFloat()

    /**
     * minTemp, maxTemp and range start as a -50 to 50 scale until setTemperatures replaces them.
     * range has to equal maxTemp - minTemp for the y mapping to hold.
     */
    var minTemp = -50f

    var maxTemp = 50f

    // 最高气温与最低气温的温差
    var range = 100f

    private val centerDotPaint: Paint = Paint().apply {
        color = if (AppUtils.isDarkMode(context)) {
            ResourceHelper.getColor(R.color.black)
        } else {
            ResourceHelper.getColor(R.color.white_withe)
        }
    }

    private val outerDotPaint: Paint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
    }

    private val path = Path()

    /**
     * 中间有缺失数据时两点之间的虚线
     */
    private val dashedPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = Density.dpToPxInt(2).toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(Density.dpToPxInt(2).toFloat(),
                Density.dpToPxInt(2).toFloat()), 0f)
    }

    private val linePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = Density.dpToPxInt(3).toFloat()
    }

    private fun drawCurve(canvas: Canvas) {
        // 上一个有效的温度
        var lastAvailablePosition: PointF? = null
        // 当前有效温度的位置
        var currentPosition: PointF? = null
        // 上一个有效温度的序号
        var position = -1
        data?.forEachIndexed { index, tempDetailItem ->
            val tempItem = tempDetailItem.entity?.tAverage?.toFloat() ?: return@forEachIndexed
            // The path holds only one segment at a time, so each segment can be drawn with its own
            // paint.
            path.reset()
            val roundingTemp = TemperatureUtils
                .roundDisplayTemperatureFloat(tempItem)
            // The mapping puts maxTemp at the top and minTemp at the bottom: with min 10, max 30
            // and a rounded value of 25, y = height * (1 - 15/20) = 0.25 * height.
            val y = measuredHeight *
                    (1 - ((roundingTemp - minTemp) / range))
            // Day n (counting from 1) sits at n * 14dp, shifted 2.5dp to the left.
            val x = ((index + 1) * xInterval) - Density.dipToPxFloat(2.5f, context)
            // 有上一个点则从上一个点连线，否则从当前点开始
            lastAvailablePosition?.let {
                path.moveTo(it.x, it.y)
            } ?: run {
                // For the first valid day, the segment starts and ends at the same point.
                path.moveTo(x, y)
            }
            path.lineTo(x, y);
            // position holds the 1-based number of the previous valid day, so the segment is solid
            // only when that day directly precedes this one. After days 5 and 7 with day 6
            // missing, 6 < 7 selects the dashed paint.
            val paint =
                if (position < (index + 1 - 1)) {
                    dashedPaint
                } else {
                    linePaint
                }
            canvas.drawPath(path, paint)
            // The previous day's dot is drawn after the segment so it covers the line's end. The
            // current day's dot waits for the next iteration or for the code after the loop.
            currentPosition?.let {
                canvas.drawCircle(
                    it.x,
                    it.y,
                    Density.dipToPxFloat(3f, context),
                    outerDotPaint
                )
                canvas.drawCircle(
                    it.x,
                    it.y,
                    Density.dipToPxFloat(1.5f, context),
                    centerDotPaint
                )
            }
            position = index + 1
            currentPosition = PointF(x, y)
            lastAvailablePosition = currentPosition
        }
        // 画最后一个点
        currentPosition?.let {
            // The final valid day gets radii of 2.5dp and 1dp, smaller than the 3dp and 1.5dp used
            // for earlier days.
            canvas.drawCircle(
                it.x,
                it.y,
                Density.dipToPxFloat(2.5f, context),
                outerDotPaint
            )
            canvas.drawCircle(
                it.x,
                it.y,
                Density.dipToPxInt(1, context).toFloat(),
                centerDotPaint
            )
        }
    }

    /**
     * 设置温度
     */
    fun setTemperatures(
        list: List<TempDetailItem>,
        max: Float, min: Float,
    ) {
        maxTemp = max
        minTemp = min
        range = maxTemp - minTemp
        data = list
        // postInvalidate allows this method to be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCurve(canvas)
    }
}
