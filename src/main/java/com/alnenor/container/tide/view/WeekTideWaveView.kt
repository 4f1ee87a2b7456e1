/*
 * Draws a smoothed tide curve from normalized points, with a gradient fill under it, dashed
 * vertical grid lines, high and low icons, highlighted windows around selected low points with
 * text labels, and a draggable touch bar. setPointList turns the normalized coordinates into
 * pixels in place, computeControlPoints derives Bézier control points, and buildCurve joins them
 * into curvePath and pathMeasure, which every draw pass reads. During drawing, drawPeakFills
 * refills peakXs and drawMarkers refills labelPoints. dispatchTouch later reads both lists to turn
 * a touch x into a width fraction, an area code and a marker index for the registered callback, so
 * its results reflect the most recent draw.
 */
package com.alnenor.container.tide.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import com.alnenor.extension.Density.dpToPx
import com.alnenor.extension.dpToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.ResourceUtil
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.math.abs
import weather.tide.model.PointMarker

/**
 * Nothing is drawn until setPointList has run with a nonzero measured width, either directly or
 * through the replay in onSizeChanged.
 */
class WeekTideWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Fraction of the horizontal gap to a neighbouring point used to offset each control point,
     * e.g. points at x=100 and x=200 give control x values of 150 going out of the first and 150
     * coming into the second.
     */
    private val smoothness = 0.5f

    /**
     * The raw list and touch settings are kept so that onSizeChanged can replay setPointList when
     * the first call arrived before the view had a width.
     */
    private var tidePoints: List<PointMarker>? = null
    private var touchFraction: Float = 0f
    private var hasTouchFraction: Boolean = false
    /**
     * Set when setPointList returns early because measuredWidth is 0, and cleared by onSizeChanged
     * after the replay.
     */
    private var pendingLayout = false

    private var showDots = false
    /**
     * Stays null until buildCurve runs, and drawCurve and drawTouchArea skip their curve work
     * while it is null.
     */
    private var pathMeasure: PathMeasure? = null

    private var showDebugPaths = false
    /**
     * When false, onTouchEvent falls back to View's handling and drawTouchArea skips the gradient
     * bar but still draws the touch icon; drawTouchIndex false skips the whole touch area.
     */
    var enableTouch = true
    var drawTouchIndex = true

    private val waveBottomColor = Color.parseColor("#053E95FA")//波纹背景渐变下面
    private val waveTopColor =
        Color.parseColor(if (AppUtils.isDarkMode(context)) "#203E95FA" else "#2E3E95FA") //波纹背景渐变上面

    private val fillBottomColor = Color.parseColor("#0500B977")//波纹背景渐变下面(极大值内)
    private val fillTopColor = Color.parseColor("#2E00B977")//波纹背景渐变上面(极大值内)

    private val lineColor = Color.parseColor("#FF00B977")//波纹线
    private val curveColor = Color.parseColor("#74B4FF")//波纹内线
    private val textColor = Color.parseColor("#9900B977")//波纹text水平坐标的字体颜色

    private val touchIconSize = dpToPxInt(14).toInt()
    private val iconSize = dpToPxInt(18).toInt()
    /**
     * touchX is where the touch bar is drawn, and it only shows while touchX > 0; lastTouchX is
     * the resting position that touchX returns to when a gesture ends.
     */
    private var touchX = -1f
    private var lastTouchX = -1f
    /**
     * Each icon is rasterized once into a square bitmap; a missing drawable gives null, and
     * drawMarkers and drawTouchArea then skip that icon.
     */
    private val highIcon = drawableToBitmap(iconSize, AppCompatResources.getDrawable(context, R.drawable.icon_tide_wave_high))
    private val lowIcon = drawableToBitmap(iconSize, AppCompatResources.getDrawable(context, R.drawable.icon_tide_wave_low))
    private val touchIcon =
        drawableToBitmap(
            touchIconSize,
            AppCompatResources.getDrawable(context, R.drawable.icon_tide_touch_point)
        )

    private val textPaint: TextPaint = TextPaint().apply {
        color = textColor
        textSize = dpToPx(10f)
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Sends every runnable to this view's main-looper Handler instead of View's own queue, so it
     * runs on the main thread whether or not the view is attached; a null runnable is dropped, yet
     * the call still returns true.
     */
    override fun post(runnable: Runnable?): Boolean {
        runnable?.let {
            handler.post(it)
        }
        return true
    }

    /**
     * Receives the touch x as a fraction of the width (or -1 on reset), the area code computed in
     * dispatchTouch, and the high/low marker index under the touch (or -1).
     */
    private var touchIndexCallBack: (Float, Int, Int) -> Unit = { _, _, _ -> }

    init {
        setWillNotDraw(false)
    }

    /**
     * Compile-time-only holder for the int codes compared with PointMarker.index; only TYPE_LOW
     * and TYPE_HIGH get special drawing in this class.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class TidePointType {
        companion object {
            const val TYPE_LOW = 0 // low
            const val TYPE_NORMAL = 1 // normal
            const val TYPE_HIGH = 2 // high
            const val TYPE_OTHER = 3
        }
    }

    /**
     * lastTouchX is left as it is, so the next finished gesture brings the bar back to its resting
     * spot.
     */
    fun resetTouch() {
        touchX = -1f
        invalidate()
    }

    fun setTouchIndexCallBack(touchIndex: (Float, Int, Int) -> Unit) {
        touchIndexCallBack = touchIndex
    }

    private var points = mutableListOf<PointMarker>()
    private var controlPoints = ArrayList<PointF>()

    private val curvePath = Path()
    private val debugPath = Path()
    private var progress: Float = 1f // 进度值（0~1）

    /**
     * Expects x and y in 0..1. Because the markers are converted in place, the pixel results
     * depend on the measured size at the time of the call.
     */
    fun setPointList(pointList: List<PointMarker>, touchFraction: Float, hasFraction: Boolean) {
        this.tidePoints = pointList
        this.touchFraction = touchFraction
        this.hasTouchFraction = hasFraction
        // measure(0, 0) passes UNSPECIFIED specs, so an unlaid view takes its default measured
        // size; if the width is still 0, the work waits for onSizeChanged.
        if (bottom == 0 && measuredWidth == 0) {
            measure(0, 0)
        }
        if (measuredWidth == 0) {
            pendingLayout = true
            return
        }
        // points holds the same PointMarker objects as tidePoints, not copies.
        this.points.clear()
        for (point in pointList) {
            // Converts the normalized y (0 at the bottom, 1 at the top) to pixels, leaving 8dp at
            // the top and bottom, in the view's own coordinates. For example, with 16dp = 32px,
            // 8dp = 16px and a 232px-tall view: y=0 maps to 216 and y=1 maps to 16. The
            // PointMarker objects are changed in place, so the same list must not be passed again
            // after it has been converted.
            point.point.y = measuredHeight - ((measuredHeight - dpToPxInt(16)) * point.point.y + dpToPxInt(8))
            point.point.x = measuredWidth * point.point.x
        }
        this.points.addAll(pointList)
        // The order matters: control points need pixel coordinates, and the curve needs the
        // control points.
        computeControlPoints()
        buildCurve()
        // A resting position given as a fraction becomes pixels, e.g. 0.25 on a 720px view gives
        // x=180; without a fraction, -1 hides the bar.
        lastTouchX = if (hasFraction) measuredWidth * touchFraction else -1f
        touchX = lastTouchX
        invalidate()
        // Posted so that the reset callback, which reports -1 as the fraction, runs after the
        // current call returns; the area and index it reports come from whatever the last draw
        // stored.
        post { dispatchTouch(lastTouchX, true) }
    }

    /**
     * Produces 2 × (n − 1) control points: one leaving the first point, an incoming and an
     * outgoing pair for each interior point, and one entering the last point. buildCurve reads
     * them as the pair at (i − 1) × 2 for the segment that ends at point i.
     */
    private fun computeControlPoints() {
        if (points.size <= 1) return
        controlPoints.clear()
        points.forEachIndexed { index, point ->
            if (index == 0) {
                // 起点：使用简单的右控制点
                val start = point.point
                // The end control points keep the endpoint's y, so the curve leaves the first
                // point and enters the last one horizontally.
                val nextPoint = points[1].point
                controlPoints.add(
                    PointF(
                        start.x + (nextPoint.x - start.x) * smoothness,
                        start.y
                    )
                )
            } else if (index == points.size - 1) {
                // 终点：使用简单的左控制点
                val prevPoint = points[index - 1].point
                val end = point.point
                controlPoints.add(
                    PointF(
                        end.x - (end.x - prevPoint.x) * smoothness,
                        end.y
                    )
                )
            } else {
                val prevPoint = points[index - 1].point
                val nextPoint = points[index + 1].point
                // An interior point's two control points lie on a line through the point that is
                // parallel to the chord from prev to next, which keeps the curve smooth there. For
                // example, prev (0,100), point (100,50) and next (200,100) give slope 0, so the
                // controls are (50,50) and (150,50), a flat tangent at the extremum.
                val slope = (nextPoint.y - prevPoint.y) / (nextPoint.x - prevPoint.x)
                val c = point.point.y - slope * point.point.x
                controlPoints.add(
                    PointF(
                        point.point.x - (point.point.x - prevPoint.x) * smoothness,
                        slope * (point.point.x - (point.point.x - prevPoint.x) * smoothness) + c
                    )
                )
                controlPoints.add(
                    PointF(
                        point.point.x + (nextPoint.x - point.point.x) * smoothness,
                        slope * (point.point.x + (nextPoint.x - point.point.x) * smoothness) + c
                    )
                )
            }
        }
    }

    private fun createDashEffect(totalLength: Float): PathEffect {
        return DashPathEffect(floatArrayOf(progress * totalLength, totalLength), 0f)
    }

    /**
     * With fewer than two points there is no curve to draw. The grid is drawn first so that
     * everything else paints over it.
     */
    override fun onDraw(canvas: Canvas) {
        if (points.size <= 1) return
        drawGrid(canvas)
        drawDebugCurve(canvas)
        drawCurve(canvas)
    }

    private fun drawDebugCurve(canvas: Canvas) {
        // 绘制控制点辅助线（调试用）
        val paint = Paint()
        paint.color = Color.RED
        paint.strokeWidth = dpToPx(3f)
        paint.style = Paint.Style.STROKE
        if (showDebugPaths) {
            canvas.drawPath(debugPath, paint)
        }
    }

    /**
     * Draws GRID_COUNT dashed lines spaced width/(GRID_COUNT + 1) apart, e.g. on a 700px view
     * lines at x=100, 200, …, 600, each spanning the full height.
     */
    private fun drawGrid(canvas: Canvas) {
        val dashLength = dpToPxInt(DASH_LENGTH)
        val gridCount= GRID_COUNT
        val gridMarginLen = measuredWidth.toFloat() / (gridCount + 1)
        val paint = Paint()
        paint.color = ResourceUtil.getColor(context, R.color.ui_color_divider)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(GRID_STROKE_WIDTH)
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashLength.toFloat()), 0f)
        for (i in 1 .. gridCount) {
            val x = i*gridMarginLen
            canvas.drawLine(x, measuredHeight.toFloat(), x, 0f, paint)
        }
    }

    /**
     * curvePath here is the path that fillBelowCurve has already closed down to the bottom, so the
     * copy is the filled region under the curve. For each selected TYPE_LOW point, a window from x
     * − 2g to x + g (g = width/24 with integer division) is intersected with that region. On a
     * 720px view g=30, so the window runs from x−60 to x+30, matching the three-unit width used in
     * drawSegmentLine.
     */
    private fun drawPeakFills(canvas: Canvas, curvePath: Path) {
        val correctPath = Path(curvePath)
        val gridMarginLen = (measuredWidth / 24)

        // 为每段绘制独立填充
        val paint = Paint().apply {
            style = Paint.Style.FILL
            shader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), fillTopColor, fillBottomColor, Shader.TileMode.CLAMP)
        }
        // Rebuilt on every draw; dispatchTouch uses these x values to work out the area code.
        peakXs.clear()
        points.forEach { it ->
            if (it.index != TidePointType.TYPE_LOW || !it.selected) return@forEach
            peakXs.add(it.point.x)
            var corePath = Path()
            corePath.reset()
            corePath.moveTo(it.point.x - gridMarginLen * 2, measuredHeight.toFloat())
            corePath.lineTo(it.point.x + gridMarginLen, measuredHeight.toFloat())
            corePath.lineTo(it.point.x + gridMarginLen, 0f)
            corePath.lineTo(it.point.x - gridMarginLen * 2, 0f)
            corePath.close()
            corePath.op(correctPath, Path.Op.INTERSECT)

            canvas.drawPath(corePath, paint)
            drawSegmentLine(canvas, corePath, correctPath, it.point.x - gridMarginLen * 2, it.point.x + gridMarginLen)
        }
    }

    /**
     * Strokes only the curved top of one highlighted window, skipping its straight sides and
     * bottom. One-pixel slivers at the clamped left and right edges are intersected with the
     * filled region, and a point on each sliver's outline gives the curve height at that edge. The
     * side lengths (height − y) and the clamped bottom width are then cut from the window
     * outline's length to get startD and endD.
     */
    private fun drawSegmentLine(
        canvas: Canvas,
        paintPath: Path,
        validPath: Path,
        startX: Float,
        endX: Float,
    ) {
        val borderCorreactEnd = if (endX > measuredWidth) {// 修正segment的点超出边界问题
            measuredWidth.toFloat()
        } else {
            endX
        }
        val lineEndDiff = if (endX > measuredWidth) { //计算头部越界距离
            endX - measuredWidth.toFloat()
        } else {
            0f
        }

        val borderCorreactStart = if (startX < 0) {// 修正segment的点超出边界问题
            0f
        } else {
            startX
        }
        val lineStartDiff = if (startX < 0) {
            -startX
        } else {
            0f
        }
        //修正segment
        val segmentFixed = measuredWidth.toFloat() / 24 * 3 - lineEndDiff - lineStartDiff

        val pathMeasure = PathMeasure(paintPath, false)
        val leftStartTe = Path()
        leftStartTe.moveTo(borderCorreactStart, measuredHeight.toFloat())
        leftStartTe.lineTo(borderCorreactStart + 1, measuredHeight.toFloat())
        leftStartTe.lineTo(borderCorreactStart + 1, 0f)
        leftStartTe.lineTo(borderCorreactStart, 0f)
        leftStartTe.close()
        leftStartTe.op(validPath, Path.Op.INTERSECT)
        val leftMeasure = PathMeasure(leftStartTe, true)
        val leftPos = FloatArray(2)
        leftMeasure.getPosTan(leftMeasure.length / 2, leftPos, null)

        if (showDebugPaths) {
            val debugPaint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = dpToPx(3f)
                color = lineColor
            }
            canvas.drawPath(leftStartTe, debugPaint)
        }

        val rightStartTe = Path()
        rightStartTe.moveTo(borderCorreactEnd - 1, measuredHeight.toFloat())
        rightStartTe.lineTo(borderCorreactEnd, measuredHeight.toFloat())
        rightStartTe.lineTo(borderCorreactEnd, 0f)
        rightStartTe.lineTo(borderCorreactEnd - 1, 0f)
        rightStartTe.close()
        rightStartTe.op(validPath, Path.Op.INTERSECT)
        val rightMeasure = PathMeasure(rightStartTe, true)
        val rightPos = FloatArray(2)
        rightMeasure.getPosTan(rightMeasure.length / 2, rightPos, null)
        if (showDebugPaths) {
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = dpToPx(3f)
                color = lineColor
            }
            canvas.drawPath(rightStartTe, paint)
        }

        val dst = Path()
        val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(3f)
        }
        val startPos = FloatArray(2)
        val startTan = FloatArray(2)
        var startD = 0f
        var endD = 0f
        pathMeasure.getPosTan(0f, startPos, null)
        pathMeasure.getPosTan(dpToPxInt(1).toFloat(), startTan, null)
        // startTan actually holds a second position 1dp along the outline; the sign of the cross
        // product of the two positions tells which way the outline runs from its start.
        val crossOverBottom = startPos[0] * startTan[1] - startTan[0] * startPos[1] < 0
        // The outline starts at the right edge's curve point, so the straight parts are either all
        // before the curve or all after it, depending on direction.
        if (abs(startPos[0] - rightPos[0]) < 2 && abs(startPos[1] - rightPos[1]) < 2) {//连接左侧
            val lineRightOnly = crossOverBottom == false && startTan[0] == startPos[0]
            if (lineRightOnly) {
                startD = (measuredHeight - rightPos[1]) + segmentFixed + (measuredHeight - leftPos[1])
            }
            endD = if (lineRightOnly) {
                pathMeasure.length
            } else {
                pathMeasure.length - ((measuredHeight - rightPos[1]) + segmentFixed + (measuredHeight - leftPos[1]))
            }
        } else if (abs(startPos[0] - rightPos[0]) < 2 && abs(startPos[1] - (measuredHeight - rightPos[1])) < 2) {//连接右侧
            if (crossOverBottom) {
                startD = (measuredHeight - rightPos[1]) + segmentFixed + (measuredHeight - leftPos[1])
            }
            endD = if (crossOverBottom) {
                pathMeasure.length
            } else {
                pathMeasure.length - ((measuredHeight - rightPos[1]) + segmentFixed + (measuredHeight - leftPos[1]))
            }
        } else {//连接顶部
            // Otherwise the outline starts on the bottom, so the bottom width and one side are
            // skipped at the start and the other side at the end.
            startD = segmentFixed + measuredHeight - (if (crossOverBottom) rightPos[1] else leftPos[1])
            endD = pathMeasure.length - (measuredHeight - if (crossOverBottom) leftPos[1] else rightPos[1])
        }

        // getSegment returns false when the range is empty, in which case nothing is stroked.
        if (pathMeasure.getSegment(startD, endD, dst, true)) {
            paint.color = lineColor
            canvas.drawPath(dst, paint)
        }
    }

    /**
     * Draws only the first progress fraction of the curve's length, e.g. 0.5 of a 1000px curve
     * gives 500px; at 1 it draws the whole curve.
     */
    private fun drawCurve(canvas: Canvas) {
        val debugLinePaint = Paint().apply {
            strokeWidth = dpToPx(3f)
            style = Paint.Style.STROKE
            color = curveColor
        }
       val singlePath = Path().apply {
            rLineTo(0f, 0f)
        }

        val totalLength = (pathMeasure?.length ?: 0f) * progress
        pathMeasure?.apply {
            if (getSegment(0f, totalLength, singlePath, true)) {
                canvas.drawPath(singlePath, debugLinePaint)
                val pos = FloatArray(2)

                getPosTan(totalLength, pos, null)
                // fillBelowCurve closes singlePath in place, and drawPeakFills depends on
                // receiving it already closed, so these two calls must stay in this order.
                fillBelowCurve(canvas, singlePath)
                drawPeakFills(canvas, singlePath)
                // The save/restore undoes drawSafeLabels' stacked translations, so the markers
                // that follow are drawn in view coordinates.
                canvas.save()
                drawSafeLabels(canvas)
                canvas.restore()
                drawMarkers(canvas, pos)
            }
        }
        // Drawn last so the touch bar and icon sit above everything else.
        drawTouchArea(canvas, totalLength)

    }

    /**
     * labelPoints numbers the high and low points in list order, skipping all other types, e.g.
     * types [LOW, NORMAL, HIGH] give (0, x0) and (1, x2). Icons are centered on their points.
     */
    private fun drawMarkers(canvas: Canvas, pos: FloatArray) {
        labelPoints.clear()
        var index = 0
        points.forEach { point ->
            if (point.index == TidePointType.TYPE_HIGH || point.index == TidePointType.TYPE_LOW) {
                labelPoints.add(Pair(index, point.point.x))
                index++
            }
        }
        val highPoint = points.filter {
            it.index == TidePointType.TYPE_HIGH
        }
        val lowPoint = points.filter {
            it.index == TidePointType.TYPE_LOW
        }
        lowPoint.forEach {
            lowIcon?.let { icon ->
                canvas.drawBitmap(
                    icon,
                    it.point.x - iconSize / 2,
                    it.point.y - iconSize / 2,
                    null
                )
            }
        }
        highPoint.forEach {
            highIcon?.let { icon ->
                canvas.drawBitmap(
                    icon,
                    it.point.x - iconSize / 2,
                    it.point.y - iconSize / 2,
                    null
                )
            }
        }
        if (!showDots) return
        val dotPaint = Paint().apply {
            color = Color.RED
            strokeWidth = dpToPx(3f)
            style = Paint.Style.FILL
        }
        // The break assumes points are sorted by x, so debug dots stop at the first point beyond
        // the drawn end position.
        for (point in points) {
            if (point.point.x <= pos[0]) {
                canvas.drawCircle(point.point.x, point.point.y, 10f, dotPaint)
            } else {
                break
            }
        }
    }

    /**
     * The caller's path is changed in place: it gets drawn down to the bottom at the last point's
     * x, across to x=0 and closed, which makes it the region under the curve.
     */
    private fun fillBelowCurve(
        canvas: Canvas,
        path: Path,
    ) {
        path.lineTo(
            points.last().point.x,
            measuredHeight.toFloat()
        )
        path.lineTo(0f, measuredHeight.toFloat())
        path.close()

        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            shader = LinearGradient(
                0f, 0f, 0f, measuredHeight.toFloat(),
                waveTopColor, waveBottomColor, Shader.TileMode.CLAMP
            )
        }
    canvas.drawPath(path, fillPaint)
    }

    /**
     * Draws one label per selected low point, wrapped to 2.5g pixels wide (75px when g=30), with
     * its left edge at x − 1.75g and its bottom 5dp above the view's bottom.
     */
    private fun drawSafeLabels(
        canvas: Canvas,
    ) {
        val lessPoint = points.filter {
            it.index == TidePointType.TYPE_LOW && it.selected
        }
        val gridMarginLen = measuredWidth / 24
        // canvas.translate is cumulative, so keep the total offset applied so far
        var baseWidth = 0f
        var baseHeight = 0f
        for (point in lessPoint) {
            val text = ResourceUtil.getString(R.string.tide_safe_des)
            val layout = StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                textPaint,
                (2.5 * gridMarginLen).toInt() //文字最大长度
            ).setAlignment(
                Layout.Alignment.ALIGN_CENTER
            ).build()
            // Subtracting the stored offset makes the total shift absolute, e.g. a first label
            // moved by x1 − 1.75g and a second one getting endX = x2 − 1.75g − (x1 − 1.75g), which
            // totals x2 − 1.75g.
            val endX = point.point.x - gridMarginLen * 1.75f - baseWidth
            val endY = measuredHeight.toFloat() - layout.height - dpToPxInt(5) - baseHeight
            canvas.translate(endX, endY)
            baseWidth += endX
            baseHeight += endY
            layout.draw(canvas)
        }
    }

    /**
     * Closes a copy of the drawn curve down to the bottom, as fillBelowCurve does, then intersects
     * a 2dp-wide bar ending at touchX with it, so the bar reaches from the bottom up to the curve.
     * The start of the result's outline places the touch icon.
     */
    private fun drawTouchArea(
        canvas: Canvas,
        totalLength: Float,
    ) {
        if (!drawTouchIndex) {
            return
        }
        val validAreaPath = Path()
        validAreaPath.rLineTo(0f, 0f)
        pathMeasure?.apply {
            if (getSegment(0f, totalLength, validAreaPath, true)) {
                validAreaPath.lineTo(
                    points.last().point.x,
                    measuredHeight.toFloat()
                )
                validAreaPath.lineTo(0f, measuredHeight.toFloat())
                validAreaPath.close()
                if (touchX > 0) {

                    val dst = Path()
                    dst.moveTo(touchX - dpToPxInt(2), measuredHeight.toFloat())
                    dst.lineTo(touchX - dpToPxInt(2), 0f)
                    dst.lineTo(touchX, 0f)
                    dst.lineTo(touchX, measuredHeight.toFloat())
                    dst.close()
                    dst.op(validAreaPath, Path.Op.INTERSECT)

                    val pathMeasure = PathMeasure(dst, false)
                    val startPos = FloatArray(2)
                    pathMeasure.getPosTan(0f, startPos, null)

                    val fillPaint = Paint().apply {
                        strokeWidth = dpToPx(10f)
                        style = Paint.Style.FILL
                        // Half the bar's outline length is about its height plus its width, so the
                        // gradient starts near the bar's top and fades out at 90% of the view
                        // height.
                        shader = LinearGradient(
                            0f, measuredHeight - pathMeasure.length / 2f, 0f,
                            measuredHeight - measuredHeight * 0.1f, lineColor, fillBottomColor, Shader.TileMode.CLAMP
                        )
                    }
                    if(enableTouch) {
                        canvas.drawPath(dst, fillPaint)
                    }
                    touchIcon?.let { icon ->
                        canvas.drawBitmap(
                            icon,
                            startPos[0] - (touchIconSize - dpToPxInt(2)) / 2,
                            startPos[1] - touchIconSize / 2,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Both lists are filled during drawing and read by dispatchTouch between draws.
     */
    private val peakXs = mutableListOf<Float>()
    private val labelPoints = mutableListOf<Pair<Int, Float>>()
    /**
     * Uses the 16-bit RGB_565 config only when the drawable reports itself opaque, and ARGB_8888
     * otherwise so transparency is kept.
     */
    private fun drawableToBitmap(size: Int, drawable: Drawable?): Bitmap? {
        return if(drawable == null) {
            null
        } else {
            val width: Int = size
            val height: Int = size
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888
                else Bitmap.Config.RGB_565
            )
            val canvas = android.graphics.Canvas(bitmap)
            drawable.setBounds(0, 0, size, size)
            drawable.draw(canvas)
            bitmap
        }
    }

    /**
     * Replays a deferred setPointList now that a size is known; measuredWidth is then nonzero, so
     * the conversion runs instead of deferring again.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pendingLayout) {
            tidePoints?.let {
                setPointList(it, touchFraction, hasTouchFraction)
            }
            pendingLayout = false
        }
    }

    /**
     * DOWN claims the gesture without moving the bar. MOVE dispatches only x strictly inside the
     * width. UP and CANCEL return the bar to lastTouchX and report a reset.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!enableTouch) {
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                disallowParentIntercept(true)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                disallowParentIntercept(false)
                touchX = lastTouchX
                dispatchTouch(touchX, isReset = true)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                disallowParentIntercept(true)

                if (event.x > 0 && event.x < measuredWidth) {
                    dispatchTouch(event.x)
                }
            }
        }
        return true
    }

    /**
     * Asks each ancestor not to intercept, up to and including the first NestedScrollView, so that
     * vertical scrolling does not steal a horizontal drag.
     */
    private fun disallowParentIntercept(disallow: Boolean) {
        var parent = parent
        while (parent != null) {
            if (parent is NestedScrollView) {
                parent.requestDisallowInterceptTouchEvent(disallow)
                break
            } else {
                parent.requestDisallowInterceptTouchEvent(disallow)
            }
            parent = parent.parent
        }
    }

    /**
     * The segment ending at point i uses control points (i − 1) × 2 and (i − 1) × 2 + 1. The debug
     * path joins those same control points with straight lines.
     */
    private fun buildCurve() {
        curvePath.reset()
        debugPath.reset()
        points.forEachIndexed { index, point ->
            if (index == 0) {
                curvePath.moveTo(point.point.x, point.point.y)
                if (showDebugPaths) {
                    debugPath.moveTo(point.point.x, point.point.y)
                }
            } else {
                val cp1 = controlPoints[(index - 1) * 2]
                val cp2 = controlPoints[(index - 1) * 2 + 1]
                curvePath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, point.point.x, point.point.y)
                if (showDebugPaths) {
                    debugPath.lineTo(cp1.x, cp1.y)
                    debugPath.lineTo(cp2.x, cp2.y)
                    debugPath.lineTo(point.point.x, point.point.y)
                }
            }
        }
        // forceClosed is false, so the length covers only the open curve.
        pathMeasure = PathMeasure(curvePath, false)
    }

    /**
     * Area codes, with g = width/24 and the first matching peak winning: 0 for [peak − 2g, peak],
     * 3 for [peak, peak + g], 2 for [peak + g, peak + 2g], otherwise 1. For example, on a 720px
     * view with a peak at 300: x=250 gives 0, 310 gives 3, 345 gives 2 and 400 gives 1. A shared
     * boundary goes to the earlier test, so x=300 gives 0.
     */
    private fun dispatchTouch(
        x: Float,
        isReset: Boolean = false,
    ) {
        touchX = x
        if (measuredWidth != 0) {
            val progress: Float = touchX / measuredWidth
            val gridMarginLen = (measuredWidth / 24)
            var diftArea = 1
            for (it in peakXs) {
                if ((it - gridMarginLen * 2) <= touchX && touchX <= it) {
                    diftArea = 0
                    break
                }
                if (it <= touchX && touchX <= it + gridMarginLen) {
                    diftArea = 3
                    break
                }
                if (it + gridMarginLen <= touchX && touchX <= it + gridMarginLen * 2) {
                    diftArea = 2
                    break
                }
            }
            var touchIndex = -1
            // A marker matches within ±2dp of its x; when several match, the last one in the list
            // wins.
            for (it in labelPoints) {
                if (it.second - dpToPxInt(2) <= touchX && touchX <= it.second + dpToPxInt(2)) {
                    touchIndex = it.first
                }
            }
            if (isReset) {
                touchIndexCallBack.invoke(-1.0f, diftArea, touchIndex)
            } else {
                touchIndexCallBack.invoke(progress, diftArea, touchIndex)
            }
        }
        // The view is redrawn even when the width is 0 and no callback was sent.
        invalidate()
    }

    companion object {
        /**
         * Grid stroke width and dash length are in dp; dash and gap share DASH_LENGTH.
         */
        const val GRID_STROKE_WIDTH = 0.5f
        const val DASH_LENGTH = 5
        const val GRID_COUNT = 6
        const val LINE_WIDTH = 3.0f
    }
}
