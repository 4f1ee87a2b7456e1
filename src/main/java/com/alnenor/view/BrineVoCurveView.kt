/*
 * Draws a horizontally scrollable chart of daily high and low temperatures, with a rain-or-snow
 * icon under each day, a month label every fourth day, and a floating info window for the day
 * under a moving indicator line. Assigning `data` runs refreshData, which works out the
 * temperature range, the y pixel for each day's high and low, and the rain flags. It then posts
 * rebuildCurvePaths, which turns those lists into cached line and fill paths that onDraw paints.
 * Drags and flings change scrollX within the limit that onSizeChanged computes, and computeScroll
 * advances the OverScroller. The indicator is placed from the scroll fraction, not from the touch
 * point, so it sweeps across the chart as scrollX goes from 0 to scrollRange.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.extension.dp
import com.alnenor.extension.nullToZero
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TrackEventHelper
import app.common.WeatherTypeChecker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BrineVoCurveView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attr, defStyle) {

    private val pointOffset = 18.dp // 每个点之间的距离
    private val itemWidth = 30.dp // 左侧文字所占的宽度
    private val topMargin = 17.dp // 留给顶部气温的高度

    private val padding = 10.dp // 边距

    private val windowInfoHeight = 61.5f.dp // 气温窗口的高度
    private var windowInfoMinWidth = 122.dp // 气温窗口最小的宽度
    private val windowInfoPaddingH = 9.6f.dp // 气温窗口内容的水平间距
    private val windowInfoPaddingV = 8.dp // 气温窗口内容的垂直间距
    private val windowInfoExtraWidth = 9.dp // 气温窗口额外的宽度

    private val bottomMargin = 40.dp // 底部留给日期的高度
    private val tempTop = 83.dp // 气温所在坐标轴最高位置的y坐标
    private val tempChartHeight = 100.dp // 气温所在图表的高度
    private val leftMargin = 34.dp
    /**
     * Left edge of the plot; itemXFunction puts day i's center at chartStartX + (i + 0.5) *
     * pointOffset.
     */
    private val chartStartX = leftMargin + padding

    /**
     * Rounded extremes across all days, set by refreshData; they anchor tempToY and are drawn as
     * the two left axis labels.
     */
    private var maxTemp = 0
    private var minTemp = 0

    /**
     * Today's date, built once on first access and not refreshed later; drawn pinned at the bottom
     * left.
     */
    private val dateText by lazy { DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString() }
    /**
     * A single Date whose time is overwritten before each bottom label is formatted.
     */
    private val date by lazy { Date() }
    private val targetDateFormat by lazy {
        android.icu.text.SimpleDateFormat("M月", Locale.getDefault())
    }
    /**
     * Parses each entry's date string in onDraw and scrollToDate; parse failures fall back to the
     * current time at each call site.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val iconSize = 13.dp // 天气图标大小
    private val iconNoRain by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_rain_0)!!.toBitmap(iconSize.toInt(), iconSize.toInt())
    }
    private val iconRain by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_rain_1)!!.toBitmap(iconSize.toInt(), iconSize.toInt())
    }

    /**
     * Vertical gradient from tempTop to the chart baseline; as a lazy value it reads width and
     * height once, on first draw, and is not rebuilt if the view is resized later.
     */
    private val maxTempShader by lazy {
        LinearGradient(
            width / 2f,
            tempTop,
            width / 2f,
            height - bottomMargin,
            intArrayOf(
                context.getColor(R.color.forty_days_high_temp_start_color),
                context.getColor(R.color.forty_days_high_temp_end_color),
            ),
            null,
            Shader.TileMode.CLAMP,
        )
    }
    private val minTempShader by lazy {
        LinearGradient(
            (width / 2f),
            tempTop,
            (width / 2f),
            height - bottomMargin,
            intArrayOf(
                context.getColor(R.color.forty_days_low_temp_start_color),
                context.getColor(R.color.forty_days_low_temp_end_color),
            ),
            null,
            Shader.TileMode.CLAMP,
        )
    }

    /**
     * Starts at indicatorTop so the indicator's gradient begins just under the info window.
     */
    private val indicatorShader by lazy {
        LinearGradient(
            0f,
            indicatorTop,
            0f,
            height - bottomMargin,
            intArrayOf(
                context.getColor(R.color.hourly_weather_dashed_top),
                context.getColor(R.color.hourly_weather_dashed_bot2),
            ),
            null,
            Shader.TileMode.CLAMP,
        )
    }

    /**
     * Shared by both curves; onDraw sets the color before each drawPath.
     */
    private val linePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            with(it) {
                style = Paint.Style.STROKE
                strokeWidth = 2f.dp
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
        }
    }

    private val maxTempLineColor: Int by lazy {
        context.getColor(R.color.forty_days_max_temp_line_color)
    }

    private val minTempLineColor: Int by lazy {
        context.getColor(R.color.forty_days_min_temp_line_color)
    }

    /**
     * Hold y pixel coordinates, not temperatures, one per day in data order, so index i matches
     * data index i; both are filled in the same loop and stay the same size.
     */
    private val maxTemps = ArrayList<Float>(40)
    private val minTemps = ArrayList<Float>(40)
    private val maxTempLinePath: Path by lazy { Path() }
    private val minTempLinePath: Path by lazy { Path() }
    /**
     * Fill shapes: a copy of the line path closed down to the baseline, built in
     * rebuildCurvePaths.
     */
    private val maxTempShapePath: Path by lazy { Path() }
    private val minTempShapePath: Path by lazy { Path() }

    /**
     * Keyed by day index; days not present read as false.
     */
    private val hasRain = SparseBooleanArray(40)

    /**
     * Pixels per degree; 0 when every day shares the same rounded extreme, so all points land on
     * tempTop.
     */
    private var tempScale = 0f
    /**
     * scrollRange is the largest scrollX allowed; maxScroll is how far the indicator travels to
     * the right of chartStartX on screen. Both are set in onSizeChanged.
     */
    private var scrollRange: Int = 0
    private var maxScroll: Float = 0f

    private var dayCount = 0

    private val overScroller: OverScroller by lazy {
        OverScroller(context)
    }

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Every assignment, including null or the same object, clears and recomputes the lists and
     * paths.
     */
    var data: BrineVoEntityV2? = null
        set(value) {
            field = value
            refreshData()
        }

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val shaderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }

    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
        }
    }

    private val circlePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }

    /**
     * With SRC_IN the rectangle's color shows only where the canvas already has alpha, so it
     * recolors the curves and fill that scroll under the left label column.
     */
    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 50f
            style = Paint.Style.FILL
            color = context.getColor(R.color.forty_days_background_color)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Chart baseline y, height minus bottomMargin, set in onSizeChanged.
     */
    var bottomY = 0f
    private val dayFormat by lazy { android.icu.text.SimpleDateFormat("MM/dd", Locale.getDefault()) }
    private val calendar by lazy { Calendar.getInstance() }
    private val indicatorTop = windowInfoHeight + 10.dp
    private val windowInfoBgColor by lazy {
        context.getColor(R.color.forty_days_window_info_bg_color)
    }
    private val windowInfoRect by lazy { RectF() }
    /**
     * Example: index 0 gives chartStartX + pointOffset/2; index 2 gives chartStartX + 2.5 *
     * pointOffset.
     */
    private val itemXFunction: (Int) -> Float = { index: Int ->
        chartStartX + index * pointOffset + pointOffset / 2
    }

    /**
     * Called during drawing; while a fling or startScroll is running it applies the scroller's x,
     * keeps y at 0, and asks for another frame.
     */
    override fun computeScroll() {
        if (overScroller.computeScrollOffset()) {
            scrollTo(overScroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    private val velocityTracker by lazy {
        VelocityTracker.obtain()
    }
    private val maxVelocity by lazy {
        ViewConfiguration.get(context).scaledMaximumFlingVelocity
    }
    private val minVelocity by lazy {
        ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Runs before onTouchEvent. On down it stops the parent from intercepting so horizontal drags
     * stay with the chart. On move it hands the gesture back only for a clearly vertical one:
     * vertical travel above three times touchSlop and above three times the horizontal travel.
     * Example: with slop 8, dy 30 and dx 9, 30 > 24 and 30 > 27, so the parent may take over.
     * onTouchEvent moves lastTouchX on each move, so dX here is the step since the previous event,
     * while dY is measured from the down point.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dY = abs(event.y - lastTouchY)
                val dX = abs(event.x - lastTouchX)
                if (dY > touchSlop * 3 && dY > dX * 3) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false without data means the view does not take the gesture, so later events
        // of it are not delivered here.
        if (data?.hasData() != true) {
            return false
        }
        if (event == null) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling so the finger takes over at the current
                // position.
                overScroller.abortAnimation()
                lastTouchX = event.x
                velocityTracker.clear()
                velocityTracker.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastTouchX
                lastTouchX = event.x
                // Content moves with the finger, so scrollX drops when the finger moves right;
                // example: scrollX 100 and dx +20 give 80, then clamped to 0..scrollRange.
                val scrollXDis = (scrollX - dx.toInt())
                scrollTo(min(max(scrollXDis, 0), scrollRange), 0)
                velocityTracker.addMovement(event)
                // Sends the analytics drag event at most once per view; nothing in this class
                // clears hasTrackedDrag.
                if (!hasTrackedDrag) {
                    hasTrackedDrag = true
                    TrackEventHelper.trackEventAttribute("40day_page_drag", "type", "trend")
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker.addMovement(event)
                // Velocity in pixels per second, capped at maxVelocity; the fling uses the negated
                // value for the same reason the drag subtracts dx.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity.toFloat())
                val xVelocity = velocityTracker.xVelocity
                if (abs(xVelocity) > minVelocity) {
                    overScroller.fling(scrollX, 0, -xVelocity.toInt(), 0, 0, scrollRange, 0, 0)
                    invalidate()
                }
            }
        }
        return true
    }

    private var hasTrackedDrag = false

    fun refreshData() {
        maxTemps.clear()
        minTemps.clear()
        hasRain.clear()
        maxTemp = Int.MIN_VALUE
        minTemp = Int.MAX_VALUE
        dayCount = data?.data?.size.nullToZero()
        // Picks the entry with the largest raw tMax, then uses that entry's rounded value; the min
        // side mirrors this with tMin.
        maxTemp = data?.data?.maxByOrNull { it.tMax }?.tMaxRounded.nullToZero()
        minTemp = data?.data?.minByOrNull { it.tMin }?.tMinRounded.nullToZero()
        data?.data?.forEachIndexed { index, info ->
            hasRain.append(index, WeatherTypeChecker.isRainOrSnow(info.skyConString))
        }
        // 每摄氏度对应的纵向像素
        if (maxTemp - minTemp > 0) {
            // Example: maxTemp 30 and minTemp 20 give a 10-degree span, so each degree is a tenth
            // of tempChartHeight - topMargin.
            tempScale = (tempChartHeight - topMargin) / (maxTemp - minTemp).toFloat()
        } else {
            tempScale = 0f
        }
        data?.data?.forEach {
            // Every entry must have tMaxRounded and tMinRounded; a null throws
            // NullPointerException here.
            maxTemps.add(tempToY(it.tMaxRounded!!))
            minTemps.add(tempToY(it.tMinRounded!!))
        }
        // The fill paths close at height - bottomMargin, so building is deferred to a posted
        // runnable instead of running inline.
        post {
            rebuildCurvePaths()
        }
    }

    /**
     * Each curve starts at chartStartX at day 0's height and runs flat to day 0's center. It then
     * adds one cubic per later day, and the last segment ends a full pointOffset past the last
     * center. With a single day only the i == 0 branch runs, leaving a flat line.
     */
    private fun rebuildCurvePaths() {
        maxTempLinePath.reset()
        minTempLinePath.reset()
        maxTempShapePath.reset()
        minTempShapePath.reset()
        if (maxTemps.isNotEmpty()) {
            var prevTempX = 0f

            maxTempLinePath.moveTo(chartStartX, maxTemps[0])
            minTempLinePath.moveTo(chartStartX, minTemps[0])
            maxTemps.indices.forEach { i ->
                if (i == 0) {
                    maxTempLinePath.lineTo(itemXFunction(0), maxTemps[0])
                    minTempLinePath.lineTo(itemXFunction(0), minTemps[0])
                } else if (i == maxTemps.size - 1) {
                    // Final segment: control points at the previous point and at the midpoint, end
                    // point pushed one pointOffset right at the last day's height.
                    maxTempLinePath.cubicTo(
                        itemXFunction(i - 1),
                        maxTemps[i - 1],
                        (itemXFunction(i - 1) + itemXFunction(i)) / 2F,
                        (maxTemps[i - 1] + maxTemps[i]) / 2F,
                        itemXFunction(i) + pointOffset,
                        maxTemps[i],
                    )
                    minTempLinePath.cubicTo(
                        itemXFunction(i - 1),
                        minTemps[i - 1],
                        (itemXFunction(i - 1) + itemXFunction(i)) / 2F,
                        (minTemps[i - 1] + minTemps[i]) / 2F,
                        itemXFunction(i) + pointOffset,
                        minTemps[i],
                    )
                } else {
                    // 曲线平滑参数
                    val smoothFactor: Float = 0.35f
                    // Days are evenly spaced, so the neighbor span halved is pointOffset and x1 =
                    // x(i) - 0.35 * pointOffset; with pointOffset 18 that is x(i) - 6.3. The first
                    // control reuses prevTempX, the same offset, past the previous point, and both
                    // controls keep their endpoints' y, giving flat tangents at each day point.
                    // For i == 1, prevTempX is still 0.
                    val x1 = (itemXFunction(i) - (itemXFunction(i + 1) - itemXFunction(i - 1)) / 2 * smoothFactor)
                    val y1 = maxTemps[i]
                    val y2 = minTemps[i]
                    maxTempLinePath.cubicTo(itemXFunction(i - 1) + prevTempX, maxTemps[i - 1], x1, y1, itemXFunction(i), maxTemps[i])
                    minTempLinePath.cubicTo(itemXFunction(i - 1) + prevTempX, minTemps[i - 1], x1, y2, itemXFunction(i), minTemps[i])
                    prevTempX = (itemXFunction(i + 1) - itemXFunction(i - 1)) / 2 * smoothFactor
                }
            }

            maxTempShapePath.addPath(maxTempLinePath)
            // The fill runs from the curve's end down to the baseline at half a pointOffset past
            // the last center, then back left to chartStartX.
            maxTempShapePath.lineTo(itemXFunction(maxTemps.size - 1) + pointOffset / 2, height - bottomMargin)
            maxTempShapePath.lineTo(chartStartX, height - bottomMargin)
            maxTempShapePath.close()

            minTempShapePath.addPath(minTempLinePath)
            minTempShapePath.lineTo(itemXFunction(minTemps.size - 1) + pointOffset / 2, height - bottomMargin)
            minTempShapePath.lineTo(chartStartX, height - bottomMargin)
            minTempShapePath.close()
        }
        invalidate()
    }

    /**
     * maxTemp maps to tempTop and colder values move down; example: maxTemp 30 and tempScale 5 put
     * 26 at tempTop + 20.
     */
    private fun tempToY(temp: Int): Float {
        return (tempTop + (maxTemp - temp) * tempScale)
    }

    /**
     * Floor of (x - chartStartX) / pointOffset, clamped to 0..size-1; example: x = chartStartX +
     * 2.7 * pointOffset gives 2. Without data the upper bound is 0.
     */
    private fun indexAtX(x: Float): Int {
        return (max(((x - chartStartX) / pointOffset).toInt(), 0)).coerceAtMost(((data?.data?.size ?: 1) - 1).coerceAtLeast(0))
    }

    /**
     * Interpolates linearly between the two day points around x. Subtracting half a pointOffset
     * maps x to the day center on its left. Example: x at day 3's center + 0.4 * pointOffset gives
     * index 3 and percent 0.4. Past the last center it returns the last point. An empty list
     * throws here, which onDraw's try block catches.
     */
    private fun getMaxTempYAt(x: Float): Float {
        if (x <= itemXFunction.invoke(0)) return maxTemps[0]
        val index: Int = indexAtX(max(x - pointOffset / 2, 0f))
        if (index >= dayCount - 1) return maxTemps[dayCount - 1]
        val nextIndex = index + 1
        val percent = (x - itemXFunction.invoke(index)) / pointOffset
        return percent * (maxTemps[nextIndex] - maxTemps[index]) + maxTemps[index]
    }

    /**
     * Mirrors getMaxTempYAt for the low-temperature points.
     */
    private fun getMinTempYAt(x: Float): Float {
        if (x <= itemXFunction.invoke(0)) return minTemps[0]
        val index: Int = indexAtX(max(x - pointOffset / 2, 0f))
        if (index >= dayCount - 1) return minTemps[dayCount - 1]
        val nextIndex = index + 1
        val percent = (x - itemXFunction.invoke(index)) / pointOffset
        return percent * (minTemps[nextIndex] - minTemps[index]) + minTemps[index]
    }

    /**
     * Bold temperature width plus description width plus padding on both sides plus the extra
     * width. It leaves textPaint at size 15 and not bold, and onDraw sets its own values
     * afterwards.
     */
    private fun measureWindowWidth(lowAndHighTemp: String, comfortableDegree: String): Float {
        textPaint.isFakeBoldText = true
        textPaint.textSize = 18.dp
        val lowAndHighTempWidth = textPaint.measureText(lowAndHighTemp)
        textPaint.isFakeBoldText = false
        textPaint.textSize = 15.dp
        val comfortableDegreeWidth = textPaint.measureText(comfortableDegree)
        return lowAndHighTempWidth + comfortableDegreeWidth + windowInfoPaddingH * 2 + windowInfoExtraWidth
    }

    /**
     * One pointOffset per day plus the left margin, padding and paddingEnd; when data is null, 40
     * days are assumed.
     */
    private fun computeContentWidth(): Int {
        val list = data?.data
        return if (list != null) {
            (leftMargin + padding + pointOffset * list.size + paddingEnd).toInt()
        } else {
            (leftMargin + padding + pointOffset * 40 + paddingEnd).toInt()
        }
    }

    // 滚动到指定日期（秒级时间戳）所在的位置
    fun scrollToDate(timeSeconds: Long) {
        // Finds the first entry on the same calendar day as the timestamp; an entry whose date
        // fails to parse counts as now, so it matches when the timestamp is today.
        val index = data?.data?.indexOfFirst { info ->
            val time = try {
                dateFormat.parse(info.date ?: "")?.time ?: System.currentTimeMillis()
            } catch (e: Throwable) {
                System.currentTimeMillis()
            }
            DateUtil.isSameDay(Date(1000 * timeSeconds), Date(time))
        }
        if (index != null && index != -1 && index < dayCount) {
            // Scrolls to the same fraction of scrollRange as the day's center within the list,
            // which puts the indicator near that day. Example: index 9 of 40 with scrollRange 1000
            // aims at 237.5, and dx is the truncated difference from the current scrollX. The move
            // runs over 800 ms.
            val dx = ((index + 0.5f) / data?.data?.size.nullToZero() * scrollRange - scrollX).toInt()
            overScroller.startScroll(scrollX, 0, dx, 0, 800)
            invalidate()
        }
    }

    /**
     * Width always comes from the content, whatever the spec says. Height defaults to 220dp unless
     * the spec is EXACTLY (AT_MOST, or UNSPECIFIED inside a vertically scrolling parent).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The sizes from super are replaced at once by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = computeContentWidth()
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, 220.dp.toInt())
        } else {
            setMeasuredDimension(width, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Scrolling covers only the part of the content wider than the screen width from
        // ScreenUtils, less the paddings.
        scrollRange = width - ScreenUtils.getSafeScreenWidth(context) - paddingStart - paddingEnd
        maxScroll = ScreenUtils.getSafeScreenWidth(context) - chartStartX
        bottomY = height - bottomMargin
        // Right end of the axis lines.
        contentWidth = width - paddingStart - paddingEnd
    }

    private var contentWidth = 0
    /**
     * Draw order matters. Axes and bottom row come first, then curves and fills, then the left
     * mask rectangle over anything scrolled under it. The pinned labels, indicator and info window
     * come last so they sit on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画坐标轴
        textPaint.textSize = 13.dp
        textPaint.color = context.getColor(R.color.forty_days_date_text_color)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = false
        paint.color = context.getColor(R.color.forty_days_x_axis_color)
        val dashedLinePosition = 3 // 虚线将气温图表平分的份数
        // Splits tempTop..bottomY into three bands; grid lines sit at tempTop and one and two
        // thirds down, and the baseline is drawn separately.
        val tempEach = ((bottomY - tempTop) / (dashedLinePosition)).toFloat()
        for (i in 0 until dashedLinePosition) {
            canvas.drawLine(leftMargin, tempTop - 0.5f.dp + tempEach * i, contentWidth.toFloat(), tempTop + tempEach * i, paint)
        }
        canvas.drawLine(leftMargin, bottomY, contentWidth.toFloat(), bottomY - 1.dp, paint)

        // Everything below needs at least one day of data.
        if (dayCount > 0) {
            // 画底部的日期和天气图标
            for (i in 0 until dayCount) {
                // Labels go on days 0, 4, 8 and so on.
                if (i % 4 == 0) { // 每隔四天画一个日期
                    date.time = try {
                        dateFormat.parse(data?.data?.getOrNull(i)?.date ?: "")?.time ?: System.currentTimeMillis()
                    } catch (e: Throwable) {
                        System.currentTimeMillis()
                    }
                    val dateStr = targetDateFormat.format(date)
                    canvas.drawText(
                        dateStr,
                        0,
                        dateStr.length,
                        itemXFunction(i),
                        height - 2.dp,
                        textPaint,
                    )
                }
                canvas.drawBitmap(
                    if (hasRain.get(i)) iconRain else iconNoRain,
                    itemXFunction(i) - iconSize / 2,
                    (height - 31.dp),
                    paint,
                )
            }
            // 画最高气温
            linePaint.color = maxTempLineColor
            canvas.drawPath(maxTempLinePath, linePaint)
            shaderPaint.shader = maxTempShader
            canvas.drawPath(maxTempShapePath, shaderPaint)

            // 画最低气温
            linePaint.color = minTempLineColor
            canvas.drawPath(minTempLinePath, linePaint)
            shaderPaint.shader = minTempShader
            canvas.drawPath(minTempShapePath, shaderPaint)

            // 画底部日期
            canvas.drawRect(0f, 0f, leftMargin + scrollX, height.toFloat(), bgPaint)
            // Adding scrollX keeps these labels fixed on screen while the content scrolls.
            canvas.drawText(dateText, 0, dateText.length, itemWidth / 2f + scrollX, height - 2.dp, textPaint)

            // 画气温text
            textPaint.color = context.getColor(R.color.forty_days_temp_text_color)
            val maxTempStr = "$maxTemp°"
            val minTempStr = "$minTemp°"
            canvas.drawText(maxTempStr, 0, maxTempStr.length, itemWidth / 2f + scrollX, tempTop + 15.dp, textPaint)
            // With a flat range only the top label is drawn.
            if (maxTemp != minTemp) {
                canvas.drawText(minTempStr, 0, minTempStr.length, itemWidth / 2f + scrollX, bottomY - 2.dp, textPaint)
            }
            // An exception here is printed and the rest of the indicator and window is skipped for
            // that frame.
            try {
                // On screen the indicator sits at chartStartX + (scrollX / scrollRange) *
                // maxScroll. At scrollX 0 it is at chartStartX; at scrollRange it reaches the
                // screen width from ScreenUtils. Adding scrollX converts to content coordinates.
                val x: Float = chartStartX + scrollX + (scrollX / scrollRange.toFloat() * maxScroll)
                // 画指示线
                shaderPaint.shader = indicatorShader
                canvas.drawLine(x, indicatorTop, x + 1.dp, bottomY, shaderPaint)

                // The day under the indicator, which feeds the window's temperatures, date,
                // description and icon.
                val index = indexAtX(x)
                val tMaxY = getMaxTempYAt(x)
                val tMinY = getMinTempYAt(x)

                // 画最高气温小圆点
                circlePaint.color = maxTempLineColor
                canvas.drawCircle(x, tMaxY, 4.dp, circlePaint)
                circlePaint.color = context.getColor(R.color.white_skin)
                canvas.drawCircle(x, tMaxY, 2.dp, circlePaint)
                // 画最低气温小圆点
                circlePaint.color = minTempLineColor
                canvas.drawCircle(x, tMinY, 4.dp, circlePaint)
                circlePaint.color = context.getColor(R.color.white_skin)
                canvas.drawCircle(x, tMinY, 2.dp, circlePaint)

                val lowAndHighTemp = "${data?.data?.getOrNull(index)?.tMinRounded}°~${data?.data?.getOrNull(index)?.tMaxRounded}°"
                val sky = data?.data?.getOrNull(index)?.skyConString ?: ""
                val comfortableDegree = SkyconUtil.getSkyconDescription(context, sky)
                // Never narrower than windowInfoMinWidth.
                val windowWidth = measureWindowWidth(lowAndHighTemp, comfortableDegree).coerceAtLeast(windowInfoMinWidth)

                // On screen the left edge moves from chartStartX at scrollX 0 to the screen width
                // minus windowWidth at scrollRange, keeping the window fully visible at both ends.
                val left = chartStartX + scrollX + (scrollX.toFloat() / scrollRange) * (maxScroll - windowWidth)
                val top = 0f
                val right = left + windowWidth
                val bottom = top + windowInfoHeight
                windowInfoRect.set(left, top, right, bottom)
                paint.color = windowInfoBgColor
                canvas.drawRoundRect(
                    windowInfoRect,
                    10.dp,
                    10.dp,
                    paint,
                )

                // 画最高、最低气温
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.isFakeBoldText = true
                textPaint.color = context.getColor(R.color.text33)
                textPaint.textSize = 18.dp
                // Line height of the bold 18-size text, used as the baseline offset for the top
                // row.
                val windowLowAndHighHeight = textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
                canvas.drawText(lowAndHighTemp, 0, lowAndHighTemp.length, windowInfoRect.left + windowInfoPaddingH, windowLowAndHighHeight + windowInfoPaddingV - 2.dp, textPaint)

                // 画日期
                calendar.timeInMillis = try {
                    dateFormat.parse(data?.data?.getOrNull(index)?.date ?: "")?.time ?: System.currentTimeMillis()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                val windowDateText = dayFormat.format(calendar.time) // MM/dd格式的日期
                textPaint.isFakeBoldText = false
                textPaint.textSize = 15.dp
                textPaint.color = context.getColor(R.color.forty_days_date_text_color)
                canvas.drawText(windowDateText, 0, windowDateText.length, windowInfoRect.left + windowInfoPaddingH, windowInfoRect.bottom - windowInfoPaddingV - 2.dp, textPaint)

                // 画天气描述
                textPaint.color = context.getColor(R.color.text33)
                textPaint.textSize = 15.dp
                val windowComfortableDegreeWidth = textPaint.measureText(comfortableDegree)
                // The description is right-aligned by measuring it and starting that far left of
                // the right padding.
                canvas.drawText(comfortableDegree, 0, comfortableDegree.length, windowInfoRect.right - windowInfoPaddingH - windowComfortableDegreeWidth, windowLowAndHighHeight + windowInfoPaddingV - 4.dp, textPaint)

                // 画天气图标
                val iconBitmap = ImageUtils.scaleDrawableToWidth(AppCompatResources.getDrawable(context, SkyconUtil.getSkyiconDrawable(sky)), 20.dp.toInt())
                // The icon, scaled to a fixed width, sits at the bottom right of the window, under
                // the description.
                canvas.drawBitmap(iconBitmap, windowInfoRect.right - windowInfoPaddingH - iconBitmap.width, windowInfoRect.bottom - windowInfoPaddingV - iconBitmap.height + 2.dp, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "WeatherCurveView"
    }
}
