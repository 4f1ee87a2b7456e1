/*
 * Draws wind speed and gust speed as two smoothed curves over a dashed grid, one point per hourly
 * item or per daily item. Setting data picks the mode and requests a new layout, because the
 * measured width grows with the item count. Each onDraw draws the grid, rebuilds the control
 * points from the current measured height into shared coordinate buffers, fits one spline per
 * series, and samples those splines into stroked and filled paths. The highlighted flag decides
 * which curve gets the strong stroke, gradient fill and markers: dots on the gust curve, rotated
 * direction arrows on the wind curve.
 */
package com.alnenor.business.weather.wind.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.createBitmap
import app.interpolation.SplineInterpolator
import app.resource.ResourceHelper
import app.weather.wind.DailyWindGustItem
import app.weather.wind.WindGustItem
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.Density.dpToPx
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.WeatherUtil
import com.alnenor.view.basedragview.BaseDragView

class WindCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDragView(context, attrs, defStyleAttr) {

    /**
     * Set by setDailyData, which also leaves hourly mode. The list reference is kept as given, not
     * copied.
     */
    private var dailyData: List<DailyWindGustItem>? = null
    private var hourlyData: List<WindGustItem>? = null
    /**
     * Fitted again on every draw by computeDailyPoints or computeHourlyPoints. They stay unchanged
     * when the data is null or empty, or when fitting throws, so they can still hold an earlier
     * fit.
     */
    private var windCurve: SplineInterpolator? = null
    private var gustCurve: SplineInterpolator? = null
    /**
     * Chooses the spacing used by onMeasure, the point builder used by onDraw, and the marker data
     * source.
     */
    private var hourlyMode: Boolean = true
    /**
     * Horizontal distance between neighbouring hourly points. hourlyOffset places the first point
     * 10dp in from the left edge.
     */
    private val hourlySpacing = dipToPxInt(22, context).toFloat()
    private val hourlyOffset = dipToPxInt(10, context).toFloat()

    private val dailyOffset = dipToPxInt(20, context).toFloat()
    private val dailySpacing = dipToPxInt(42, context).toFloat()

    private val windPath = Path()
    private val gustPath = Path()
    private val windFillPath = Path()
    private val gustFillPath = Path()
    private val topPadding = dipToPxInt(10, context).toFloat()
    private val bottomPadding = dipToPxInt(10, context).toFloat()

    /**
     * Scratch buffers shared by both modes. They are cleared at the start of each compute pass and
     * only feed the SplineInterpolator constructors.
     */
    private val windXs = mutableListOf<Float>()
    private val windYs = mutableListOf<Float>()
    private val gustXs = mutableListOf<Float>()
    private val gustYs = mutableListOf<Float>()

