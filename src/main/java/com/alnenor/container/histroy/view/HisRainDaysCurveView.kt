/*
 * Draws a smoothed rain-days curve for one month. setData turns each MonthlyDetailItem into a
 * spline knot and builds a SplineInterpolator through the knots. onDraw does nothing until that
 * interpolator exists. It then samples the spline every 3px, strokes the result, and closes the
 * same path down to the bottom edge to fill the area below with a vertical gradient. Two dashed
 * guide lines split the height into thirds.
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
import android.view.View
import app.history.model.MonthlyDetailItem
import app.interpolation.SplineInterpolator
import app.range.clampFloat
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.extension.floatOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils

class HisRainDaysCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays null until setData gets a non-empty list, and keeps its previous value when a later
     * call passes null or an empty list.
     */
    var interpolator: SplineInterpolator? = null

    // 计算每天数据的间距
    private val pointSpacing = Density.dipToPxInt(14, context).toFloat()

    // 计算左侧留空的宽度
    private val leftPadding = Density.dipToPxInt(12, context).toInt()

    private var data: List<MonthlyDetailItem>? = null

    private val path: Path = Path()

    private val linePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        style = Paint.Style.STROKE
        strokeWidth = Density.dpToPxInt(2).toFloat()
    }

    // 填充区域的高度比例0.9f
    private val fillRatio = 0.9f

    private val fillPaint = Paint()


    /**
     * The gradient is built on the first draw and runs from the top of the view to 90dp down.
     * CLAMP keeps the transparent end colour for everything below 90dp.
     */
    private val shader by lazy {
        LinearGradient(
            0f, 0f, 0f,
            Density.dipToPxInt(90, context).toFloat(),
            intArrayOf(
                context.getColor(R.color.history_daily_line_color_54),
                context.getColor(R.color.Transparent)
            ), null, Shader.TileMode.CLAMP
        )
    }

    private val dotLinePaint = Paint().apply {
        color = if (AppUtils.isDarkMode(context)) {
            ResourceHelper.getColor(R.color.history_dot_line_dark)
        } else {
            ResourceHelper.getColor(R.color.history_dot_line)
        }
        style = Paint.Style.STROKE
        strokeWidth = Density.dpToPx(0.5f)
        pathEffect = DashPathEffect(
            floatArrayOf(
                Density.dpToPxInt(3).toFloat(),
                Density.dpToPxInt(3).toFloat()
            ), 0f
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        interpolator ?: return
        path.reset()
        // 第一根虚线
        val measuredHeight = this.measuredHeight / 3
        canvas?.drawLine(
            0f, measuredHeight.toFloat(),
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            dotLinePaint
        )
        // 第二根虚线
        canvas?.drawLine(
            0f, measuredHeight.toFloat() * 2,
            measuredWidth.toFloat(), measuredHeight.toFloat() * 2,
            dotLinePaint
        )

        // Sampling stops 3dp short of the right edge. With a 3px step the last sample can fall up
        // to 2px before endWidth, and the lineTo after the stroke adds that end point to the fill
        // only.
        val endWidth = measuredWidth - Density.dipToPxInt(3, context).toInt()
        for (i in 0..endWidth step 3) {
            val interpolate =
                interpolator?.interpolate(i.toFloat()).floatOrZero()
            val x = i.toFloat()
            val y = interpolate.clampFloat((this.measuredHeight - Density.dpToPxInt(2)).toInt())
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }
        // The curve is stroked before the path is extended, so the closing edges added below
        // appear only in the gradient fill.
        canvas?.drawPath(path, linePaint)

        val value =
            interpolator?.interpolate(endWidth.toFloat()).floatOrZero()
        path.lineTo(endWidth.toFloat(), value)

        // The path drops to the bottom-right corner and runs back along the bottom to x = 0, so
        // closing it encloses the area under the curve.
        path.lineTo(endWidth.toFloat(), this.measuredHeight.toFloat())
        path.lineTo(0f, this.measuredHeight.toFloat())
        path.close()

        fillPaint.shader = this.shader

        canvas?.drawPath(path, fillPaint)

    }

    fun setData(data: List<MonthlyDetailItem>?) {
        this.data = data
        val pointX = ArrayList<Float>()
        val pointY = ArrayList<Float>()
        data?.forEachIndexed { index, monthlyDetailItem ->
            val x = pointSpacing * index + leftPadding
            // The height fraction is prateSum divided by position, scaled by fillRatio. A null
            // entity or prateSum counts as 0, which gives 1 - y = 1 before clamping.
            val y = (monthlyDetailItem.entity?.prateSum
                .floatOrZero() / monthlyDetailItem.position) *
                    fillRatio
            pointX.add(x)
            // 1 - y is scaled by 86dp, so larger ratios move the knot up. A ratio of 0.5 gives y =
            // 0.45, and if clampFloat leaves 0.55 unchanged, the knot sits 47.3dp from the top.
            pointY.add(
                Density.dipToPxInt(86, context) *
                        (1 - y).clampFloat(Density.dpToPxInt(89).toInt()),
            )
        }
        // 在末尾按点的间距补四个与最后一个点等高的点，让曲线填满右侧
        if (pointX.isNotEmpty() && pointY.isNotEmpty()) {
            val endY = pointY.last()
            val endX = pointX.last()
            for (i in 0..3) {
                val last = i * pointSpacing + endX + pointSpacing
                pointX.add(last)
                pointY.add(endY)
            }
            interpolator = SplineInterpolator(pointX.toFloatArray(), pointY.toFloatArray())
        }
        // A redraw is requested even when no new interpolator was built.
        invalidate()
    }

}
