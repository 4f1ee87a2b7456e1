/*
 * Draws a 40-slot chart of daily high and low temperatures as two smoothed Bézier curves over four
 * grid lines, with weather icons, date labels and a draggable indicator. Setting data (forecast)
 * or historyData rebuilds the point lists and their control points, then posts runAnimation, whose
 * ObjectAnimator drives progress; each progress change rebuilds the paths through updatePaths and
 * invalidates. tempToY reads baselineY and graphHeight, which computeLayout derives from the fixed
 * 200dp height. For users who are neither VIP nor SVIP in UserManager, only days 0..14 get points,
 * the animation stops at 0.375 and the indicator and tooltip are clamped at day 14.
 */
package com.alnenor.view

import analytics.FortyDayTracker
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.alnenor.util.SkyconUtil
import androidx.core.graphics.drawable.toBitmap
import androidx.core.content.ContextCompat
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.bean.weather.HistoryBrineVoEntity
import com.alnenor.extension.Density
import com.alnenor.extension.floatOrZero
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 40日温度趋势曲线
 */
class BrineVoCurveViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val logTag = "FortyDaysCurveViewV2"

    /**基准线Y坐标*/
    private var baselineY = 0f

    /**
     * Stroke paths for the two curves; each animation frame resets them and rebuilds them up to
     * the current day count.
     */
    private val maxTempLinePath: Path by lazy { Path() }
    private val minTempLinePath: Path by lazy { Path() }
    /**
     * Fill outlines: the curve closed down to the baseline and back to startX, rebuilt together
     * with the line paths.
     */
    private val maxTempShapePath: Path by lazy { Path() }
    private val minTempShapePath: Path by lazy { Path() }
    /**
     * Stroke used for the four horizontal grid lines.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = context.getColor(com.alnenor.huawei.R.color.five_day_forecast_guide_line)
            strokeWidth = 1f
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var graphHeight = 0f
    /**
     * When true, a drag asks the parent not to intercept, so a scrolling container does not take
     * over horizontal moves.
     */
    var needScroll = false
    private var contentWidth = 0f
    /**
     * Chooses the card-drag tracking event instead of the trend-page one when a drag ends on
     * forecast data.
     */
    var homeCard = false
    private val linePaint by lazy {
        Paint().apply {
            color = context.getColor(com.alnenor.huawei.R.color.colorAccent)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = Density.dipToPxFloat(1.5f, context)
        }
    }
    /**
     * Dashed stroke for the indicator line, 2dp on and 2dp off; its gradient shader is assigned at
     * draw time.
     */
    private val shaderPaint by lazy {
        Paint().apply {
            strokeWidth = Density.dipToPxFloat(1f, context)
            isAntiAlias = true
            style = Paint.Style.STROKE
            val lineWidth = Density.dipToPxFloat(2.0f, context)
            pathEffect = DashPathEffect(floatArrayOf(lineWidth, lineWidth), lineWidth)
        }
    }

    /**
     * 邻近点贝塞尔系数（调节圆滑程度）
     */
    private val smoothFactor = 0.4f

    private val circlePaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * 数据边距
     */
    private val leftPadding = Density.dipToPx(40, context)

    /**
     * 数据开始位置x坐标（距离控件左边left距离）
     */
    private val startX = leftPadding

    private val topMargin = Density.dipToPx(31, context)

    private val bottomMargin = Density.dipToPx(10, context)

    /**
     * Distance from the view's bottom to the baseline; applyHistoryData lowers it to 20dp, and
     * applyData leaves it as it is.
     */
    private var bottomPadding = Density.dipToPx(40, context)
    private val textPaint by lazy {
        TextPaint().apply {
            textSize = Density.dipToPx(11, context)
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = context.getColor(com.alnenor.huawei.R.color.forty_days_view_text_color)
        }
    }

    /**
     * 图片大小
     */
    private val iconWidth = Density.dipToPx(10, context)
    /**
     * Lower-cased substrings matched against each day's sky condition to pick the icon.
     */
    private val rainKeyword = "rain"
    private val snowKeyword = "snow"
    private val leftDateText by lazy {
        context.getString(com.alnenor.huawei.R.string.left_date_text)
    }

    /**控件高度*/
    private val viewHeight = Density.dipToPx(200, context).toInt()

    /**横线间距*/
    private var gridSpacing = 0f

    /**进度动画*/
    private var progressAnimator: ObjectAnimator? = null

    /**数据点个数*/
    private val dayCount = 40

    /**动画进度*/
    @Keep
    private var progress = 0f
        set(value) {
            // Every animator frame lands here, so the curves grow day by day as progress rises.
            field = value
            updatePaths(value)
        }
    private val date by lazy { Date() }
    /**
     * Short month/day form for axis labels, full weekday name for tooltips, and a parser for the
     * yyyy-MM-dd dates in the beans; date is one shared instance, overwritten per label.
     */
    private val targetDateFormat by lazy { android.icu.text.SimpleDateFormat("M/d", Locale.getDefault()) }
    private val dayFormat by lazy { android.icu.text.SimpleDateFormat("EEEE", Locale.getDefault()) }
    private val dateParser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val iconMargin = Density.dipToPx(31, context)

    /*数据中的最高温水平*/
    private var maxTemp = 0f

    /*数据中的最低温水平*/
    private var minTemp = 0f

    /*低温曲线的控制点*/
    private val minTempControls = ArrayList<PointF>()

    /*高温曲线的控制点*/
    private val maxTempControls = ArrayList<PointF>()

    /*高温点*/
    private val maxTempPoints = ArrayList<PointF>()

    /*低温点*/
    private val minTempPoints = ArrayList<PointF>()

    /*页面单点与单点宽度*/
    private var stepWidth = 0f

    /*首页数据*/
    var data: BrineVoEntityV2? = null
        set(value) {
            // Equal non-null data turns the animation off, so re-setting the same forecast redraws
            // at once; applyData runs either way.
            showAnimation = if (field != null && field == value) {
                AppLog.logDebug(logTag, "data is same")
                false
            } else {
                AppLog.logDebug(logTag, "data is not same")
                true
            }
            field = value
            applyData()
        }

    /*高温与低温的比例关系，让图表更加直观*/
    private var tempScale = 0f

    /*首页与历史数据的通用点击回调*/
    var touchCallBack: ((String, Float, Float, Int) -> Unit)? = null

    /*是否处于按下状态*/
    private var isTouching = false

    /*是否处于拖动中*/
    private var isDragging = false

    /*历史页的入参*/
    var historyData: HistoryBrineVoEntity? = null
        set(value) {
            // No equality check here; the animation follows whatever showAnimation holds at that
            // moment.
            field = value
            applyHistoryData(value)
        }

    /*是否需要展示动画*/
    var showAnimation = true

    /*是否需要拦截点击*/
    private var touchEnabled = true

    /*按下时的x坐标*/
    private var previousTouchX = -1f

    /*是否有滑动动作*/
    private var hasMoved = false
    /**
     * X of the indicator; computeLayout sets it to 0, and drawIndicator lifts that to leftPadding.
     */
    private var touchX = 0f

    companion object {
        const val TAG = "FortyDaysCurveViewV2"

    }

    /**
     * Appends points 0..limit (limit + 1 points) after an earlier moveTo. Point 0 gets a straight
     * segment; point i gets a cubic using controls[2(i-1)] (right control of point i-1) and
     * controls[2(i-1)+1] (left control of point i), matching the order computeControlPoints
     * writes. The return inside forEachIndexed leaves appendCurve itself, since the lambda is
     * inline.
     */
    private fun appendCurve(
        path: Path, points: List<PointF>, controls: List<PointF>, limit: Int
    ) {
        points.forEachIndexed { index, pointF ->
            if (index > limit) return
            if (index == 0) {
                path.lineTo(pointF.x, pointF.y)
            } else {
                val ctrl1 = controls[(index - 1) * 2]
                val ctrl2 = controls[(index - 1) * 2 + 1]
                path.cubicTo(ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, pointF.x, pointF.y)
            }
        }
    }

    /**启动动画*/
    private fun runAnimation() {
        // 0.375 of the 40 days is 15, the count of points kept for users without VIP or SVIP, so
        // the animation ends where their data ends.
        val anmaPercent =
            if (UserManager.getInstance().isSvip || UserManager.getInstance().isVip) 1f else 0.375F
        // The animator drives the progress property through a Property wrapper.
        progressAnimator = ObjectAnimator.ofFloat(this, object : Property<BrineVoCurveViewV2, Float>(Float::class.java, "progress") {
            override fun get(view: BrineVoCurveViewV2): Float = view.progress
            override fun set(view: BrineVoCurveViewV2, value: Float) {
                view.progress = value
            }
        }, 0f, anmaPercent).apply {
            // 1500ms for a full run, 562ms for the partial one; 1ms when showAnimation is false,
            // so the curves jump to their final state.
            duration = if (showAnimation) (1500 * anmaPercent).toLong() else 1
            interpolator = LinearInterpolator()
            start()
        }
        // Reports the first day's tooltip through touchCallBack so a value is shown before any
        // touch.
        if (historyData != null) {
            showHistoryTooltip(leftPadding)
        } else {
            showForecastTooltip(leftPadding)
        }
    }

    /**按动画进度重建曲线与填充路径*/
    private fun updatePaths(progress: Float) {
        // Days to draw: progress 0.5 gives 20; at least 1 so the first segment always appears.
        // appendCurve takes this as its inclusive limit.
        val count = (dayCount * progress).toInt().coerceAtLeast(1)
        maxTempLinePath.reset()
        minTempLinePath.reset()
        maxTempShapePath.reset()
        minTempShapePath.reset()
        // Curves start at the slot edge startX, half a step left of the first point, giving a
        // short flat lead-in.
        maxTempLinePath.moveTo(startX, maxTempPoints.firstOrNull()?.y.floatOrZero)
        minTempLinePath.moveTo(startX, minTempPoints.firstOrNull()?.y.floatOrZero)
        appendCurve(minTempLinePath, minTempPoints, minTempControls, count)
        appendCurve(maxTempLinePath, maxTempPoints, maxTempControls, count)
        maxTempShapePath.addPath(maxTempLinePath)
        // Drops from the last drawn point to the baseline and back to startX, closing the area
        // under the curve.
        maxTempShapePath.lineTo(maxTempPoints.getOrNull(count - 1)?.x.floatOrZero, viewHeight - bottomPadding)
        maxTempShapePath.lineTo(startX, viewHeight - bottomPadding)
        maxTempShapePath.close()
        minTempShapePath.addPath(minTempLinePath)
        minTempShapePath.lineTo(minTempPoints.getOrNull(count - 1)?.x.floatOrZero, viewHeight - bottomPadding)
        minTempShapePath.lineTo(startX, viewHeight - bottomPadding)
        minTempShapePath.close()
        invalidate()
    }

    fun cancelAnimation() {
        // Stops the progress animator; the paths stay at the last progress set.
        progressAnimator?.cancel()
    }

    /**下标换算为x坐标*/
    private val itemXFunction: (Int) -> Float = { i: Int ->
        startX + i * stepWidth + (stepWidth / 2)
    }

    /**
     * Y of the high curve at pixel x by straight-line interpolation between point centres.
     * Shifting x left by half a step and truncating finds the point at or left of x: startX 120,
     * step 24, x 150 gives index 0 (centre 132) and fraction (150-132)/24 = 0.75 toward point 1.
     * Left of the first centre it returns the first y.
     */
    private val maxTempYFunction: ((Float) -> Float) = {
        if (it <= itemXFunction(0)) {
            maxTempPoints.firstOrNull()?.y.floatOrZero
        } else {
            val index =
                if (!historyData?.data.isNullOrEmpty()) this.historyIndexAt(maxOf(it - stepWidth / 2, 0f)) else this.forecastIndexAt(
                    maxOf(
                        it - stepWidth / 2, 0f
                    )
                )
            // The index is clamped by the full data size, which can exceed the points kept for
            // users without VIP or SVIP, so anything past the last point holds its y.
            if (index >= maxTempPoints.size - 1) {
                maxTempPoints.lastOrNull()?.y.floatOrZero
            } else {
                (it - itemXFunction(index)) / stepWidth * (maxTempPoints[index + 1].y - maxTempPoints[index].y) + maxTempPoints[index].y
            }
        }

    }
    /**
     * Same interpolation as maxTempYFunction, over the low-temperature points.
     */
    private val minTempYFunction: ((Float) -> Float) = {
        if (it <= itemXFunction(0)) {
            minTempPoints.firstOrNull()?.y.floatOrZero
        } else {
            val index =
                if (!historyData?.data.isNullOrEmpty()) this.historyIndexAt(maxOf(it - stepWidth / 2, 0f)) else this.forecastIndexAt(
                    maxOf(
                        it - stepWidth / 2, 0f
                    )
                )
            if (index >= minTempPoints.size - 1) {
                minTempPoints.lastOrNull()?.y.floatOrZero
            } else {
                (it - itemXFunction(index)) / stepWidth * (minTempPoints[index + 1].y - minTempPoints[index].y) + minTempPoints[index].y
            }
        }

    }
    private val maxTempLineColor by lazy {
        context.getColor(R.color.forty_days_high_temp_start_color)
    }
    private val minTempLineColor by lazy {
        context.getColor(R.color.forty_days_low_temp_start_color)
    }

    /**
     * Fills output with Bézier control points in the order [R0, L1, R1, ..., L(n-1)]: one right
     * control for the first point, one left for the last, two for each middle point. A middle
     * point's controls lie on a line through it parallel to the chord from its previous to its
     * next point, smoothFactor of the way toward each neighbour. Example: prev (0,10), p (10,20),
     * next (20,20) give slope 0.5, left control (6,18); the right control is (14,20), since next.y
     * equals p.y.
     */
    private fun computeControlPoints(
        points: List<PointF>, output: MutableList<PointF>
    ) {
        // With fewer than two points no segment exists; output is left untouched.
        if (points.size <= 1) return
        output.clear()
        for (i in points.indices) {
            val p = points[i]

            // End points keep their own y, so each curve leaves and enters its ends level.
            if (i == 0) {
                val next = points[1]
                val avgX = p.x + (next.x - p.x) * smoothFactor
                val avgY = p.y
                output.add(PointF(avgX, avgY)) // 只设计右控制点
            } else if (i == points.size - 1) {
                val prev = points[points.size - 2]
                val avgX = p.x - (p.x - prev.x) * smoothFactor
                val avgY = p.y
                output.add(PointF(avgX, avgY)) // 只设计左控制点
            } else {
                val prev = points[i - 1]
                val next = points[i + 1]

                val slope = (next.y - prev.y) / (next.x - prev.x)
                val intercept = p.y - slope * p.x
                val avgLeftX = p.x - (p.x - prev.x) * smoothFactor
                // A neighbour at the same height keeps the control at that height, so flat runs
                // stay flat instead of bulging along the slope.
                val avgLeftY = if (prev.y == p.y) prev.y
                else (slope * avgLeftX + intercept)
                output.add(PointF(avgLeftX, avgLeftY))
                val avgRightX = p.x + (next.x - p.x) * smoothFactor
                val avgRightY =
                    if (next.y == p.y) next.y else slope * avgRightX + intercept

                output.add(PointF(avgRightX, avgRightY))
            }

        }
    }

    /**
     * Drags move the indicator and tooltip; when a drag ends after a move, a tracking event is
     * sent. Every event is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With touch disabled the base View handles the event.
        if (!touchEnabled) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                if (needScroll) parent.requestDisallowInterceptTouchEvent(true)
                // Moves left of the data area or past the right edge are consumed without moving
                // the indicator or sending tracking.
                if (event.x <= leftPadding || event.x >= measuredWidth) {
                    return true
                }
                // hasMoved becomes true once x differs from the touch-down x, so a plain tap sends
                // no tracking.
                if (previousTouchX != event.x) {
                    hasMoved = true
                }

                touchX = event.x
                if (!historyData?.data.isNullOrEmpty()) {
                    showHistoryTooltip(touchX)
                } else {
                    showForecastTooltip(touchX)

                }
            }

            // Records where the press began; isDragging stays true until ACTION_UP or
            // ACTION_CANCEL.
            MotionEvent.ACTION_DOWN -> {
                previousTouchX = event.x
                touchDownX = event.x
                touchDownY = event.y
                isTouching = true
                isDragging = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                isDragging = false
            }
        }
        // True only after UP or CANCEL following a move. A release right of vipPosition counts as
        // paid only for VIP or SVIP; every release at or left of it counts as free.
        if (!isDragging && hasMoved) {
            // About day 14's slot plus 6dp: with leftPadding 120 and step 24, 120 + 336 + 6dp.
            val vipPosition = leftPadding + stepWidth * 14 + Density.dpToPxInt(6)
            if (!historyData?.data.isNullOrEmpty()) {
                if (event?.x.floatOrZero > vipPosition) {
                    if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                        FortyDayTracker.trackPageDrag("history", "paid")
                    } else {
                        FortyDayTracker.trackPageDrag("history", "free")
                    }

                } else {
                    FortyDayTracker.trackPageDrag("history", "free")
                }

            } else {
                if (homeCard) {
                    if (event?.x.floatOrZero > vipPosition) {
                        if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                            FortyDayTracker.trackCardDrag("paid")
                        } else {
                            FortyDayTracker.trackCardDrag("free")
                        }

                    } else {
                        FortyDayTracker.trackCardDrag("free")
                    }

                } else {
                    if (event?.x.floatOrZero > vipPosition) {
                        if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                            FortyDayTracker.trackPageDrag("trend", "paid")
                        } else {
                            FortyDayTracker.trackPageDrag("trend", "free")
                        }

                    } else {
                        FortyDayTracker.trackPageDrag("trend", "free")
                    }

                }
            }

            hasMoved = false
        }
        // Returning true keeps later MOVE and UP events of the same gesture coming here.
        return true
    }

    /**
     * Rebuilds points from history data, using roundedTMin/roundedTMax, with the 20dp bottom
     * padding history uses.
     */
    private fun applyHistoryData(entity: HistoryBrineVoEntity?) {
        bottomPadding = Density.dipToPx(20, context)
        // Also resets touchX to 0, so new data moves the indicator back to the left edge.
        computeLayout()
        // 40 equal slots across the area right of leftPadding, however many days there are: width
        // 1080, leftPadding 120 gives 24px per day.
        stepWidth = (measuredWidth - leftPadding) / 40
        // Picks the day with the highest tMax and takes its rounded value, likewise for the low;
        // no data gives 0.
        maxTemp = (entity?.data?.maxByOrNull { it.tMax }?.roundedTMax ?: 0).toFloat()
        minTemp = (entity?.data?.minByOrNull { it.tMin }?.roundedTMin ?: 0).toFloat()
        // Pixels per degree, so the temperature range fills graphHeight less 10dp. graphHeight
        // comes from the computeLayout above. E.g. graphHeight 300px, 10dp = 30px
        // and range 30°-10° give 270/20 = 13.5 px per degree. A zero range gives 0, putting every
        // point on one y.
        tempScale = if (maxTemp - minTemp > 0) {
            (graphHeight - Density.dipToPx(10, context)) / (maxTemp - minTemp)
        } else {
            0F
        }
        minTempPoints.clear()
        maxTempPoints.clear()
        maxTempControls.clear()
        minTempControls.clear()
        // Users without VIP or SVIP keep only days 0..14, so the curves stop at day 14.
        entity?.data?.forEachIndexed { index, daysWeather ->
            if (UserManager.getInstance().isVip || UserManager.getInstance()
                    .isSvip || index <= 14
            ) {
                minTempPoints.add(PointF(itemXFunction(index), tempToY(daysWeather.roundedTMin)))
                maxTempPoints.add(PointF(itemXFunction(index), tempToY(daysWeather.roundedTMax)))
            }
        }
        // Sets each line path's start; updatePaths resets the paths and starts again from startX
        // on every frame.
        maxTempLinePath.moveTo(startX, maxTempPoints.firstOrNull()?.y.floatOrZero)
        minTempLinePath.moveTo(startX, minTempPoints.firstOrNull()?.y.floatOrZero)
        computeControlPoints(minTempPoints, minTempControls)
        computeControlPoints(maxTempPoints, maxTempControls)
        // Starts the animation on the main thread, after 100ms when animating and with no delay
        // otherwise.
        HandlerUtils.postDelayedToMain({
            runAnimation()
        }, if (showAnimation) 100L else 0L)
    }

    /**
     * Forecast counterpart of applyHistoryData, using maxTemperature/minTemperature from the
     * entity and tMinRounded/tMaxRounded per day, with bottomPadding left unchanged.
     */
    private fun applyData() {
        stepWidth = (measuredWidth - leftPadding) / 40
        maxTemp = data?.maxTemperature?.toFloat() ?: 0f
        minTemp = data?.minTemperature?.toFloat() ?: 0f
        tempScale = if (maxTemp - minTemp > 0) {
            (graphHeight - Density.dipToPx(10, context)) / (maxTemp - minTemp)
        } else {
            0F
        }
        minTempPoints.clear()
        maxTempPoints.clear()
        maxTempControls.clear()
        minTempControls.clear()
        data?.data?.forEachIndexed { index, daysWeatherInfo ->
            if (UserManager.getInstance().isVip || UserManager.getInstance()
                    .isSvip || index <= 14
            ) {
                minTempPoints.add(PointF(itemXFunction(index), tempToY(daysWeatherInfo.tMinRounded)))
                maxTempPoints.add(PointF(itemXFunction(index), tempToY(daysWeatherInfo.tMaxRounded)))

            }
        }

        // Starts at the first point's centre rather than startX; updatePaths replaces this start
        // on every frame.
        maxTempLinePath.moveTo(itemXFunction(0), maxTempPoints.firstOrNull()?.y.floatOrZero)
        minTempLinePath.moveTo(itemXFunction(0), minTempPoints.firstOrNull()?.y.floatOrZero)
        // Also sets touchX to 0, moving the indicator back to the left edge for new data.
        computeLayout()
        computeControlPoints(minTempPoints, minTempControls)
        computeControlPoints(maxTempPoints, maxTempControls)
        HandlerUtils.postDelayedToMain({
            runAnimation()
        }, if (showAnimation) 100L else 0L)
    }


    /**
     * 历史数据：x坐标换算为数据下标
     * */
    private fun historyIndexAt(x: Float): Int {
        // Truncates the offset from startX into whole steps and clamps to [0, size-1]: x 170,
        // startX 120, step 24 gives 2. Null data counts as size 1, so the result is 0.
        return minOf(maxOf(((x - startX) / stepWidth).toInt(), 0), maxOf((historyData?.data?.size ?: 1) - 1, 0))
    }

    /**
     * 预报数据：x坐标换算为数据下标
     * */
    private fun forecastIndexAt(x: Float): Int {
        // Same as historyIndexAt, clamped to the forecast list.
        return minOf(maxOf(((x - startX) / stepWidth).toInt(), 0), maxOf((data?.data?.size ?: 1) - 1, 0))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Draws nothing only when data reports no days and history is empty; null data alone does
        // not stop the drawing.
        if (data?.hasData() == false && historyData?.data.isNullOrEmpty()) return
        // Order sets layering: icons and labels first, then grid and curves, with the indicator on
        // top.
        drawWeatherIcons(canvas)
        drawTempLabels(canvas)
        drawDateLabels(canvas)
        drawGridLines(canvas)
        drawTempLines(canvas)
        drawIndicator(canvas)

    }

    private fun drawIndicator(canvas: Canvas?) {
        if(canvas==null) return
        // touchX of 0 after computeLayout puts the indicator at the left edge of the data area.
        var xAxis = touchX.coerceAtLeast(leftPadding)
        if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
            // Users without VIP or SVIP cannot move the indicator past about day 14.
            xAxis = xAxis.coerceAtMost(leftPadding + stepWidth * 14 + Density.dpToPxInt(4))
        }
        //指示虚线
        shaderPaint.shader = indicatorShader
        // Dashed vertical line from the top grid line down to the baseline.
        canvas.drawLine(xAxis, gridSpacing, xAxis, baselineY, shaderPaint)

        //最大温与最小温小圆点
        val yMax = maxTempYFunction(xAxis)
        val yMin = minTempYFunction(xAxis)
        // A 5dp coloured disc with a 3dp white disc over it draws a ring in the curve's colour.
        circlePaint.color = maxTempLineColor
        canvas.drawCircle(
            xAxis, yMax, Density.dipToPx(5, context), circlePaint
        )
        circlePaint.color = context.getColor(R.color.white_skin)
        canvas.drawCircle(
            xAxis, yMax, Density.dipToPx(3, context), circlePaint
        )
        circlePaint.color = minTempLineColor
        canvas.drawCircle(
            xAxis, yMin, Density.dipToPx(5, context), circlePaint
        )
        circlePaint.color = context.getColor(R.color.white_skin)
        canvas.drawCircle(
            xAxis, yMin, Density.dipToPx(3, context), circlePaint
        )
    }

    /**
     * Strokes the two curve paths as updatePaths last left them, sharing one paint with its color
     * swapped per curve.
     */
    private fun drawTempLines(canvas: Canvas?) {
        linePaint.color = maxTempLineColor
        canvas?.drawPath(
            maxTempLinePath, linePaint
        )
        linePaint.color = minTempLineColor
        canvas?.drawPath(
            minTempLinePath, linePaint
        )

    }

    /**
     * Vertical gradients for the high and low fills; being lazy, they use width and bottomPadding
     * as they stand at first access.
     */
    private val maxTempShader: LinearGradient by lazy {
        LinearGradient(
            width / 2f,
            topMargin,
            width / 2f,
            viewHeight - bottomPadding,
            intArrayOf(
                context.getColor(R.color.forty_days_high_temp_start_color),
                context.getColor(R.color.forty_days_high_temp_end_color)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }
    private val minTempShader: LinearGradient by lazy {
        LinearGradient(
            width / 2f,
            topMargin,
            width / 2f,
            viewHeight - bottomPadding,
            intArrayOf(
                context.getColor(R.color.forty_days_low_temp_start_color),
                context.getColor(R.color.forty_days_low_temp_end_color),
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Fades at both ends and is brightest midway, so the indicator line fades out near the top and
     * bottom.
     */
    private val indicatorShader: LinearGradient by lazy {
        LinearGradient(
            0f,
            topMargin + bottomMargin,
            0f,
            viewHeight - bottomPadding,
            intArrayOf(
                context.getColor(R.color.hourly_weather_dashed_bot2),
                context.getColor(R.color.hourly_weather_dashed_top),
                context.getColor(R.color.hourly_weather_dashed_bot2)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Draws one icon per forecast day along the bottom; history data gets no icons.
     */
    private fun drawWeatherIcons(canvas: Canvas?) {

        if (data?.hasData() != true) return
        data?.data?.forEachIndexed(fun(i, daysWeatherInfo) {
            val bitMap =
                if (daysWeatherInfo.skyConString.lowercase(Locale.ROOT).contains(rainKeyword)) {
                    iconRain
                } else if (daysWeatherInfo.skyConString.lowercase(Locale.ROOT)
                        .contains(snowKeyword)
                ) {
                    iconSnow
                } else {
                    iconNoRain
                }

            // The icon sits over the left edge of slot i, 31dp above the view's bottom.
            canvas?.drawBitmap(bitMap, leftPadding + stepWidth * i - iconWidth / 2, viewHeight - iconMargin, null)
        })


    }

    /**
     * Decoded once on first use into 60x60 pixel bitmaps, whatever the screen density.
     */
    private val iconNoRain: Bitmap by lazy {
        ContextCompat.getDrawable(context, SkyconUtil.getSkyiconDrawable("CLEAR_DAY"))!!.toBitmap(60, 60)
    }

    private val iconRain: Bitmap by lazy {
        ContextCompat.getDrawable(context, SkyconUtil.getSkyiconDrawable("RAIN"))!!.toBitmap(60, 60)
    }

    private val iconSnow: Bitmap by lazy {
        ContextCompat.getDrawable(context, SkyconUtil.getSkyiconDrawable("SNOW"))!!.toBitmap(60, 60)
    }

    /** 每次重新设置数据、控件变更时，需要计算的东西
     * */
    private fun computeLayout() {
        // Example with density 3: viewHeight 600px less bottomPadding 120 gives baselineY 480;
        // (480 - 30) / 4 gives gridSpacing 112.5 and graphHeight 337.5. The top grid line is then
        // at baselineY - graphHeight.
        baselineY = viewHeight - bottomPadding
        gridSpacing = (baselineY - bottomMargin) / 4
        graphHeight = 3 * gridSpacing
        contentWidth = width - leftPadding
        touchX = 0f
    }

    /*
    温度换算为y坐标
     */
    private fun tempToY(i: Int): Float {
        // maxTemp maps 5dp above the top grid line and minTemp to 15dp above the baseline:
        // baselineY 500, graphHeight 300, 5dp = 15, range 10°..30° at 13.5px per degree put 30° at
        // 185 and 10° at 455.
        return baselineY - graphHeight - Density.dipToPx(5, context) + (maxTemp - i) * tempScale
    }

    private fun drawTempLabels(canvas: Canvas?) {
        // Labels show the chart's maximum at the top grid line and its minimum just above the
        // baseline.
        val (tempHigh, tempLow) = "${maxTemp.toInt()}°" to "${minTemp.toInt()}°"
        canvas?.drawText(
            tempHigh,
            0,
            tempHigh.length,
            leftPadding / 2,
            baselineY - 3 * gridSpacing,
            textPaint
        )
        // Equal extremes put every point on one y, so only the top label is drawn.
        if (maxTemp != minTemp) {
            canvas?.drawText(
                tempLow,
                0,
                tempLow.length,
                leftPadding / 2 + scrollX,
                baselineY - Density.dipToPx(2, context),
                textPaint
            )
        }
    }

    private fun drawGridLines(canvas: Canvas?) {
        // 画4条横向网格线
        for (i in 0..3) {
            // Lines sit half a dp above the baseline and each gridSpacing step up from it, four in
            // all, the top one at the chart's top.
            val y = baselineY - Density.dipToPxFloat(0.5f, context) - gridSpacing * i
            canvas?.drawLine(leftPadding, y, width.toFloat(), y, paint)
        }
    }

    private fun drawDateLabels(canvas: Canvas?) {

        // Fixed caption at the bottom left, under the temperature labels.
        canvas?.drawText(
            leftDateText,
            0,
            leftDateText.length,
            scrollX + leftPadding / 2,
            viewHeight - Density.dipToPx(2, context),
            textPaint
        )
        // Width of a sample date, used to push labels off the quarter marks.
        val dateLabelsWidth = textPaint.measureText("00/00")
        /*非首屏日期占屏*/
       val labelsWidth=(width - leftPadding)/4
        if (!historyData?.data.isNullOrEmpty()) {
            historyData?.data?.forEachIndexed { index, daysWeather ->
                if (index == 0 || index == 14 || index == 27 || index == 39) {
                    date.time = try {
                        dateParser.parse(daysWeather.date.orEmpty())?.time
                            ?: System.currentTimeMillis()
                    } catch (e: Throwable) {
                        System.currentTimeMillis()
                    }

                    val targetDate = targetDateFormat.format(date)
                    // (index + 1) / 10 is integer division, giving quarters 0, 1, 2 and 4. Day 0
                    // is shifted right by half a label, days 14 and 27 by a whole one, day 39 left
                    // by half; then all go 5dp left. With leftPadding 120, quarter 240, label 60
                    // and 5dp = 15, x is 135, 405, 645 and 1035.
                    canvas?.drawText(
                        targetDate,
                        0,
                        targetDate.length,
                        (leftPadding + (index + 1) / 10 * labelsWidth + (if (index == 0) (dateLabelsWidth / 2) else (if (index == 39) (-1.5f * dateLabelsWidth) else 0f) + dateLabelsWidth) - Density.dpToPxInt(
                            5
                        )),
                        viewHeight - Density.dipToPx(2, context),
                        textPaint
                    )
                }
            }
        } else {
            // Same label placement as the history branch, over the forecast list.
            data?.data?.forEachIndexed { index, daysWeatherInfo ->
                if (index == 0 || index == 14 || index == 27 || index == 39) {
                    date.time = try {
                        dateParser.parse(daysWeatherInfo.date.orEmpty())?.time
                            ?: System.currentTimeMillis()
                    } catch (e: Throwable) {
                        System.currentTimeMillis()
                    }

                    val targetDate = targetDateFormat.format(date)
                    canvas?.drawText(
                        targetDate,
                        0,
                        targetDate.length,
                        (leftPadding + (index + 1) / 10 * labelsWidth + (if (index == 0) (dateLabelsWidth / 2) else (if (index == 39) (-1.5f * dateLabelsWidth) else 0f) + dateLabelsWidth) - Density.dpToPxInt(
                            5
                        )),
                        viewHeight - Density.dipToPx(2, context),
                        textPaint
                    )
                }
            }

        }


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes grid geometry for the new size; stepWidth and points are rebuilt only when
        // data is set again.
        computeLayout()
    }

    /**
     * Reports the history day under x to touchCallBack as "weekday min~max", with a tooltip x and
     * a 10dp top offset, then redraws the indicator.
     */
    private fun showHistoryTooltip(x: Float) {
        var xAxis = x
        val tooltipWidth = Density.dipToPx(114, context)

        var index = historyIndexAt(xAxis)
        // Users without VIP or SVIP get at most day 14 and an x held near that day.
        if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
            index = index.coerceAtMost(14)
            xAxis = xAxis.coerceAtMost(leftPadding + stepWidth * 14 + Density.dpToPxInt(4))
        }

        val bean = historyData?.data?.getOrNull(index)
        val maxTemString = "${bean?.roundedTMax}°"
        val minTemString = "${bean?.roundedTMin}°"
        // If the date fails to parse, the weekday is left empty.
        val dayOfWeek = try {
            dayFormat.format(
                dateParser.parse(
                    bean?.date ?: ""
                )?.time ?: System.currentTimeMillis()
            )
        } catch (e: Throwable) {
            ""
        }
        val dateRegionString = "$dayOfWeek $minTemString~$maxTemString"
        // Scales the touch span so a 114dp tooltip placed at the result stays inside: contentWidth
        // 960, tooltip 342 gives 0.64375, and a touch at 1080 maps to 120 + 618 = 738, whose right
        // edge is 1080.
        val tooltipXRatio = (contentWidth - tooltipWidth) / contentWidth
        touchCallBack?.invoke(
            dateRegionString,
            leftPadding + (xAxis - leftPadding) * tooltipXRatio,
            Density.dipToPx(10, context),
            index
        )
        invalidate()

    }

    /**
     * Forecast counterpart of showHistoryTooltip, using tMinRounded/tMaxRounded from data.
     */
    private fun showForecastTooltip(x: Float) {
        var xAxis = x
        var index = forecastIndexAt(xAxis)
        val tooltipWidth = Density.dipToPx(114, context)
        if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
            index = index.coerceAtMost(14)
            xAxis = xAxis.coerceAtMost(leftPadding + stepWidth * 14 + Density.dpToPxInt(4))
        }

        val bean = data?.data?.getOrNull(index)
        val maxTemString = "${bean?.tMaxRounded}°"
        val minTemString = "${bean?.tMinRounded}°"
        val dayOfWeek = try {
            dayFormat.format(
                dateParser.parse(
                    bean?.date ?: ""
                )?.time ?: System.currentTimeMillis()
            )
        } catch (e: Throwable) {
            ""
        }
        val tempString = "$dayOfWeek $minTemString~$maxTemString"
        // Same proportional mapping as the history tooltip, keeping the 114dp tooltip within the
        // content width.
        val tooltipXRatio = (contentWidth - tooltipWidth) / contentWidth
        touchCallBack?.invoke(
            tempString,
            leftPadding + (xAxis - leftPadding) * tooltipXRatio,
            Density.dipToPx(10, context),
            index
        )
        invalidate()

    }
}
