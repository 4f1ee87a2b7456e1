/*
 * Draws one day of a weekly temperature strip: the day's high and low labels at the horizontal
 * centre, and two cubic curves joining those points to neighbouring days placed one view width to
 * the left and right. setRange and onSizeChanged supply the scale, and setTemperatures reads them
 * to build highPath and lowPath. onDraw then only strokes those stored paths and places the
 * labels. So the range and size must be in place before temperatures are set, because a path is
 * not rebuilt when either changes later.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.AppInitializer
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil

class WeekTemperatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 上一天的温度信息
     */
    private var previousTemperature: Temperature? = null

    /**
     * 当前温度信息，必须存在
     */
    private var temperature: Temperature? = null

    /**
     * 下一天的温度信息
     */
    private var nextTemperature: Temperature? = null

    /**
     * 图中点最高温度
     */
    private var maxTemperature: Int = 0

    /**
     * 图中点最低温度
     */
    private var minTemperature: Int = 0

    /**
     * 用于温度线绘制的区域高度
     */
    private var graphHeight: Float = 0f

    /**
     * 中心点横坐标
     */
    private var centerX: Float = 0f

    /**
     * 温度曲线偏移量
     */
    private var curveOffset: Float = 0f

    /**
     * 温度文本与温度点的上下间距
     */
    private val textMargin: Float = Density.dpToPxInt(6).toFloat()

    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = Density.dpToPxInt(18).toFloat()
        typeface = FontUtil.getDINProRegular(AppInitializer.context)
        textAlign = Paint.Align.CENTER
    }

    private val lightTextColor = context.getColor(R.color.textAA)

    private val darkTextColor = context.getColor(R.color.text33)

    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = Density.dpToPx(1.5f)
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val highColor = context.getColor(R.color.high_temperature)

    private val lowColor = context.getColor(R.color.low_temperature)

    /**
     * 文字高度
     */
    private val textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top

    private val highPath = Path()

    private val lowPath = Path()

    /**
     * 默认 y 坐标，也是无法通过温度计算出的 y 值
     */
    private var defaultY = textMargin + textHeight

    /**
     * Linear map in which max gives defaultY and min gives defaultY + graphHeight. Example: max
     * 30, min 10, graphHeight 100 gives 20 → defaultY + 50. Equal max and min gives defaultY.
     */
    private fun temperatureToY(value: Int): Float {
        return if (maxTemperature == minTemperature) defaultY else try {
            defaultY + graphHeight * (maxTemperature - value) / (maxTemperature - minTemperature)
        } catch (e: Exception) {
            defaultY
        }
    }

    /**
     * Stores the three days and rebuilds both paths from the current range, centerX, width and
     * curveOffset. A null current is ignored and keeps the old state. An identical trio, compared
     * by data-class equality, skips the rebuild even if setRange changed meanwhile.
     */
    fun setTemperatures(
        previous: Temperature?,
        current: Temperature?,
        next: Temperature?
    ) {
        if (current == null) {
            return
        }
        if (previous == previousTemperature
            && current == temperature
            && next == nextTemperature
        ) {
            return
        }
        previousTemperature = previous
        temperature = current
        nextTemperature = next
        highPath.reset()
        lowPath.reset()

        val highTemperatureY = temperatureToY(current.high)
        val lowTemperatureY = temperatureToY(current.low)
        // Neighbour points lie one full view width away, outside this view's own bounds.
        val firstX = centerX - width
        val lastX = centerX + width
        // First day: only the right half is drawn. If both neighbours are null, the paths stay
        // empty and only the labels are drawn.
        if (previous == null && next != null) {
            // 第一点，需要绘制到下一点
            val nextHighTemperatureY = temperatureToY(next.high)
            val nextLowTemperatureY = temperatureToY(next.low)
            highPath.moveTo(centerX, highTemperatureY)
            // The second control point shares the end point's y and sits curveOffset before it, so
            // the curve arrives level at the neighbour.
            highPath.cubicTo(
                centerX, highTemperatureY,
                lastX - curveOffset, nextHighTemperatureY,
                lastX, nextHighTemperatureY
            )
            lowPath.moveTo(centerX, lowTemperatureY)
            lowPath.cubicTo(
                centerX, lowTemperatureY,
                lastX - curveOffset, nextLowTemperatureY,
                lastX, nextLowTemperatureY
            )
        } else if (next == null && previous != null) {
            val previousHighTemperatureY = temperatureToY(previous.high)
            val previousLowTemperatureY = temperatureToY(previous.low)
            highPath.moveTo(firstX, previousHighTemperatureY)
            highPath.cubicTo(
                firstX, previousHighTemperatureY,
                centerX - curveOffset, highTemperatureY,
                centerX, highTemperatureY
            )
            lowPath.moveTo(firstX, previousLowTemperatureY)
            lowPath.cubicTo(
                firstX, previousLowTemperatureY,
                centerX - curveOffset, lowTemperatureY,
                centerX, lowTemperatureY
            )
        } else if (previous != null && next != null) {
            // 中间点，需要绘制到上一个点和下一个点
            val previousHighTemperatureY = temperatureToY(previous.high)
            val previousLowTemperatureY = temperatureToY(previous.low)

            val nextHighTemperatureY = temperatureToY(next.high)
            val nextLowTemperatureY = temperatureToY(next.low)

            // 绘制最高温度曲线
            highPath.moveTo(firstX, previousHighTemperatureY)
            // The middle day chains two segments through the centre point, so the curve passes
            // through this day's value.
            highPath.cubicTo(
                firstX, previousHighTemperatureY,
                centerX - curveOffset, highTemperatureY,
                centerX, highTemperatureY
            )
            highPath.cubicTo(
                centerX, highTemperatureY,
                lastX - curveOffset, nextHighTemperatureY,
                lastX, nextHighTemperatureY
            )
            // 绘制最低温度曲线
            lowPath.moveTo(firstX, previousLowTemperatureY)
            lowPath.cubicTo(
                firstX, previousLowTemperatureY,
                centerX - curveOffset, lowTemperatureY,
                centerX, lowTemperatureY
            )
            lowPath.cubicTo(
                centerX, lowTemperatureY,
                lastX - curveOffset, nextLowTemperatureY,
                lastX, nextLowTemperatureY
            )
        }
        invalidate()
    }

    /**
     * Only stores the bounds, with no invalidate and no path rebuild. It takes effect on the next
     * changed setTemperatures call and on label positions at the next draw.
     */
    fun setRange(max: Int, min: Int) {
        maxTemperature = max
        minTemperature = min
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a current day has been set.
        val temperature = temperature ?: return
        val highTemperatureY = temperatureToY(temperature.high)
        val lowTemperatureY = temperatureToY(temperature.low)
        // 中间图温度，绘制温度文本与温度线
        textPaint.color = if (previousTemperature == null) lightTextColor else darkTextColor
        canvas.drawText(
            "${temperature.high}°",
            centerX,
            highTemperatureY - textMargin,
            textPaint
        )
        canvas.drawText(
            "${temperature.low}°",
            centerX,
            lowTemperatureY + textMargin + textHeight,
            textPaint
        )
        // 绘制高温线条
        linePaint.color = highColor
        canvas.drawPath(highPath, linePaint)
        // 绘制低温线条
        linePaint.color = lowColor
        canvas.drawPath(lowPath, linePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout is taken only once, at the first non-zero width; later resizes keep the old
        // centre and scale. A zero width leaves centerX at 0, so the next size change tries again.
        if (centerX == 0f) {
            // Example: h 200 with textMargin + textHeight of 30 gives a graphHeight of 140,
            // leaving one label band at the top and one at the bottom.
            graphHeight = h.toFloat() - (textMargin + textHeight) * 2
            centerX = w / 2f
            // Example: w 100 gives centerX 50 and curveOffset 17.5.
            curveOffset = centerX * 0.35f
        }
    }

    /**
     * Value type whose generated equals lets setTemperatures detect an unchanged trio.
     */
    data class Temperature(
        /**
         * 最高温度
         */
        val high: Int,
        /**
         * 最低温度
         */
        val low: Int
    )
}
