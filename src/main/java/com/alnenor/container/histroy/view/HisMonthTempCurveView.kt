/*
 * Draws a twelve-slot temperature chart: a dashed grid, a gradient-filled band between the high
 * and low temperature splines, and a line with dots along the spline of each point's value.
 * setData lays out the slots from the measured width, builds the value spline and reports the
 * current month through touchCallback. onDraw then paints grid, band and dots in that order, and
 * draws nothing until a spline exists. Touches snap to a slot index and report it through
 * touchCallback, and lifting the finger reports through trackCallBack whether it moved. All y
 * positions come from buildPoints, which scales each value between that point's own minTemp and
 * maxTemp.
 */
package com.alnenor.container.histroy.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.color.ColorGradient
import com.alnenor.extension.Density
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.withAlpha
import com.alnenor.huawei.R
import com.alnenor.util.TemperatureUtils
import app.interpolation.SplineInterpolator
import app.history.model.TempCurvePoint
import app.resource.ResourceHelper
import java.util.Calendar

/**
 * onTouchEvent consumes events without calling performClick, which is what this lint check flags.
 */
@SuppressLint("ClickableViewAccessibility")
class HisMonthTempCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Slot width and the x of the first and last slot; the dp defaults from init are replaced by
     * setData once the width is known.
     */
    private var pointSpacing: Float = 0f
    private var startX: Int = 0
    private var endX: Int = 0
    /**
     * Space kept above the grid; buildPoints maps a value equal to maxTemp to this y.
     */
    private val topOffset = Density.dipToPxInt(8, context).toFloat()
    private val paints = Paints(context)

    /**
     * Per-slot points; index i is drawn at startX + pointSpacing * i.
     */
    private var data: List<TempCurvePoint>? = null
    /**
     * Spline through the y positions of each point's value; onDraw returns early while it is null.
     */
    var interpolator: SplineInterpolator? = null

    /**
     * Touch x from the last ACTION_DOWN; ACTION_MOVE compares against it to decide touchMoved.
     */
    private var lastTouchX = -1f
    private var touching = false
    private var touchMoved = false
    /**
     * Pixels excluded at the right edge when setData spreads the slots; it must be set before
     * setData's posted runnable runs.
     */
    var marginEnd = 0

    /**
     * 点击时当前索引选中值
     */
    var touchCallback: ((Int, Float, Float) -> Unit)? = null

    /**
     * 触摸调用 ，参数：isTouched 触摸时false,移动中true
     */
    var trackCallBack: (Boolean) -> Unit = {}

    init {
        pointSpacing = Density.dipToPxInt(14, context).toFloat()
        startX = Density.dipToPxInt(12, context).toInt()
        endX = Density.dipToPxInt(12, context).toInt()

    }

    /**
     * Eleven colours that ColorGradient.sampleColors picks from for the band fill.
     */
    private val gradientColors = listOf(
        ResourceHelper.getColor(R.color.history_temp_color1),
        ResourceHelper.getColor(R.color.history_temp_color2),
        ResourceHelper.getColor(R.color.history_temp_color3),
        ResourceHelper.getColor(R.color.history_temp_color4),
        ResourceHelper.getColor(R.color.history_temp_color5),
        ResourceHelper.getColor(R.color.history_temp_color6),
        ResourceHelper.getColor(R.color.history_temp_color7),
        ResourceHelper.getColor(R.color.history_temp_color8),
        ResourceHelper.getColor(R.color.history_temp_color9),
        ResourceHelper.getColor(R.color.history_temp_color10),
        ResourceHelper.getColor(R.color.history_temp_color11)
    )

    fun setData(data: List<TempCurvePoint>?) {
        // Deferred with post, so the width is read when the queued runnable runs rather than at
        // call time.
        post {
            this.data = data
            // Twelve equal slots, with each point centred in its slot. Example: width 1200,
            // marginEnd 0 gives spacing 100, startX 50, endX 1150, so index 11 lands exactly on
            // endX.
            pointSpacing = (measuredWidth - marginEnd).toFloat() / 12f
            startX = (pointSpacing / 2).toInt()
            endX = (measuredWidth - marginEnd - pointSpacing / 2).toInt()

            val (xPoints, yPoints) = buildPoints { it.value() }
            // With an empty list, the previous interpolator is kept.
            if (xPoints.isNotEmpty() && yPoints.isNotEmpty()) {
                interpolator = SplineInterpolator(xPoints.toFloatArray(), yPoints.toFloatArray())
            }
            postInvalidate()

            // Calendar.MONTH is zero-based (January is 0), matching the 0..11 slot indices the
            // touch handler accepts.
            val currentIndex = Calendar.getInstance().get(Calendar.MONTH)

            touchCallback?.invoke(
                currentIndex,
                xPoints.getOrNull(currentIndex).floatOrZero(),
                yPoints.getOrNull(currentIndex).floatOrZero()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before any data is set, nothing is drawn.
        if (interpolator == null) return

        drawGrid(canvas)

        // Drawn before the dots, so the line and dots sit on top of the band.
        drawTempCurve(canvas)

        drawDataPoints(canvas)
    }

    private fun drawGrid(canvas: Canvas) {
        val gridHeight = measuredHeight - topOffset

        // Four equal bands, so three inner dashed lines. Example: height 408 and topOffset 8 give
        // lines at y 108, 208 and 308.
        val yInterval = gridHeight / 4 // Spacing between horizontal grid lines

        // Draw horizontal grid lines
        for (i in 1..3) {
            val y = topOffset + i * yInterval
            // The axes are drawn at x 0 and y measuredHeight, with the bottom axis on the view's
            // last pixel row.
            canvas.drawLine(0f, y, measuredWidth.toFloat(), y, paints.dashedGridPaint)
        }

        // Draw y-axis line
        canvas.drawLine(
            0f,
            topOffset,
            0f,
            measuredHeight.toFloat(),
            paints.axisPaint
        )

        // Draw x-axis line
        canvas.drawLine(
            0f,
            measuredHeight.toFloat(),
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            paints.axisPaint
        )
    }

    private fun drawDataPoints(canvas: Canvas) {
        var lastPoint: PointF? = null

        // First pass joins the spline values at each slot with straight segments, starting from
        // the second point.
        data?.forEachIndexed { i, tide ->
            val x = startX + pointSpacing * i
            val y = interpolator?.interpolate(x)
            if (lastPoint != null) canvas.drawLine(lastPoint!!.x, lastPoint!!.y, x, y.floatOrZero(), paints.linePaint)

            lastPoint = PointF(x, y.floatOrZero())
        }

        // Second pass draws dots after all segments, so no line crosses a dot: a 4dp outer circle
        // with a 2.5dp inner circle on it.
        data?.forEachIndexed { i, tide ->
            val x = startX + pointSpacing * i
            val y = interpolator?.interpolate(x)
            val r = Density.dipToPxFloat(4f, context)
            canvas.drawCircle(
                x,
                y.floatOrZero(),
                r,
                paints.outerDotPaint
            )

            canvas.drawCircle(
                x,
                y.floatOrZero(),
                Density.dipToPxFloat(2.5f, context),
                paints.innerDotPaint
            )
        }
    }

    private fun drawTempCurve(canvas: Canvas) {
        val path = createTempPath()

        val gradient = createGradient()

        paints.fillPaint.shader = gradient

        canvas.drawPath(
            path,
            paints.fillPaint
        )
    }

    private fun createTempPath(): Path {
        val (max, maxPoints) = buildPoints { it.highTemp() }
        // The upper edge of the band comes from highTemp and the lower edge from lowTemp, both
        // with the same spline parameter.
        val maxInterpolator = createCurve(max, maxPoints, .79f)

        val (min, minPoints) = buildPoints { it.lowTemp() }
        val minInterpolator = createCurve(min, minPoints, .79f)

        val path = Path()

        // The path is sampled every 3 px rather than per pixel.
        val step = 3
        for (x in startX..endX step step) {
            val y = maxInterpolator?.interpolate(x.toFloat()).floatOrZero()
            if (x == startX) path.moveTo(x.toFloat(), y)
            else path.lineTo(x.toFloat(), y)
        }
        // The step can skip endX (50, 53, … 1148 for endX 1150), so the last x is added
        // explicitly.
        path.lineTo(endX.toFloat(), maxInterpolator?.interpolate(endX.toFloat()).floatOrZero())

        // The lower edge runs right to left so the path forms one loop. The explicit lineTo to
        // startX closes the same step gap on that side.
        for (x in endX downTo startX step step) {
            val y = minInterpolator?.interpolate(x.toFloat()).floatOrZero()
            path.lineTo(x.toFloat(), y)
        }
        path.lineTo(startX.toFloat(), minInterpolator?.interpolate(startX.toFloat()).floatOrZero())

        path.close()
        return path
    }

    private fun createGradient(): LinearGradient {
        /** 用于确定温度的0-1，与显示时对应 **/
        val scaleTop = TemperatureUtils.roundDisplayTemperatureFloat(50f).toFloat()
        // Fixed colour scale from 50 to -50, passed through the display rounding so it matches the
        // shown temperatures.
        val scaleBottom = TemperatureUtils.roundDisplayTemperatureFloat(-50f).toFloat()

        val range = Pair(scaleBottom, scaleTop)

        // Only the first data point's minTemp and maxTemp set the gradient range.
        val minTemp = data?.firstOrNull()?.minTemp().intOrZero()
        val topTemp = data?.firstOrNull()?.maxTemp().intOrZero()

        // When the top temperature is above the scale, the gradient start moves down in
        // proportion. Example: scale 50/-50, topTemp 60, height 400 gives 10 / 100 * 400 = 40.
        val topSpace = (topTemp - scaleTop).let {
            if (it > 0) it / (scaleTop - scaleBottom) * measuredHeight else 0f
        }

        // Mirrors topSpace: bottomSpace is non-zero only when minTemp is below scaleBottom, and it
        // lifts the gradient end by that share of the height.
        val bottomSpace = (minTemp - scaleBottom).let {
            if (it < 0) (scaleBottom - minTemp) / (scaleTop - scaleBottom) * measuredHeight else 0f
        }

        // The sampled range is clamped into the scale, so colours are never picked beyond either
        // end.
        val byRange = Pair(minTemp.coerceAtLeast(scaleBottom.toInt()).toFloat(), topTemp.coerceAtMost(scaleTop.toInt()).toFloat())

        // A vertical gradient with evenly spaced stops, since positions are null. Reversed order
        // puts the last sampled colour at the top, and CLAMP repeats the end colours outside the
        // span.
        val gradient = LinearGradient(
            width / 2f,
            topSpace,
            width / 2f,
            height - bottomSpace,
            ColorGradient.sampleColors(range, byRange, gradientColors)
                .map { it.withAlpha(.2f) }
                .reversed()
                .toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
        return gradient
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            // toInt truncates toward zero, so a touch snaps to the slot at or left of it. Example:
            // startX 50, spacing 100: x 149 gives 0, x 150 gives 1, and x 20 gives -0.3, which
            // also becomes 0.
            val currentIndex = ((event.x - startX) / pointSpacing).toInt()
            if (currentIndex in 0..11) {
                // The reported x is the slot's centre, not the finger's x.
                val currentY = interpolator?.interpolate(startX + pointSpacing * currentIndex)
                touchCallback?.invoke(currentIndex, startX + pointSpacing * currentIndex, currentY.floatOrZero())
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                touching = true
            }

            MotionEvent.ACTION_MOVE -> {
                touching = true
                // Any x different from the down position counts as movement, even a single pixel.
                if (lastTouchX != event.x) {
                    touchMoved = true
                }
            }

            MotionEvent.ACTION_UP -> {
                touching = false
            }

            MotionEvent.ACTION_CANCEL -> {
                touching = false
            }
        }
        notifyTrack()
        // Returning true keeps the gesture, so later MOVE and UP events arrive here.
        return true
    }

    private fun notifyTrack() {
        // Fires only when not touching, normally after UP or CANCEL. It passes whether the gesture
        // moved, then clears the flag for the next gesture.
        if (!touching) {
            if (touchMoved) {
                trackCallBack.invoke(true)
            } else {
                trackCallBack.invoke(false)
            }
            touchMoved = false
        }
    }

    private fun buildPoints(mapper: (TempCurvePoint) -> Float): Pair<MutableList<Float>, MutableList<Float>> {
        val gridHeight = measuredHeight - topOffset

        val xPoints = mutableListOf<Float>()
        val yPoints = mutableListOf<Float>()
        data?.forEachIndexed { i, tide ->
            val x = startX + pointSpacing * i
            /**
             * minTemp~maxTemp 范围中的离低点的百分比
             */
            val yPercent = (mapper(tide) - tide.minTemp()) / (tide.maxTemp() - tide.minTemp())
            xPoints.add(x)
            yPoints.add(topOffset + gridHeight * (1 - yPercent))
        }
        return Pair(xPoints, yPoints)
    }

    /**
     * Returns null for an empty list, and callers must handle a missing curve. The delta is passed
     * straight to SplineInterpolator.
     */
    private fun createCurve(xPoints: List<Float>, yPoints: List<Float>, delta: Float = .3f): SplineInterpolator? {
        if (xPoints.isNotEmpty() && yPoints.isNotEmpty()) {
            return SplineInterpolator(xPoints.toFloatArray(), yPoints.toFloatArray(), delta)
        }
        return null
    }

    /**
     * Paints are built once per view. fillPaint has no colour of its own and gets a new shader on
     * every draw.
     */
    class Paints(context: Context) {
        val fillPaint = Paint().apply { isAntiAlias = true }
        val dashedGridPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.history_dot_line)
            style = Paint.Style.STROKE
            strokeWidth = Density.dpToPx(0.5f)
            // Dashes of 3dp drawn, 3dp gap.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    Density.dpToPxInt(3).toFloat(),
                    Density.dpToPxInt(3).toFloat()
                ), 0f
            )
        }

        val axisPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.history_dot_line)
            style = Paint.Style.STROKE
            strokeWidth = Density.dpToPx(0.5f)
        }

        val linePaint: Paint = Paint().apply {
            color = ResourceHelper.getColor(R.color.history_daily_line_color)
            style = Paint.Style.STROKE
            strokeWidth = Density.dpToPxInt(3).toFloat()
        }
        val innerDotPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.white_skin)
        }
        val outerDotPaint = Paint().apply {
            color = ResourceHelper.getColor(R.color.history_daily_line_color)
        }
    }
}
