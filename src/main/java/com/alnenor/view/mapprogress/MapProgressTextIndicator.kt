/*
 * Draws a row of time or date labels along the bottom edge of a custom View. onDraw clears
 * per-draw state and then dispatches on type. Types 0 and 1 lay out evenly spaced clock labels
 * that end at lastCalendar and step back by interval minutes, marking the one nearest the present
 * as the now label. Type 2 walks hour by hour over duration hours ending at lastCalendar, writing
 * date labels at midnights and a now or hour label whose placement depends on flags derived from
 * mapLayerType. All calendars and formats use GMT+00:00, so millisecond values already shifted by
 * a zone or service offset print as wall-clock times.
 */
package com.alnenor.view.mapprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.Density.dpToPx
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.util.AppUtils
import com.alnenor.utils.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import map.layer.LayerTileHelper

/**
 * A View whose whole output comes from onDraw; it holds fields that callers set and scratch state
 * that each draw rewrites.
 */
class MapProgressTextIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * One dp in pixels; every offset from text edges below is a multiple of it, mostly 2 *
     * padding.
     */
    private val padding = dpToPx(1)
    var forecastDuration: Long = 0
    var firstCalendar: Calendar? = null
    var middleCalendar: Calendar? = null
    var lastCalendar: Calendar? = null
    var availableDuration = 0
    var type = 0
    var mapLayerType = 0
    var hasIsNow = false
    private var stepWidth = 0f
    /**
     * Called by drawNowLabel and drawHourLabel with duration and the hour position plus one, so a
     * caller can place a marker aligned with the label.
     */
    var drawNowPoint: (duration: Int, index: Int) -> Unit = { _, _ -> }
    /**
     * Index of the label shown as now in time mode, or -1; drawByType resets it on each draw.
     */
    var currentIndex = -1
    /**
     * Hours from the day-mode start to the next midnight, computed in drawDayMode; day boundaries
     * fall where i minus this value is a multiple of 24.
     */
    var firstDayHourCount = -1
    /**
     * Length of the span: minutes in time mode, where it is divided by interval, and hours in day
     * mode.
     */
    var duration = 1
    var interval = 1

    /**
     * 当前语言是否为中文
     */
    private var isChineseLocale = true

    /**
     * 时间标签文本
     */
    private var labels = arrayOfNulls<String>(5)

    /**
     * 24 小时
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
        // Both formats read fields in GMT+00:00, so a millisecond value shifted by the local zone
        // offset, as in currentFixTime, prints as local wall-clock time.
        timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    /**
     * 日期
     */
    private val dateFormat = SimpleDateFormat(
        ResourceUtil.getString(com.alnenor.common.R.string.date_format_d_cn),
        Locale.getDefault()
    )
        .apply {
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
    /**
     * Window for treating a label as now: a label at 10:02 checked against 10:00 differs by 2
     * minutes, which is under 4, so it becomes the now text.
     */
    private val nowThresholdMinutes = 4L
    private val textBounds = Rect()
    /**
     * With center alignment, every drawText x coordinate below is the text's midpoint, which is
     * why the edge clamps add or subtract half the text width.
     */
    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dpToPx(11)
            color = Color.parseColor("#999999")
            textAlign = Paint.Align.CENTER
            isFakeBoldText = false
        }
    }
    /**
     * Bold paint for now and hour labels; its measurements also give the extent that is returned
     * for overlap checks.
     */
    private val currentTextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dpToPx(11)
            color = ResourceUtil.getColor(context, R.color.text33)
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
    }

    /**
     * Device time plus the default zone's offset at that instant; drawTimeLabels compares label
     * times against it.
     */
    private val currentFixTime
        get() = Calendar.getInstance().time.time.let {
            it + TimeZone.getDefault().getOffset(it)
        }

    init {
        try {
            // If this throws, isChineseLocale keeps its default of true.
            isChineseLocale = AppUtils.getLanguageCode(context).equals("zh", true)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Draws an "H:00" label at hour position index out of duration and returns its left and right
     * x. The center is clamped to keep the text inside the view and then moved left by 2 *
     * padding: with width 300, duration 24 and index 12, the center starts at 150 and ends at 150
     * - 2 * padding.
     */
    private fun drawHourLabel(canvas: Canvas?, h: Float, index: Int, hour: Int): Pair<Float, Float> {
        // 计算X量坐标
        var index_px = ((index.toFloat() / duration) * measuredWidth).toFloat()
        val text = "$hour:00"
        currentTextPaint.getTextBounds(text, 0, text.length, textBounds)
        val tWidth = textBounds.width()
        // Near the left edge the center moves to half the text width plus 2 * padding; past the
        // right edge it moves left by half the width plus 2 * padding.
        if (index_px - tWidth / 2 < 0) {
            index_px = tWidth / 2f + padding * 2
        } else if (index_px + tWidth / 2 > width) {
            index_px = index_px - tWidth / 2 - padding * 2
        }
        val startX = index_px - padding * 2
        drawNowPoint.invoke(duration, index + 1)
        // 居中绘制文本
        canvas?.drawText(text, startX, h - padding * 2, currentTextPaint)
        // Returned as left and right x so that drawDayLabels can keep date labels from overlapping
        // it.
        return startX - tWidth / 2f to startX + tWidth / 2f
    }

    /**
     * Time mode: builds labelCount clock labels spaced width / (labelCount - 1) apart and ending
     * at lastCalendar. It draws every even index, plus the last index when that one is even or is
     * now. With duration 120 and interval 10 there are 13 labels 10 minutes apart with 12 gaps,
     * and indices 0, 2, ..., 12 are drawn.
     */
    private fun drawTimeLabels(canvas: Canvas?) {
        val h = height.toFloat() // 文字绘制高度（底部）

        // 2. 计算核心参数
        val labelCount = duration / interval + 1
        val wStep = width.toFloat() / (labelCount - 1)
        // Rebuilt on every draw, so its length always matches labelCount.
        labels = arrayOfNulls(labelCount)
        // 3. 生成并绘制时间标签
        // 当前时间
        val defaultCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            timeInMillis =
                (System.currentTimeMillis() +
                        (MapImageService.instance.timeOffset) * 1000)
        }

        // 当前时间戳（含时区偏移）
        val currentFixTime = currentFixTime
        // 当前标签的横坐标
        var offsetX = 0f
        labels.forEachIndexed { index, _ ->
            val calendar = defaultCal.apply {
                // Without lastCalendar, the end is the current time plus the service offset in
                // seconds plus two hours.
                time = lastCalendar?.time ?: Date().apply {
                    time = this.time + (MapImageService.instance.timeOffset) * 1000 + TimeUnit.HOURS.toMillis(2)
                }
                // Steps back interval minutes per remaining label: with 13 labels and interval 10,
                // index 0 lands 120 minutes before the end and the last index sits at the end
                // itself.
                add(Calendar.MINUTE, -interval * (labelCount - 1 - index))
            }

            // Once any label falls within the window, hasIsNow stays true; only drawByType clears
            // it.
            labels[index] = if (abs(calendar.time.time - currentFixTime) < TimeUnit.MINUTES.toMillis(nowThresholdMinutes)) {
                // 4 分钟内处理为 当前
                hasIsNow = true
                ResourceUtil.getString(R.string.now_tip)
            } else {
                timeFormat.format(calendar.time)
            }

            // Odd positions are skipped to leave room for text. The last position is considered
            // too, but the check below drops it when it is odd and not now.
            if (index % 2 == 0 || index == labelCount - 1) {
                // 4. 绘制时间标签
                val isCurrentTime =
                    labels[index].equals(ResourceUtil.getString(R.string.now_tip))

                if (isCurrentTime) {
                    currentIndex = index
                }
                // With duration 90 and interval 10 the last index is 9, which is drawn only if it
                // is the now label.
                if (index == labelCount - 1 && !isCurrentTime && index % 2 != 0) {
                    return@forEachIndexed
                }
                val paint = if (isCurrentTime) currentTextPaint else textPaint
                val text = labels[index] ?: ""
                // 获取文字宽度，精确居中
                paint.getTextBounds(text, 0, text.length, textBounds)

                // 特殊处理首尾对齐
                val startX: Float = when (index) {
                    // The first label's center moves right by half its width so it starts at the
                    // left edge; the last label moves left by half its width plus 2 * padding so
                    // it ends inside the view.
                    0 -> textBounds.width() / 2f + offsetX
                    labelCount - 1 -> offsetX - textBounds.width() / 2 - padding * 2
                    else -> offsetX
                }
                canvas?.drawText(text, startX, h - padding * 2, paint)
            }
            // Advances for every label, drawn or skipped, which keeps positions on the even grid.
            offsetX += wStep
        }
    }

    /**
     * Places the now text the same way drawHourLabel places an hour label, except that the right
     * clamp pins the center at width minus half the text width minus 2 * padding.
     */
    private fun drawNowLabel(canvas: Canvas?, h: Float, index: Int): Pair<Float, Float> {
        // 计算X量坐标
        val index_px = ((index.toFloat() / duration) * measuredWidth).toFloat()
        // 绘制文本
        val text =
            context.getString(R.string.now_tip)
        var startX = index_px
        currentTextPaint.getTextBounds(text, 0, text.length, textBounds)
        val tWidth = textBounds.width()
        if (index_px - tWidth / 2 < 0) {
            startX = tWidth / 2f + 2 * padding
        } else if (index_px + tWidth / 2 > width) {
            startX = width - tWidth / 2 - 2 * padding
        }
        // Applied after clamping in every case, so a left-clamped label ends up centered at
        // exactly half its width.
        startX -= 2 * padding
        drawNowPoint.invoke(duration, index + 1)
        canvas?.drawText(text, startX, h - 2 * padding, currentTextPaint)
        return startX - tWidth / 2f to startX + tWidth / 2f
    }

    /**
     * Forecast day mode: walks i from 0 to duration, advancing the calendar one hour before each
     * check, and writes a date label at each day boundary at stepWidth per hour. The first date
     * may share the row with a now label on the left, and the date numbered dayInterval with one
     * on the right.
     */
    private fun drawForecastLabels(
        calendar: Calendar, h: Float, canvas: Canvas?, dayInterval: Int
    ) {
        var i = 0
        var drawnDateCount = 0
        // The loop exits through the break at i == duration; a negative duration skips it
        // entirely.
        while (duration >= 0) {
            calendar.add(Calendar.HOUR, 1)

            // Kotlin's % keeps the sign, so this is true exactly when i is congruent to
            // firstDayHourCount mod 24: a start hour of 18 gives 6, with dates at i = 6, 30 and
            // 54.
            if ((i - firstDayHourCount) % 24 == 0) {
                val dateText = dateFormat.format(calendar.time.time).let {
                    when (AppUtils.isEnglish(context)) {
                        // English dates get an ordinal suffix from the day of month, so 3 becomes
                        // 3rd.
                        true -> "${it}${ordinalSuffix(calendar.get(Calendar.DAY_OF_MONTH))}"
                        else -> it
                    }
                }
                textPaint.getTextBounds(dateText, 0, dateText.length, textBounds)
                val startX = stepWidth * i.toFloat()
                var index_px = startX
                val tWidth = textBounds.width()
                // Clamped like the hour labels but without the extra 2 * padding; the draw calls
                // then add 2 * padding to the right.
                if (index_px - tWidth / 2 < 0) {
                    index_px = tWidth / 2f
                } else if (index_px + tWidth / 2 > width) {
                    index_px -= tWidth / 2
                }

                // 添加一小时或者间隔24小时，绘制当前的时间
                if (needDrawNowInStart && drawnDateCount == 0) {
                    drawNowLabelAtStart(canvas, index_px, dateText, tWidth, h)
                } else if (needDrawNowInEnd && drawnDateCount == dayInterval) {
                    drawNowLabelAtEnd(canvas, index_px, dateText, tWidth, h)
                } else {
                    canvas?.drawText(dateText, index_px + 2 * padding, h - 2 * padding, textPaint)
                }
                drawnDateCount++
            }
            if (i == duration) {
                break
            }
            i++
        }
    }

    /**
     * Overview day mode: the first pass finds the hour matching the current time or
     * middleCalendar, draws the now or hour label there and records its extent. The second pass
     * draws at most two date labels, the first and the one in the last day block, and skips any
     * that touches that extent.
     */
    private fun drawDayLabels(
        calendar: Calendar, h: Float, canvas: Canvas?
    ) {
        // 是否已经绘制当前时间
        var nowTipIsPainted = false

        // 是否已经绘制当前按钮时间
        var hourTipIsPainted = false
        // Current time plus the service offset in seconds, read in GMT+00:00 for its day and hour
        // fields.
        val currentLocalCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            this.timeInMillis = System.currentTimeMillis() + (MapImageService.instance.timeOffset) * 1000
        }
        // Cloned before the first pass moves calendar, so the date pass restarts at the span's
        // start.
        val currentCalendar = calendar.clone() as Calendar
        // 当前天(周期内)
        val currentDay = currentLocalCalendar.get(Calendar.DAY_OF_YEAR)
        val currentHour = currentLocalCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMiddleDay = middleCalendar?.get(Calendar.DAY_OF_YEAR).toIntOrZero()
        val currentMiddleHour = middleCalendar?.get(Calendar.HOUR_OF_DAY).toIntOrZero()
        // True when the selected middle hour equals the current hour; only then is the now text
        // used instead of an hour label.
        val exitSameDate = currentMiddleDay == currentDay &&
                currentMiddleHour == currentHour

        var originNowXIndex: Pair<Float, Float>? = null
        var i: Int
        if (duration >= 0) {
            i = 0
            while (true) {
                val day = calendar.get(Calendar.DAY_OF_YEAR)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)

                // 判断添加当前时间
                if (currentDay == day) {
                    // Set at the first hour of the current day in the span that still leaves room
                    // to reach the current hour; the label itself waits for the exact hour below.
                    if (currentHour >= hour && duration - i >= currentHour - hour && exitSameDate && nowTipIsPainted.not()) {
                        nowTipIsPainted = true
                    }
                }

                // 判断是否绘制当前按钮
                if (nowTipIsPainted.not() && currentMiddleDay == day) {
                    if (currentMiddleHour >= hour && duration - i >= currentMiddleHour - hour) {
                        hourTipIsPainted = true
                    }
                }
                // At most one of these fires at the matching hour, and its left and right x are
                // kept for the overlap test.
                if (nowTipIsPainted && hour == currentHour && day == currentDay) {
                    originNowXIndex = drawNowLabel(canvas, h, i)
                } else if (hourTipIsPainted && hour == currentMiddleHour && day == currentMiddleDay) {
                    originNowXIndex = drawHourLabel(canvas, h, i, currentMiddleHour)
                }
                calendar.add(Calendar.HOUR, 1)
                if (i == duration) {
                    break
                }
                i++
            }
        }
        var hasdrawNowTip = false
        var hasdrawDate = false

        // 绘制日期
        if (duration >= 0) {
            i = 0
            var startX: Float
            var index_px: Float
            var tWidth: Int
            while (true) {
                // Here the calendar advances after the check, so at i = firstDayHourCount it sits
                // exactly on midnight, for example a start of 18:00 plus 6 hours.
                if ((i - firstDayHourCount) % 24 == 0) {
                    val dateText = dateFormat.format(currentCalendar.time.time).let {
                        when (AppUtils.isEnglish(context)) {
                            true -> "${it}${ordinalSuffix(currentCalendar.get(Calendar.DAY_OF_MONTH))}"
                            else -> it
                        }
                    }
                    textPaint.getTextBounds(dateText, 0, dateText.length, textBounds)
                    startX = stepWidth * i.toFloat()
                    index_px = startX
                    tWidth = textBounds.width()

                    if (index_px - tWidth / 2 < 0) {
                        index_px = tWidth / 2f
                    } else if (index_px + tWidth / 2 > width) {
                        index_px -= tWidth / 2
                    }
                    // True when neither edge of the date text lies inside the recorded label
                    // extent; with no such label, every date counts as clear.
                    val invalidX = if (originNowXIndex != null) {
                        (originNowXIndex.first > index_px - tWidth / 2 || index_px - tWidth / 2 > originNowXIndex.second) &&
                                (originNowXIndex.first > index_px + tWidth / 2 || index_px + tWidth / 2 > originNowXIndex.second)
                    } else {
                        true
                    }
                    // The first boundary sets hasdrawDate whether or not it was drawn.
                    if (hasdrawDate.not()) {
                        if (originNowXIndex != null && invalidX.not()) {
                            // 与当前时间文字重叠时不绘制
                        } else {
                            canvas?.drawText(dateText, index_px + 2 * padding, h - 2 * padding, textPaint)
                        }
                        hasdrawDate = true
                    } else if (hasdrawNowTip.not()) {
                        val hasDraw =
                            (i - firstDayHourCount) / 24 == (duration - 1 - firstDayHourCount) / 24
                        if (hasDraw) {
                            if (originNowXIndex != null && invalidX.not()) {
                                // 与当前时间文字重叠时不绘制
                            } else {
                                canvas?.drawText(dateText, index_px + 2 * padding, h - 2 * padding, textPaint)
                            }
                            hasdrawNowTip = true
                        }
                    }
                }
                currentCalendar.add(Calendar.HOUR, 1)
                if (i == duration) {
                    break
                }
                i++
            }
        }
    }

    /**
     * Days 11, 12 and 13 take th even though they end in 1 to 3; 21 gives st, 22 gives nd and 23
     * gives rd.
     */
    private fun ordinalSuffix(day: Int): String =
        if (day % 100 in 11..13) "th" else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }

    /**
     * Pins the now text flush right, with its center half its width plus 2 * padding from the
     * edge. If the date's shifted center passes measuredWidth minus the now width minus half the
     * date width, the date is pulled back to that point minus a further 4 * padding.
     */
    private fun drawNowLabelAtEnd(
        canvas: Canvas?, index_px: Float, text: String, tWidth: Int, h: Float
    ) {
        // 在右侧绘制当前时间文字
        val nowText = context.getString(R.string.now_tip)
        val nowTextWidth = currentTextPaint.measureText(nowText)

        currentTextPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas?.drawText(
            nowText, measuredWidth - nowTextWidth / 2 - 2 * padding, h - 2 * padding, currentTextPaint
        )
        val startX = if (index_px + 2 * padding > measuredWidth - nowTextWidth - tWidth / 2) {
            measuredWidth - nowTextWidth - tWidth / 2 - padding * 4
        } else {
            index_px + 2 * padding
        }
        canvas?.drawText(text, startX, h - 2 * padding, textPaint)
    }

    /**
     * Pins the now text at the left edge, centered at half its width, and pushes the date right so
     * its left edge sits 2 * padding past the now text whenever it would otherwise start inside
     * it.
     */
    private fun drawNowLabelAtStart(
        canvas: Canvas?, index_px: Float, text: String, tWidth: Int, h: Float
    ) {
        // 在左侧绘制当前时间文字
        val nowText = context.getString(R.string.now_tip)
        val nowTextWidth = currentTextPaint.measureText(nowText)

        currentTextPaint.getTextBounds(text, 0, text.length, textBounds)
        val nowStartX = nowTextWidth / 2
        canvas?.drawText(nowText, nowStartX, h - 2 * padding, currentTextPaint)
        val startX =
            if (index_px - tWidth / 2 < nowTextWidth) {
                nowTextWidth + tWidth / 2 + 2 * padding
            } else {
                index_px + 2 * padding
            }
        canvas?.drawText(text, startX, h - 2 * padding, textPaint)
    }

    // 按天绘制日期标签
    private fun drawDayMode(canvas: Canvas?) {
        // The layer type picks where a now label goes: at the start, at the end, or at the current
        // hour, and the last choice switches drawing to drawDayLabels.
        needDrawNowInStart = LayerTileHelper.isSimpleLayer(mapLayerType)
        needDrawNowInEnd = LayerTileHelper.isAnimatedLayer(mapLayerType)
        needDrawNowInCenter = LayerTileHelper.isOverviewLayer(mapLayerType)
        val h = height.toFloat() // 文字绘制高度（底部）

        // firstCalendar is set to this new instance and then moved back duration hours, so it
        // marks the span's start while lastCalendar marks its end.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            firstCalendar = this
            time = lastCalendar?.time ?: Date()
        }

        firstCalendar?.add(Calendar.HOUR_OF_DAY, -duration)
        val labelCount = duration
        // 每个小时的一个间隔
        stepWidth = (width / labelCount.coerceAtLeast(1).toFloat())
        // Hours to the next midnight: a start hour of 18 gives 6, and a start hour of 0 gives 24,
        // which still puts a boundary at i = 0.
        firstDayHourCount = 24 - (firstCalendar?.get(Calendar.HOUR_OF_DAY)).toIntOrZero()
        val labelCalendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
                // A separate copy, so the label loops can advance it without moving firstCalendar.
                time = firstCalendar?.time ?: Date()
            }
        // Index of the last full-day boundary: duration 72 with firstDayHourCount 6 gives 66 / 24
        // = 2, matching the third date label (drawnDateCount 2) at i = 54.
        val dayInterval = (duration - firstDayHourCount) / 24
        // 整数天数
        // 绘制现在按钮
        if (duration - firstDayHourCount < 0 && needDrawNowInEnd) {
            // 在右侧绘制当前时间文字
            val nowText = context.getString(R.string.now_tip)
            // When duration is below firstDayHourCount, the span ends before the next midnight, so
            // the now text is drawn here at the right edge directly.
            val nowTextWidth = currentTextPaint.measureText(nowText)

            canvas?.drawText(
                nowText, measuredWidth - nowTextWidth / 2 - 2 * padding, h - 2 * padding, currentTextPaint
            )
        }
        if (needDrawNowInCenter) {
            drawDayLabels(labelCalendar, h, canvas)
            // 绘制当前时间
        } else {
            drawForecastLabels(labelCalendar, h, canvas, dayInterval)
        }
    }

    private fun drawByType(canvas: Canvas?) {
        // Per-draw results are cleared first so that they reflect only this draw; types other than
        // 0, 1 and 2 draw nothing.
        hasIsNow = false
        currentIndex = -1
        when (type) {
            0,
            1 -> {
                drawTimeLabels(canvas)
            }

            2 -> {
                drawDayMode(canvas)
            }
        }
    }

    /**
     * Each day-mode draw recomputes these from mapLayerType before using them.
     */
    var needDrawNowInStart = false
    var needDrawNowInEnd = false
    // 是否需要绘制当前
    var needDrawNowInCenter = false
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawByType(canvas)
    }

}