    private val gridPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_dot_line)
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1f)
        // Draws dashes of 3dp followed by gaps of 3dp.
        pathEffect = DashPathEffect(floatArrayOf(dpToPx(DASH_SCALE), dpToPx(DASH_SCALE)), 0f)
    }

    private val dotPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.caiyun_green_2)
        style = Paint.Style.FILL
    }

    private val dotInnerPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.card_now_bac)
        style = Paint.Style.FILL
    }

    private val windLinePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.caiyun_green_2)
        style = Paint.Style.STROKE
        strokeWidth = dipToPxFloat(2.5f, context)
    }

    private val gustLinePaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30)
        style = Paint.Style.STROKE
        strokeWidth = dipToPxFloat(2.5f, context)
    }

    /**
     * The same paint draws the fill of whichever curve is emphasised. Its shader is replaced with
     * a fresh gradient before each fill.
     */
    private val shaderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = dipToPxInt(2, context).toFloat()
            color = ResourceHelper.getColor(R.color.black)
        }
    }

    private val alertPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.alert_red)
        style = Paint.Style.STROKE
        strokeWidth = dipToPxFloat(0.5f, context)
    }

    /**
     * At construction the view has not been measured yet, so this gradient has no useful extent.
     * createFillGradient builds it again from the real size on every curve draw.
     */
    private var fillGradient: LinearGradient =
        LinearGradient(
            measuredWidth / 2f,
            0f,
            measuredWidth / 2f,
            measuredHeight.toFloat(),
            listOf(
                ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30),
                ResourceHelper.getColor(R.color.Transparent)
            ).toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )

    private var highlighted = false
    /**
     * Arrow icon prerendered at 20dp square. It is null when the drawable cannot be loaded, and
     * then no arrows are drawn.
     */
    private val arrowBit = createDrawableBitmap(dipToPxInt(20, context).toInt(), dipToPxInt(20, context).toInt(), ResourceHelper.getDrawable(R.drawable.icon_wind_direction_v2))

    companion object {
        const val UNIT_SCALE = 1f // 单位缩放
        // Dash length in dp for gridPaint. It is also reused as the factor that pushes the
        // trailing spline anchor past the last data point.
        const val DASH_SCALE = 3f // 虚线缩放
    }

    /**
     * Only redraws. The curves are rebuilt anyway on the next onDraw, so no layout pass is needed.
     */
    fun setHighlighted(j: Boolean) {
        this.highlighted = j
        invalidate()
    }

    /**
     * Vertical gradient from 30% green at the top edge to transparent at the bottom, centred
     * horizontally on the current measured size.
     */
    private fun createFillGradient(): LinearGradient {
        return LinearGradient(
            measuredWidth / 2f,
            0f,
            measuredWidth / 2f,
            measuredHeight.toFloat(),
            listOf(
                ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30),
                ResourceHelper.getColor(R.color.Transparent)
            ).toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Control points are computed before the null-canvas check, so the splines are refreshed even
     * when nothing is drawn.
     */
    private fun drawDaily(canvas: Canvas?) {
        computeDailyPoints()
        canvas ?: return

        // Paths are only appended to in the curve methods, so they must be reset here or the old
        // curve would stay in them.
        windPath.reset()
        gustPath.reset()

        // The emphasised curve is drawn first and the faded one last. This keeps the fill and
        // markers of the emphasised curve under the faded stroke.
        if (highlighted) {
            drawGustCurve(canvas, true)
            drawWindCurve(canvas, true)
        } else {
            drawWindCurve(canvas, true)
            drawGustCurve(canvas, true)
        }
    }

    /**
     * Three dashed lines: the top and bottom edges of the plotting band, and its vertical
     * midpoint. Together they mark 100%, 50% and 0% of the maximum speed.
     */
    private fun drawGrid(canvas: Canvas?) {
        val effectiveHeight = measuredHeight - topPadding - bottomPadding
        // 绘制中间虚线
        canvas?.drawLine(
            0f, topPadding + effectiveHeight / 2, measuredWidth.toFloat(),
            topPadding + effectiveHeight / 2, gridPaint
        )

        // 绘制上边境虚线
        canvas?.drawLine(
            0f, topPadding, measuredWidth.toFloat(),
            topPadding, gridPaint
        )

        // 绘制下边境虚线
        canvas?.drawLine(
            0f, measuredHeight - bottomPadding,
            measuredWidth.toFloat(), measuredHeight - bottomPadding,
            gridPaint
        )
    }

    private fun drawGustCurve(canvas: Canvas, daily: Boolean = false) {
        // 绘制阵风曲线
        val step = 3
        // Samples the spline every 3 pixels. With a width of 530 the loop ends at x=528, so the
        // extra lineTo below adds the point at x=530.
        for (x in 0..measuredWidth step step) {
            val y = gustCurve?.interpolate(x.toFloat()).floatOrZero()
            if (x == 0) gustPath.moveTo(x.toFloat(), y) else gustPath.lineTo(
                x.toFloat(),
                y
            )
        }
        // 补充最后一点（避免遗漏）
        gustPath.lineTo(
            measuredWidth.toFloat(),
            gustCurve?.interpolate(measuredWidth.toFloat()).floatOrZero()
        )
        // The fill shape is the curve closed down to the bottom-right and bottom-left corners of
        // the view.
        gustFillPath.reset()
        gustFillPath.addPath(gustPath)
        gustFillPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
        gustFillPath.lineTo(0f, measuredHeight.toFloat())
        gustFillPath.close()

        fillGradient = createFillGradient()

        // When highlighted, the gust curve takes the solid wind paint and the wind curve takes the
        // faded gust paint.
        canvas.drawPath(gustPath, if (highlighted) windLinePaint else gustLinePaint)

        // The gust fill and dots appear only when highlighted. Dot x positions use the same
        // formula as the data points, so each dot sits on a control point.
        if (highlighted) {
            shaderPaint.shader = fillGradient
            canvas.drawPath(gustFillPath, shaderPaint)
            (if (daily) dailyData else hourlyData)?.forEachIndexed { i, _ ->
                val x = if (daily) i * dailySpacing + dailyOffset else i * hourlySpacing + hourlyOffset
                val y = gustCurve?.interpolate(x).floatOrZero()
                // 绘制外圈
                canvas.drawCircle(
                    x,
                    y,
                    dipToPxFloat(4f, context),
                    dotPaint
                )
                // 绘制实心圈
                canvas.drawCircle(
                    x,
                    y,
                    dipToPxFloat(2f, context),
                    dotInnerPaint
                )
            }
        }
    }

    /**
     * The grid is drawn under the curves. The mode picks which point builder and spacing apply.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        drawGrid(canvas)

        if (hourlyMode) {
            drawHourly(canvas)
        } else {
            drawDaily(canvas)
        }
    }

    /**
     * Ignores the parent's measure specs. Hourly width is 22dp per item, defaulting to 24 items
     * when there is no data: 528dp. Height is fixed at 120dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = dipToPxInt(120, context).toFloat()
        if (hourlyMode) {
            setMeasuredDimension((hourlySpacing * (hourlyData?.size ?: 24)).toInt(), height.toInt())
        } else {
            setMeasuredDimension((dailySpacing * (dailyData?.size?: 24)).toInt(), height.toInt())
        }
    }

    /**
     * Hourly counterpart of drawDaily, with daily left false so markers use hourly spacing and
     * data.
     */
    private fun drawHourly(canvas: Canvas?) {
        computeHourlyPoints()
        canvas ?: return

        windPath.reset()
        gustPath.reset()

        if (highlighted) {
            drawGustCurve(canvas)
            drawWindCurve(canvas)
        } else {
            drawWindCurve(canvas)
            drawGustCurve(canvas)
        }
    }

    /**
     * Mirrors drawGustCurve. The wind curve gets the solid paint, fill and arrows when not
     * highlighted.
     */
    private fun drawWindCurve(canvas: Canvas, daily: Boolean = false) {

        val step = 3
        for (x in 0..measuredWidth step step) {
            val y = windCurve?.interpolate(x.toFloat()).floatOrZero()
            if (x == 0) windPath.moveTo(x.toFloat(), y) else windPath.lineTo(x.toFloat(), y)
        }
        windPath.lineTo(
            measuredWidth.toFloat(),
            windCurve?.interpolate(measuredWidth.toFloat()).floatOrZero()
        )
        windFillPath.reset()
        windFillPath.addPath(windPath)
        windFillPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
        windFillPath.lineTo(0f, measuredHeight.toFloat())
        windFillPath.close()

        fillGradient = createFillGradient()

        canvas.drawPath(windPath, if (highlighted) gustLinePaint else windLinePaint)

        if (!highlighted) {

            shaderPaint.shader = fillGradient
            canvas.drawPath(windFillPath, shaderPaint)

            (if (daily) dailyData?.map { it.wind?.avg?.direction } else hourlyData?.map { it.wind?.direction })?.forEachIndexed { i, direction ->
                val x = if (daily) i * dailySpacing + dailyOffset else i * hourlySpacing + hourlyOffset
                if (arrowBit != null) {
                    val y = windCurve?.interpolate(x).floatOrZero()
                    // Offsets by half the 20dp bitmap so the arrow is centred on the curve point.
                    val bitX = x - dipToPxInt(10, context)
                    val bitY = y - dipToPxInt(10, context)
                    // Rotates the icon by the degree from WeatherUtil plus 180 about its centre.
                    val angle = WeatherUtil.getWindDirectionDegree(direction.doubleOrZero()).toFloat() + 180f
                    // save and restoreToCount undo the rotation after each arrow, even if drawing
                    // throws, so rotations do not pile up across arrows.
                    val saved = canvas.save()
                    canvas.rotate(angle, x, y)
                    try {
                        canvas.drawBitmap(arrowBit, bitX, bitY, null)
                    } finally {
                        canvas.restoreToCount(saved)
                    }
                }
            }
        }
    }

    fun setDailyData(items: List<DailyWindGustItem>?) {
        this.dailyData = items
        this.hourlyMode = false
        // requestLayout is needed because the width depends on the item count and the spacing of
        // the new mode.
        requestLayout()
        invalidate()
    }

    fun setHourlyData(items: List<WindGustItem>?) {
        this.hourlyData = items
        this.hourlyMode = true
        requestLayout()
        invalidate()
    }

    /**
     * Opaque drawables get RGB_565, which has no alpha channel. All others get ARGB_8888 to keep
     * transparency.
     */
    private fun createDrawableBitmap(width: Int, height: Int, drawable: Drawable?): Bitmap? {
        drawable ?: return null

        val bitmap = createBitmap(
            width,
            height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns the y of the emphasised curve at pixel x, using the splines from the last compute
     * pass.
     */
    fun getCurveY(f: Float): Float {
        return if (highlighted) gustCurve?.interpolate(f).floatOrZero() else windCurve?.interpolate(f).floatOrZero()
    }

    private fun computeDailyPoints() {
        windXs.clear()
        windYs.clear()
        gustXs.clear()
        gustYs.clear()
        // Buffers are cleared before the early return, but the existing curves are left in place.
        val itemList = dailyData ?: return
        if (itemList.isEmpty()) return
        // Largest of all gust maxima and average speeds, used to normalise both series to one
        // scale. It falls back to 1.0 when the result is not positive, which avoids division by
        // zero when all values are zero.
        val maxSpeed = itemList.maxOfOrNull {
            maxOf(
                it.gust?.max.doubleOrZero(),
                it.wind?.avg?.speed.doubleOrZero()
            )
        }?.takeIf { it > 0.0 } ?: 1.0

        itemList.forEachIndexed { i, item ->
            // 每 24 小时
            val x = i * dailySpacing + dailyOffset

            // 阵风（Gust）
            val gustValue = item.gust?.max.doubleOrZero()
            val nGust = gustValue / maxSpeed
            // Maps speed to pixels with larger speeds higher up. With a 120-pixel height and
            // 10-pixel paddings, the band is 100 pixels. A speed of 5 against a maximum of 10
            // gives y = 10 + 0.5 × 100 = 60.
            val gustY = topPadding + ((1 - nGust) * (measuredHeight - topPadding - bottomPadding)).toFloat()
            gustXs.add(x)
            gustYs.add(gustY)

            // 风速（Speed ——目前勾线对齐图中实线位置）
            val windValue = item.wind?.avg?.speed.doubleOrZero()
            val nWind = windValue / maxSpeed
            val windY = topPadding + ((1 - nWind) * (measuredHeight - topPadding - bottomPadding)).toFloat()
            windXs.add(x)
            windYs.add(windY)

            // 第一点
            if (i == 0) {
                // Prepends an anchor at x=0 with the first point's height, so the curve starts
                // flat at the left edge instead of extrapolating.
                gustXs.add(0, 0f)
                gustYs.add(0, gustY)
                windXs.add(0, 0f)
                windYs.add(0, windY)
            }
            // 最后一点
            if (i == dailyData?.size.intOrZero() - 1) {
                // Appends an anchor 2 × offset further right than the last point, at the same
                // height. With 3 items and 42dp spacing, the last point is at 104dp and the anchor
                // at 144dp.
                gustXs.add(i * dailySpacing + dailyOffset * DASH_SCALE)
                gustYs.add(gustY)
                windXs.add(i * dailySpacing + dailyOffset * DASH_SCALE)
                windYs.add(windY)
            }
        }

        // Any failure while fitting, for example too few points, is only printed. The previous
        // curves then stay in use.
        try {
            windCurve = SplineInterpolator(windXs.toFloatArray(), windYs.toFloatArray(), 0.3f)
            gustCurve = SplineInterpolator(gustXs.toFloatArray(), gustYs.toFloatArray(), 0.3f)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same as computeDailyPoints, but uses the gust value and instantaneous wind speed with hourly
     * spacing and offset.
     */
    private fun computeHourlyPoints() {
        windXs.clear()
        windYs.clear()
        gustXs.clear()
        gustYs.clear()
        val itemList = hourlyData ?: return
        if (itemList.isEmpty()) return
        val maxSpeed = itemList.maxOfOrNull {
            maxOf(
                it.gust?.value.doubleOrZero(),
                it.wind?.speed.doubleOrZero()
            )
        }?.takeIf { it > 0.0 } ?: 1.0

        itemList.forEachIndexed { i, item ->
            val x = i * hourlySpacing + hourlyOffset

            // 阵风（Gust）
            val gustValue = item.gust?.value.doubleOrZero()
            val nGust = gustValue / maxSpeed
            val gustY = topPadding + ((1 - nGust) * (measuredHeight - topPadding - bottomPadding)).toFloat()
            gustXs.add(x)
            gustYs.add(gustY)

            // 风速（Speed ——目前勾线对齐图中实线位置）
            val windValue = item.wind?.speed.doubleOrZero()
            val nWind = windValue / maxSpeed
            val windY = topPadding + ((1 - nWind) * (measuredHeight - topPadding - bottomPadding)).toFloat()
            windXs.add(x)
            windYs.add(windY)

            // 第一点
            if (i == 0) {
                gustXs.add(0, 0f)
                gustYs.add(0, gustY)
                windXs.add(0, 0f)
                windYs.add(0, windY)
            }
            // 最后一点
            if (i == hourlyData?.size.intOrZero() - 1) {
                // For 24 hourly items, the last point is at 516dp and the anchor at 536dp. This is
                // past the 528dp width, so sampling reaches the right edge inside the fitted
                // range.
                gustXs.add(i * hourlySpacing + hourlyOffset * DASH_SCALE)
                gustYs.add(gustY)
                windXs.add(i * hourlySpacing + hourlyOffset * DASH_SCALE)
                windYs.add(windY)
            }
        }

        try {
            windCurve = SplineInterpolator(windXs.toFloatArray(), windYs.toFloatArray(), 0.3f)
            gustCurve = SplineInterpolator(gustXs.toFloatArray(), gustYs.toFloatArray(), 0.3f)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
