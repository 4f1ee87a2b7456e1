/*
 * A draggable chart view that plots twelve monthly values as a smoothed line with a gradient fill
 * beneath it. setData reads the measured size, maps each point to a column centre and a height,
 * builds the spline interpolator and requests a redraw; onDraw then samples that interpolator.
 * Drag start and move events turn the touch x into a column index and report that column's x and
 * curve y through touchCallback. columnWidth, paddingStart and paddingEnd are shared by setData,
 * notifyTouch and onDraw, so touches handled before setData runs use the initial values.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dpToPx
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.view.basedragview.BaseDragView
import app.interpolation.SplineInterpolator
import app.history.model.CurveDataPoint
import app.resource.ResourceHelper
import java.util.Calendar

class HisMonthLayRainCurveView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseDragView(context, attributeSet, defStyleAttr) {

    var touchCallback: ((month: Int, x: Float, y: Float) -> Unit)? = null
        set(value) {
            field = value
        }
    var interpolator: SplineInterpolator? = null
    private var data: List<CurveDataPoint>? = null

    var marginEnd: Int = 0

    private var columnWidth: Float = 14.dipToPxInt(context)
    private var paddingStart = 12.dipToPxInt(context).toInt()
    private var paddingEnd = 12.dipToPxInt(context).toInt()
    private val path = Path()

    private val paint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = 3.dpToPxInt().toFloat()
    }

    private val topMargin = 8.dipToPxInt(context).toFloat()

    private val paint2 = Paint().apply {


    }
    private val shader by lazy {
        LinearGradient(
            0f, 0f, 0f, 120.dipToPxInt(context).toFloat(), intArrayOf(
                context.getColor(R.color.history_daily_line_color_54),
                context.getColor(R.color.history_daily_line_color_05),
            ), null, Shader.TileMode.CLAMP
        )

    }
    private val dotPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_dot_line)
        style = Paint.Style.STROKE
        strokeWidth = 0.5f.dpToPx()
    }
    private val dashPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_dot_line)
        style = Paint.Style.STROKE
        strokeWidth = 0.5f.dpToPx()
        pathEffect = DashPathEffect(floatArrayOf(3.dpToPxInt().toFloat(), 3.dpToPxInt().toFloat()), 0f)
    }
    var trackCallBack: (Boolean) -> Unit = {

    }

    init {
        // Forwards BaseDragView's drag-or-click flag unchanged to trackCallBack, which can be
        // replaced at any time.
        onDragOrClickCallback = { drag ->
            trackCallBack.invoke(drag)
        }
    }

    fun setData(list: List<CurveDataPoint>?) {
        post {
            // Deferred with post so measuredWidth and measuredHeight are read later on the UI
            // thread instead of at call time.
            val width = measuredWidth - marginEnd
            val height = measuredHeight - topMargin
            data = list
            val x = ArrayList<Float>()
            val y = ArrayList<Float>()
            // Example: width 360 px gives columnWidth 30, paddingStart 15 and paddingEnd 345;
            // paddingEnd holds the x of the last column centre, not a padding.
            columnWidth = width.toFloat() / 12
            paddingStart = columnWidth.toInt() / 2
            paddingEnd = (width.toFloat() - columnWidth / 2).toInt()
            // Point index 3 lands at x = 15 + 30 × 3 = 105, the centre of the fourth column.
            list?.forEachIndexed { index, curveDataPoint ->
                x.add(paddingStart + columnWidth * index)
                // A value equal to maxValue maps to topMargin, and a value of zero maps to just
                // above the bottom of the view.
                y.add(topMargin + ((1 - curveDataPoint.value() / curveDataPoint.maxValue()) * height).coerceAtMost(height - 2.dipToPxInt(context)))
            }

            // A null or empty list leaves the previous interpolator in place, so the old curve is
            // still drawn.
            if (x.isNotEmpty() && y.isNotEmpty()) {
                interpolator = SplineInterpolator(x.toFloatArray(), y.toFloatArray(), 0.5f)
            }
            postInvalidate()

            // Calendar.MONTH is zero-based, matching the column index; with fewer points than the
            // current month, orZero reports x and y as 0.
            val month = Calendar.getInstance().get(Calendar.MONTH)
            touchCallback?.invoke(month, x.getOrNull(month).orZero(), y.getOrNull(month).orZero())
        }
    }

    override fun onDragStart(event: MotionEvent): Boolean {
        notifyTouch(event)

        return super.onDragStart(event)
    }

    override fun onDragMove(event: MotionEvent): Boolean {
        notifyTouch(event)

        return super.onDragMove(event)

    }

    fun notifyTouch(
        event: MotionEvent
    ) {
        // Example: x 100 gives (100 − 15) / 30 = 2.83, so index 2; toInt truncates toward zero, so
        // a touch up to one column left of paddingStart still maps to 0.
        var index = ((event.x - paddingStart) / columnWidth).toInt()
        if (index !in 0 until 12) {
            return
        }

        // y is taken at the column centre rather than the touch x, so the reported point snaps to
        // the curve, capped 1 dp above the bottom.
        val y = interpolator?.interpolate(paddingStart + columnWidth * index)
            ?.coerceAtMost(measuredHeight.toFloat() - 1.dipToPxInt(context))

        touchCallback?.invoke(
            index, paddingStart + columnWidth * index, y.orZero()
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val drawHeight = measuredHeight - topMargin

        // Nothing is drawn, not even the grid, until setData has built an interpolator.
        if (interpolator == null) {
            return
        }

        path.reset()

        // These three dashed lines split the area below topMargin into quarters.
        canvas?.drawLine(
            0f, topMargin + drawHeight / 4, measuredWidth.toFloat(), topMargin + drawHeight / 4, dashPaint
        )
        canvas?.drawLine(
            0f, topMargin + drawHeight / 4 * 2, measuredWidth.toFloat(), topMargin + drawHeight / 4 * 2, dashPaint
        )
        canvas?.drawLine(
            0f, topMargin + drawHeight / 4 * 3, measuredWidth.toFloat(), topMargin + drawHeight / 4 * 3, dashPaint
        )
        // draw y
        canvas?.drawLine(0f, topMargin, 0f, measuredHeight.toFloat(), dotPaint)

        canvas?.drawLine(0f, measuredHeight.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat(), dotPaint)

        // Samples every 3 px; the last sample can stop short of paddingEnd, which the lineTo at
        // 177 closes.
        for (x in paddingStart..paddingEnd step 3) {
            val y = interpolator?.interpolate(x.toFloat()).orZero().coerceAtMost(measuredHeight.toFloat() - 1.dipToPxInt(context))
            if (x == paddingStart) {
                path.moveTo(x.toFloat(), y)
            } else {
                path.lineTo(x.toFloat(), y)
            }
        }

        // The stroke is drawn before the path is closed, so only the curve gets the outline.
        canvas?.drawPath(path, paint)

        val endY = interpolator?.interpolate(paddingEnd.toFloat()).orZero()

        // The same path is extended down to the bottom and back to paddingStart to form the fill
        // area; endY is not capped like the samples.
        path.lineTo(paddingEnd.toFloat(), endY)
        path.lineTo(paddingEnd.toFloat(), measuredHeight.toFloat())
        path.lineTo(paddingStart.toFloat(), measuredHeight.toFloat())
        path.close()


        // paint2 uses Paint's default FILL style; the gradient spans the top 120 dp and CLAMP
        // repeats its end colour below that.
        paint2.shader = shader
        canvas?.drawPath(path, paint2)
    }
}
