/*
 * Draws a horizontal timeline with tick marks, time or day labels, forecast hints and a selection
 * pointer, and converts between pixel x and Calendar times in both directions. init picks one of
 * three modes from the map zoom level. onDraw dispatches to drawShortTimeline, drawRecentTimeline
 * or drawDayTimeline, and each draw rebuilds positions/timeLabels or boundaries/calendars.
 * timeToX, xToCalendar and indexAt read those arrays, so they only give meaningful results after
 * at least one draw. Touches turn x into a Calendar, move the pointer, notify OnEventListener and
 * trigger a redraw, which in turn reports the pointer through onPointer.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.AppInitializer
import app.range.MathUtils2
import app.resource.ResourceHelper
import analytics.TimelineTrack
import map.zoom.LayerCapabilities
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.extension.Density
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import com.alnenor.util.ResourceUtils
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import map.layer.LayerTileHelper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MapProgress : View {

    //需要绘制时间
    var drawTime = true

    /**
     * When true, a gradient background and a "now" label are drawn: in day and recent mode for
     * simple layers, and in recent mode also from middleTime.
     */
    var drawForecast = false

    /**
     * Set only by init to one of the companion constants; every conversion and draw branches on
     * it.
     */
    private var mode = MODE_SHORT
    /**
     * In short and recent mode this is the number of minutes between ticks; in day mode it is the
     * number of days between labels, because drawDayTimeline adds it with Calendar.DATE.
     */
    private var interval = 0
    /**
     * Length of the visible range counted back from lastCalendar: minutes in short and recent
     * mode, hours in day mode. For example, recent mode with span 180 and interval 30 gives 180 /
     * 30 + 1 = 7 ticks.
     */
    private var span = 0
    //预报时间长度
    private var forecastSpan = 0
    /**
     * Selected time the pointer is drawn at; the draw methods fill it with now or lastCalendar
     * when it is null, and touches overwrite it.
     */
    var calendar: Calendar? = null
    /**
     * Passed to the layer capability checks and the tracking calls to select per-city behaviour.
     */
    private var cityId: Int = 0
    /**
     * Together with lastTime, this sets the forecast fraction in recent mode as (lastTime -
     * middleTime) / span / 60, measured from the right edge. For example, a difference of 7200
     * with span 180 gives 0.667 of the width.
     */
    var middleTime: Long = 0
    var lastTime: Long = 0
    /**
     * Stored by setForecastDuration; the clamping in xToCalendar reads forecastSpan, not this
     * field.
     */
    private var forecastDuration = 0

    private var initialized = false
    private var lineColor = 0
    private var tickHeight = 0
    private var pointerHeight = 0
    private var pointerWidth = 0
    private var lineWidth = 0
    /**
     * Full "yyyy-MM-dd HH:mm:ss" GMT strings, one per tick, parallel to positions; timeToX and
     * xToCalendar parse them back.
     */
    private var timeLabels: Array<String?> = arrayOfNulls<String>(5)
    /**
     * Pixel x of each tick in short and recent mode, in ascending order; indexAt and countSteps
     * search it.
     */
    private var positions: FloatArray = FloatArray(5)
    /**
     * Midnight of each labelled day in day mode, parallel to boundaries.
     */
    private var calendars: Array<Calendar?> = arrayOfNulls(3)
    /**
     * Right-edge x of each day segment in day mode; the last entry is the view width.
     */
    private var boundaries = FloatArray(4)
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is true, reportTrackEvent
     * does nothing.
     */
    private var touching = false
    private var touchIndex = 0
    private var density = 0f
    /**
     * Chooses between a day number with the "日" suffix and a month/day label in day mode. It stays
     * true when the language lookup throws.
     */
    private var chineseLocale = true
    /**
     * Time at the right edge of the timeline; every tick time is counted back from it.
     */
    private var lastCalendar: Calendar? = null
    /**
     * lastCalendar minus span, recomputed on every draw; this is the time at the left edge.
     */
    private var startCalendar: Calendar? = null
    private var touchEnable = true
    private var drawPointer = true
    /**
     * Pixels per hour in day mode, written by drawDayTimeline and read by xToCalendar and
     * onTouchEvent.
     */
    private var stepWidth = 0f
    /**
     * X for the next drawPointer call. A value below 1 means the x is derived from the calendar,
     * and drawPointer resets it to -1, so an x set by a touch is used for one draw only.
     */
    private var pointerX = 0f
    /**
     * Time sent with onPointer. It stays at the last assigned value when the pointer x came from a
     * touch.
     */
    private var pointerCalendar: Calendar? = null
    private val textBounds = Rect()
    private var listener: OnEventListener? = null
    /**
     * X at ACTION_DOWN; any later move at a different x counts as a drag.
     */
    private var downX = -1f
    private var dragged: Boolean = false
    var trackEventName = "time_line"
    var trackEventNameDrag = "time_line"

    /**
     * Colours are resolved once from the context at construction.
     */
    private val pointerColor: Int = ResourceUtils.getColor(context, R.color.caiyun_green_skin_pointer)
    private val forecastColor: Int = ContextCompat.getColor(context, R.color.map_progress_time_forecast)
    private val historyColor: Int = ContextCompat.getColor(context, R.color.map_progress_time_history)

    /**
     * init runs from every constructor.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        init(context)
    }

    /**
     * Maps a time to pixel x. In short and recent mode it finds the first tick label not earlier
     * than the time and steps back by the minutes between them. In day mode it finds the day
     * segment by day of month and adds hours times stepWidth. A null calendar means now, and a
     * time with no match returns minX.
     */
    fun timeToX(calendar: Calendar?, minX: Float, stepWidth: Float): Float {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        val time = sdf.format(calendar?.time ?: Date())
        try {
            when (mode) {
                MODE_SHORT, MODE_RECENT -> {
                    val c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
                    // Round-trips the time through the GMT formatter so it is compared at
                    // whole-second precision, just like the parsed labels.
                    c1.time = sdf.parse(time)
                    //计算在哪个标注时间片段, 就要知道起始时间
                    val len = timeLabels.size

                    for (i in 0 until len) {
                        val c2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
                        c2.time = sdf.parse(timeLabels[i])

                        // Skips labels earlier than the time. A time in hour 0 also never matches
                        // a label at hour 22 or later.
                        if (c1.after(c2) || (c1[Calendar.HOUR_OF_DAY] == 0 && c2[Calendar.HOUR_OF_DAY] >= 22)) continue

                        // Example: stepWidth 100, interval 30, matching label at index 1 is 12:30
                        // and the time is 12:10. The offset is 20 * 100 / 30 = 66.7, so x = 100 -
                        // 66.7 = 33.3.
                        var x = i * stepWidth - getOffsetMinutes(
                            c1,
                            c2,
                            stepWidth,
                            interval.toLong()
                        )

                        // Short-mode ticks sit at the centre of each cell (unitWidth / 2 from the
                        // cell edge), while recent-mode ticks sit on the cell edges.
                        if (mode != MODE_RECENT) {
                            x += stepWidth / 2
                        }

                        return if (x < minX) minX else x
                    }
                }
                MODE_DAY -> {
                    val len = calendars.size
                    for (i in 0 until len) {
                        val c = calendars[i] ?: continue
                        // Segments are matched by day of month only, against the midnight
                        // calendars built in drawDayTimeline.
                        if (calendar?.get(Calendar.DAY_OF_MONTH).intOrZero() == c.get(Calendar.DAY_OF_MONTH)) {

                            // The first segment starts at startCalendar's hour, not at midnight.
                            // For example, a start at 13:00, a time of 16:00 on the same day and
                            // stepWidth 10 give 30, plus a half step gives 35.
                            val x = if (i == 0) {
                                val startHour = calendar?.get(Calendar.HOUR_OF_DAY).intOrZero()
                                val currentHour =
                                    startCalendar?.get(Calendar.HOUR_OF_DAY).intOrZero()
                                (startHour - currentHour) * stepWidth
                            } else {
                                boundaries[i - 1] + (calendar?.get(Calendar.HOUR_OF_DAY)
                                    .intOrZero() * stepWidth)
                            }

                            return x + stepWidth / 2f
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when no label or day matches or parsing throws; the pointer then falls back to
        // the left limit.
        return minX

    }

    /**
     * Inverse of timeToX. In short and recent mode it counts minutes back from the tick at or
     * after x; in day mode it counts hours from the segment start. Both results are clamped to the
     * forecast range when forecastSpan is set. It returns the current GMT time when a label is
     * empty or parsing fails first.
     */
    fun xToCalendar(x: Float): Calendar {
        val c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        var i = indexAt(x)
        when (mode) {
            MODE_SHORT, MODE_RECENT -> {

                //把每一个时间点的距离，按照间隔切分
                val unitCount = span / interval + 1
                val unitWidth = (width / unitCount).toFloat()
                // Recent mode spreads ticks over the full width, count - 1 gaps, while short mode
                // uses width / count cells.
                val partWidth = if (mode == MODE_RECENT) width * 1f / (unitCount - 1) else unitWidth
                // Beyond the last tick: start from the second-to-last tick and step a full part,
                // which lands on the last label. Before the first tick: steps is 0, which gives
                // the first label.
                val steps = if (x > positions[positions.size - 1]) {
                    i = positions.size - 1
                    countSteps(positions[i], positions, i, partWidth, 30L)
                } else if (x < positions[0]) {
                    i = 1
                    countSteps(positions[0], positions, i, partWidth, 30L)
                } else {
                    // indexAt returns the 1-based index of the tick at or after x, so steps is
                    // zero or negative and counts back from that tick. For example, ticks at 0 and
                    // 100 labelled 12:00 and 12:30 with x = 50 give -50 / (100 / 30) = -15, which
                    // is 12:15.
                    countSteps(x, positions, i, partWidth, 30L)
                }
                try {
                    if (!TextUtils.isEmpty(timeLabels[i - 1])) {
                        c1.time = sdf.parse(timeLabels[i - 1])
                        c1.add(Calendar.MINUTE, steps)

                        // Limits the result to span - forecastSpan minutes before lastCalendar.
                        // For example, span 180 and forecastSpan 120 cap it at 60 minutes before
                        // the right-edge time.
                        if (forecastSpan <= span && forecastSpan != 0) {
                            if (lastCalendar != null) {
                                val maxX = lastCalendar!!.getTimeInMillis() - TimeUnit.MINUTES.toMillis(
                                    (span - forecastSpan).toLong()
                                )
                                if (c1.getTimeInMillis() > maxX) {
                                    c1.setTimeInMillis(maxX)
                                }
                            }
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            MODE_DAY -> try {
                val hours: Float
                // Segment 0 starts at startCalendar's hour, so hours are counted from there and
                // the forecast clamp below is not applied.
                if (i == 0) {
                    hours = x / stepWidth
                    c1.time = startCalendar?.time ?: Date()
                    c1.add(Calendar.HOUR_OF_DAY, hours.toInt())
                    return c1
                } else {
                    // Later segments begin at midnight (calendars[i]), so the offset is measured
                    // from the previous boundary. Hours are truncated toward zero.
                    val offset = x - boundaries[i - 1]
                    hours = offset / stepWidth
                }

                c1.time = calendars[i]?.time ?: Date()
                c1.add(Calendar.HOUR_OF_DAY, hours.toInt())

                if (forecastSpan != 0) {
                    //超出预报时长时，限制为起始时间加预报时长
                    if (TimeUnit.MILLISECONDS.toHours(c1.time.time - startCalendar?.time?.time.longOrZero()) > forecastSpan) {
                        c1.time = Date(
                            TimeUnit.HOURS.toMillis(forecastSpan.toLong()) + startCalendar?.time?.time.longOrZero()
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure leaves c1 as far as it was built, at worst the current time.
                e.fillInStackTrace()
            }
        }

        return c1
    }

    //绘制渐变的背景阴影
    fun drawGradientBackground(fraction: Float, canvas: Canvas) {

        val paint = Paint()

        paint.style = Paint.Style.FILL

        // The fraction is measured from the right edge: 1 fills the whole width and 0.25 fills the
        // rightmost quarter. The gradient runs top to bottom over the full height.
        val left = (measuredWidth * (1 - fraction)).toInt()
        val rect = Rect(left, 0, width, height)
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            intArrayOf(
                context.getColor(R.color.map_progress_bac_top),
                context.getColor(R.color.map_progress_bac_bot)
            ),
            null,
            Shader.TileMode.CLAMP
        )

        paint.shader = shader
        canvas.drawRect(rect, paint)
    }

    /**
     * Lays out day segments from startCalendar to the right edge, draws midnight ticks and day
     * labels, adds forecast hints and then the pointer. It fills boundaries, calendars, stepWidth
     * and startCalendar for the conversion methods.
     */
    fun drawDayTimeline(height: Float, paint: Paint, canvas: Canvas) {

        //获取横座标的个数
        val labelCount: Int
        // Number of day labels from span and the right-edge hour. For example, span 48 gives 3 and
        // span 72 gives 4. Span 60 with a last hour of 5 gives 60 - 48 - 6 = 6 > 0, so 4.
        labelCount = when {
            span == 24 * 3 -> 4
            span > 24 * 2 -> if (span - 24 * 2 - (lastCalendar?.get(Calendar.HOUR_OF_DAY)
                    .intOrZero() + 1) > 0
            ) 4 else 3
            span in 24 until 24 * 2 -> if (span - 24 - (lastCalendar?.get(Calendar.HOUR_OF_DAY)
                    .intOrZero() + 1) > 0
            ) 3 else 2
            span == 24 * 2 -> 3
            else -> if (span - (lastCalendar?.get(Calendar.HOUR_OF_DAY)
                    .intOrZero() + 1) > 0
            ) 2 else 1
        }

        if (drawForecast && LayerTileHelper.isSimpleLayer(cityId)) {
            drawGradientBackground(1f, canvas)
            drawNowLabel(1f, canvas)
        }

        startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        startCalendar?.time = lastCalendar?.time ?: Date()
        startCalendar?.add(Calendar.HOUR_OF_DAY, -span)

        // Both arrays are replaced on every draw, so their sizes always match labelCount for the
        // conversions that follow.
        boundaries = FloatArray(labelCount)
        calendars = arrayOfNulls(labelCount)

        // One step per hour plus one, so each hour's point sits at the step centre. For example,
        // width 490 and span 48 give 10 px per hour.
        stepWidth = width / (this.span + 1f)
        val font = FontUtil.getDINProRegular(AppInitializer.getContext())
        val tempCalendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))

        //获取当前屏幕的像素密度
        paint.textSize = PixelUtils.dpToPx(
            context,
            10.56f
        )
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.typeface = font
        val tp = Paint()
        tp.strokeWidth = lineWidth.toFloat()
        tp.color = lineColor
        // Walks from the oldest day (i = 1) to the day of lastCalendar (i = labelCount), setting
        // each calendar to that day's midnight.
        for (i in 1..labelCount) {
            //获取日历
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            calendar.time = lastCalendar?.time ?: Date()
            calendar.add(Calendar.DATE, interval * (i - labelCount))
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            val stamp: String =
                if (chineseLocale) calendar[Calendar.DAY_OF_MONTH].toString() + "日" else (calendar[Calendar.MONTH] + 1).toString() + "/" + calendar[Calendar.DAY_OF_MONTH]

            //计算该时间间对应的X轴
            var startX: Float
            // The first segment ends at the first midnight after the start. For example, a start
            // hour of 18 gives an offset of 6 hours, which is 60 px at 10 px per hour. The label
            // is left-aligned at 0 when fewer than 4 hours fit or the text is wider than the
            // space.
            if (i == 1) {
                val offset = 24 - startCalendar?.get(Calendar.HOUR_OF_DAY).intOrZero()
                boundaries[i - 1] = offset * stepWidth
                val lineX = boundaries[i - 1] +
                        stepWidth / 2f
                canvas.drawLine(lineX, 0f, lineX, tickHeight.toFloat(), tp)
                if (offset < 4) {
                    paint.textAlign = Paint.Align.LEFT
                    startX = 0f
                } else {
                    startX = boundaries[i - 1] / 2
                    paint.textAlign = Paint.Align.CENTER
                    paint.getTextBounds(stamp, 0, stamp.length, textBounds)
                    if (startX < textBounds.width() / 2f) {
                        paint.textAlign = Paint.Align.LEFT
                        startX = 0f
                    }
                }
            } else if (i == labelCount) {
                boundaries[i - 1] = width.toFloat()
                if (lastCalendar?.get(Calendar.HOUR_OF_DAY).intOrZero() < 4) {
                    startX = boundaries[i - 1]
                    paint.textAlign = Paint.Align.RIGHT
                } else {
                    paint.textAlign = Paint.Align.CENTER
                    startX = (boundaries[i - 1] + boundaries[i - 2]) / 2
                }
            } else {
                // Middle segments are exactly 24 steps after the previous boundary, and each label
                // is centred between two boundaries.
                val offset = boundaries[i - 2] + stepWidth * 24
                canvas.drawLine(
                    offset + stepWidth / 2f,
                    0f,
                    offset + stepWidth / 2f,
                    tickHeight.toFloat(),
                    tp
                )

                boundaries[i - 1] = offset
                paint.textAlign = Paint.Align.CENTER
                startX = (boundaries[i - 1] + boundaries[i - 2]) / 2

            }
            calendars[i - 1] = calendar
            val startY = height / 2 + PixelUtils.scaleByDensityFactor(20f, density).toInt()

            // tempCalendar is now, so labels for today or later use the forecast colour and
            // earlier days use the history colour.
            if (calendar[Calendar.DAY_OF_MONTH] == tempCalendar[Calendar.DAY_OF_MONTH] || calendar.after(tempCalendar)) {
                paint.color = forecastColor
            } else {
                paint.color = historyColor
            }
            if (drawTime) {
                canvas.drawText(stamp, startX, startY.toFloat(), paint)
            }
        }
        // Forecast hints are anchored at the third boundary from the end: "48H" just left of it
        // and the tip just right of it for long forecasts, or only the tip just left of it
        // otherwise.
        if (LayerCapabilities.isForecastVisible(cityId) && drawTime) {
            //绘制48H
            val textPaint = TextPaint()
            textPaint.isAntiAlias = true
            textPaint.color = ResourceUtils.getColor(context, R.color.map_progress_forecast)
            textPaint.textSize = PixelUtils.dpToPx(context, 8.64f)
            val bounds = Rect()
            if (LayerCapabilities.isLongForecast(cityId)) {
                if (boundaries.size - 3 < 0) return
                val forecastTip = context.getString(R.string.forecast_image_tip)
                val content = "48H"
                textPaint.getTextBounds(content, 0, content.length, bounds)
                canvas.drawText(
                    content,
                    boundaries[boundaries.size - 3] - bounds.width() - lineWidth * 2,
                    bounds.height() * 1.5f,
                    textPaint
                )
                canvas.drawText(
                    forecastTip,
                    boundaries[boundaries.size - 3] + lineWidth,
                    bounds.height() * 1.5f,
                    textPaint
                )
            } else {
                if (boundaries.size - 3 < 0) return
                val forecastTip = context.getString(R.string.forecast_image_tip)
                textPaint.getTextBounds(forecastTip, 0, forecastTip.length, bounds)
                canvas.drawText(
                    forecastTip,
                    boundaries[boundaries.size - 3] - bounds.width() - lineWidth * 2,
                    bounds.height() * 1.5f,
                    textPaint
                )
            }
        }

        //绘制指针的位置
        if (calendar == null) {
            // With no selection, the pointer goes to the current time.
            calendar = tempCalendar
        }
        drawPointer(0f, calendar, stepWidth, tp, canvas)
    }

    /**
     * 让下方的VIEW可以处理触摸
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // rawX is a screen coordinate. Touches within 50 px of the screen's left edge are refused
        // so views beneath can handle them, but the listener still gets onRelease on up or cancel.
        if (ev.rawX <= 50) {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                listener?.onRelease()
            }
            return false
        } else {
            onTouchEvent(ev)
            return true
        }
    }

    /**
     * Ticks are centred in count equal cells. For example, width 700, span 180 and interval 30
     * give 7 ticks, unitWidth 100 and ticks at 50, 150, … 650. The last label equals lastCalendar.
     */
    fun drawShortTimeline(left: Float, height: Float, paint: Paint, canvas: Canvas) {
        //出现的时间点的个数
        val unitCount = span / interval
        val count = unitCount + 1
        positions = FloatArray(count)
        timeLabels = arrayOfNulls(count)

        val font = FontUtil.getDINProRegular(AppInitializer.getContext())
        val unitWidth = (width / count).toFloat()

        //设置画笔，准备开始画点
        val tp = Paint()
        tp.strokeWidth = lineWidth.toFloat()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        tp.color = lineColor

        //Draw first time tick
        val startX = unitWidth / 2
        canvas.drawLine(startX, 0f, startX, tickHeight.toFloat(), tp)
        positions[0] = startX

        //draw the caption of the Timeline
        paint.textSize = PixelUtils.dpToPx(context, 10.6f)
        paint.color = forecastColor
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.typeface = font
        startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        startCalendar?.time = lastCalendar?.time ?: Date()
        startCalendar?.add(Calendar.MINUTE, -this.span)

        //开始画各种各样的线
        for (i in 1..count) {
            // The loop runs count times for the labels, but only count - 1 more ticks are drawn
            // because tick 0 was drawn before it.
            if (i < count) {
                //Draw tick
                val tickX = i * unitWidth + startX
                canvas.drawLine(tickX, 0f, tickX, tickHeight.toFloat(), tp)
                positions[i] = tickX
            }

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            calendar.time = lastCalendar?.time ?: Date()
            // Tick i is interval * (count - i) minutes before lastCalendar, so i = count is
            // lastCalendar itself.
            calendar.add(Calendar.MINUTE, 0 - interval * (count - i))
            var stamp = sdf.format(calendar.time)
            // Characters 10 to 16 of "yyyy-MM-dd HH:mm:ss" are " HH:mm"; trimming leaves "HH:mm".
            stamp = stamp.substring(10, 16).trim { it <= ' ' }

            // The full timestamp is kept so timeToX and xToCalendar can parse it back.
            timeLabels[i - 1] = sdf.format(calendar.time)

            val bounds = Rect()
            paint.getTextBounds(stamp, 0, stamp.length, bounds)
            val widthSub = (unitWidth - bounds.width()) / 2f
            // Same as left + (i - 1) * unitWidth + widthSub, which centres the text in cell i - 1.
            val startXTemp = left + i * unitWidth - unitWidth + widthSub
            val startY = height / 2 + PixelUtils.scaleByDensityFactor(20f, density).toInt()
            if (drawTime) {
                canvas.drawText(stamp, startXTemp, startY.toFloat(), paint)
            }
        }
        if (calendar == null) {
            calendar = lastCalendar
        }
        drawPointer(left, calendar, unitWidth, tp, canvas)
    }

    /**
     * Places ticks on both edges (width / (count - 1) apart), labels every other tick, shades the
     * forecast part, marks "now" and the "2H" hint, and then draws the pointer. For example, width
     * 600 with 7 ticks puts ticks at 0, 100, … 600.
     */
    fun drawRecentTimeline(left: Float, height: Float, paint: Paint, canvas: Canvas) {
        //出现的时间点的个数
        val unitCount = span / interval
        val count = unitCount + 1
        positions = FloatArray(count)
        timeLabels = arrayOfNulls(count)

        //横坐标的顶点占比
        val forecastHeight =
            if (middleTime != 0L) ((lastTime - middleTime) * 1f / span / 60) else 1f

        if (drawForecast && middleTime != 0L) {
            drawGradientBackground(forecastHeight, canvas)
            drawNowLabel((lastTime - middleTime) * 1f / span / 60, canvas, true)
        }
        val unitWidth = width * 1f / (count - 1)

        val font = FontUtil.getDINProRegular(AppInitializer.getContext())
        var startX = 0f
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.textSize = PixelUtils.dpToPx(context, 10.56f)

        paint.typeface = font
        val tp = Paint()
        tp.strokeWidth = lineWidth.toFloat()
        tp.color = lineColor

        val startY = height - PixelUtils.dpToPx(context, 7f)

        if (drawForecast && LayerTileHelper.isSimpleLayer(cityId)) {
            drawGradientBackground(1f, canvas)
            drawNowLabel(1f, canvas)
        }

        for (i in 0 until count) {
            // Even-indexed ticks are drawn twice as tall and are the only ones labelled.
            val h = if (i % 2 == 0) tickHeight * 2 else tickHeight
            canvas.drawLine(startX, 0f, startX, h.toFloat(), tp)

            positions[i] = startX

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
            calendar.time = lastCalendar?.time ?: Date()
            // Tick i is interval * (count - 1 - i) minutes before lastCalendar, so the last tick
            // is lastCalendar.
            calendar.add(Calendar.MINUTE, -interval * (count - 1 - i))

            timeLabels[i] = sdf.format(calendar.time)
            var stamp = ""

            if(i % 2 == 0){
                stamp = sdf.format(calendar.time)
                stamp = stamp.substring(10, 16).trim { it <= ' ' }
                paint.getTextBounds(stamp, 0, stamp.length, textBounds)
                var startXTemp = 0f
                // The first label starts at its tick, the last ends just left of its tick so it
                // stays inside the view, and the rest are centred.
                startXTemp = if (i == 0) {
                    startX
                } else if (i == count - 1) {
                    startX - textBounds.width() - lineWidth * 2
                } else {
                    startX - textBounds.width() / 2f
                }
                if (i == 0) {
                    paint.color = historyColor
                } else {
                    paint.color = forecastColor
                }
                if (drawTime ) {
                    canvas.drawText(stamp, startXTemp, startY, paint)
                }
            }
            startX += unitWidth

        }
        // Drawn again after the ticks so the "now" text sits on top of them.
        if (drawForecast && middleTime != 0L) {
            drawNowLabel((lastTime - middleTime) * 1f / span / 60, canvas, true)
        }
        val forecastTip = context.getString(R.string.forecast_image_tip)
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = ResourceUtils.getColor(context, R.color.map_progress_forecast)
        textPaint.textSize = PixelUtils.dpToPx(context, 8.64f)
        val bounds = Rect()
        val content = "2H"
        textPaint.getTextBounds(content, 0, content.length, bounds)
        // Anchored at the third tick from the end, which is 60 minutes before the right edge when
        // there are 7 ticks 30 minutes apart. This needs at least 3 ticks.
        if (drawTime) {
            canvas.drawText(
                content,
                positions[positions.size - 3] - bounds.width() - lineWidth * 2,
                bounds.height() * 1.5f,
                textPaint
            )
            canvas.drawText(
                forecastTip,
                positions[positions.size - 3] + lineWidth,
                bounds.height() * 1.5f,
                textPaint
            )
        }
        if (calendar == null) {
            calendar = lastCalendar
        }
        drawPointer(left, calendar, unitWidth, tp, canvas)
    }

    /**
     * 绘制现在时间
     */
    fun drawNowLabel(value: Float, canvas: Canvas, ifRight: Boolean = false) {
        // Draws the "now" text at width * (1 - value): centred on that x when ifRight is true, or
        // starting there otherwise. Its baseline is 31 dp from the top.
        val textSize: Float
        val x = width * (1 - value)
        val timeText: String = ResourceHelper.getString(R.string.now_tip)
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = ResourceUtils.getColor(context, R.color.textAA)
        textSize = Density.dipToPxInt(11, this.context).toFloat()
        textPaint.textSize = textSize
        textPaint.getTextBounds(timeText, 0, timeText.length, textBounds)
        if (ifRight) {
            canvas.drawText(
                timeText,
                x - (textBounds.width() / 2).toFloat(),
                Density.dipToPxInt(20, this.context)
                    .toFloat() + Density.dipToPxInt(11, this.context).toFloat(),
                textPaint
            )
        } else {
            canvas.drawText(
                timeText,
                x,
                Density.dipToPxInt(20, this.context)
                    .toFloat() + Density.dipToPxInt(11, this.context).toFloat(),
                textPaint
            )
        }
    }

    /**
     * Draws the pointer line and reports it through onPointer. An x set by a touch is used as is;
     * otherwise it comes from timeToX. Off-view values are pulled back inside: at or past the
     * width they go to the last time minus 1 dp, and below 0 they go to the start time, at least 1
     * dp.
     */
    fun drawPointer(
        left: Float,
        calendar: Calendar?,
        unitWidth: Float,
        paint: Paint,
        canvas: Canvas
    ) {
        if (!drawPointer) return

        paint.strokeWidth = pointerWidth.toFloat()

        if (pointerX < 1) {
            pointerX = timeToX(calendar, left, unitWidth)
            pointerCalendar = calendar
        }

        if (pointerX >= width) {
            pointerX = timeToX(lastCalendar, left, unitWidth) - Density.dipToPxInt(1, this.context)
            pointerCalendar = lastCalendar
        } else if (pointerX < 0) {
            pointerX =
                MathUtils2.max(
                    timeToX(startCalendar, left, unitWidth),
                    Density.dipToPxInt(1, this.context).toFloat()
                ).toFloat()
            pointerCalendar = startCalendar
        } else if (pointerX == 0f) {
            pointerX = Density.dipToPxInt(1, this.context).toFloat()
        }
        paint.color = pointerColor
        canvas.drawLine(pointerX, 0f, pointerX, pointerHeight.toFloat(), paint)
        listener?.onPointer(pointerCalendar, pointerX)
        // Resets so the next draw derives x from the calendar again unless a touch sets it first.
        pointerX = -1f
    }

    /**
     * Whole minutes from start to end times pixels per minute, or 0 when the width is zero or
     * start is after end. For example, 20 minutes with unitWidth 100 and span 30 give 66.7.
     */
    fun getOffsetMinutes(start: Calendar, end: Calendar, unitWidth: Float, span: Long): Float {
        if (unitWidth == 0f) {
            return 0f
        }
        if (start.after(end)) {
            return 0f
        }
        val duration = end.getTimeInMillis() - start.getTimeInMillis()
        val offsetMinutes = duration / 1000 / 60
        return offsetMinutes * (unitWidth / span)

    }

    /**
     * Same as getOffsetMinutes but in whole hours, truncated.
     */
    fun getOffsetHours(start: Calendar, end: Calendar, unitWidth: Float, span: Long): Float {
        if (unitWidth == 0f) {
            return 0f
        }
        if (start.after(end)) {
            return 0f
        }
        val duration = end.getTimeInMillis() - start.getTimeInMillis()
        val offsetHours = duration / 1000 / 60 / 60
        return offsetHours * (unitWidth / span)
    }

    //根据x坐标关联此位置的序号
    fun indexAt(x: Float): Int {
        when (mode) {
            // Returns the 1-based index of the first tick at or right of x.
            MODE_SHORT, MODE_RECENT -> for (i in positions.indices) if (x <= positions[i]) return i + 1
            // Returns the 0-based segment whose right boundary is at or beyond x; an unset zero
            // boundary also ends the search.
            MODE_DAY -> for (i in boundaries.indices) {
                if (x <= boundaries[i]) {
                    return i
                } else if (boundaries[i] == 0f) {
                    return i
                }
            }
        }
        // Reached when x is past every tick or boundary.
        return 1
    }

    //根据x坐标关联此位置的序号
    fun indexAtX(x: Float): Int {
        // Returns the 0-based index of the first entry at or right of x, or the array size when x
        // is beyond all of them.
        val array = if (mode == MODE_SHORT || mode == MODE_RECENT) positions else boundaries
        for (i in array.indices) if (x <= array[i]) return i
        return array.size
    }

    //根据x坐标获取此为止，占用的时间份数（用来计算具体时间）
    fun countSteps(
        x: Float,
        array: FloatArray,
        index: Int,
        unitWidth: Float,
        span: Long
    ): Int {
        // Converts the distance from the previous entry into units of unitWidth / span. For
        // example, 50 px with unitWidth 100 and span 30 gives 15.
        val start = if (index == 0) 0f else array[index - 1]
        val steps = x - start
        return (steps / (unitWidth / span)).toInt()
    }

    fun init(context: Context) {
        //根据地图级别 初始化时间轴配置
        lastCalendar = Calendar.getInstance()
        // Zoom level 0 selects recent mode with 30-minute ticks over 180 minutes; any other level
        // selects day mode over 48 hours. forecastSpan stays 0 until setForecastDuration is
        // called.
        if (MapDataService.get().getCurrentZoomLevel() == 0) {
            mode = MODE_RECENT
            interval = 30
            span = 180
            forecastDuration = 120
        } else {
            mode = MODE_DAY
            interval = 1
            span = 48
        }
        initialized = true
        pointerWidth = PixelUtils.dpToPx(context, 2f).toInt()
        pointerHeight = PixelUtils.dpToPx(context, 20f).toInt()
        tickHeight = PixelUtils.dpToPx(context, 9.67f).toInt()
        lineWidth = PixelUtils.dpToPx(context, 1f).toInt()
        lineColor = ResourceUtils.getColor(context, R.color.map_progress_line)

        try {
            chineseLocale = AppUtils.getLanguageCode(this.context)
                .equals("zh", ignoreCase = true)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Every draw rebuilds the layout arrays, so a size change takes effect in the next conversion
     * after the redraw.
     */
    override fun onDraw(canvas: Canvas) {
        val height = getHeight().toFloat()
        val paint = TextPaint()
        paint.isAntiAlias = true
        density = context.applicationContext.resources.displayMetrics.density
        when (mode) {
            MODE_SHORT -> drawShortTimeline(0f, height, paint, canvas)
            MODE_RECENT -> drawRecentTimeline(0f, height, paint, canvas)
            MODE_DAY -> drawDayTimeline(height, paint, canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When touch is disabled, events are consumed without any effect or tracking.
        if (!touchEnable) {
            return true
        }
        // Keeps the parent from taking over the gesture, for example a scrolling container.
        parent.requestDisallowInterceptTouchEvent(true)
        touchIndex = indexAtX(event.x)

        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                downX = event.x
                touching = true
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                if (downX != event.x) dragged = true
                touching = true
                // Moves outside the view's width are ignored.
                if (event.x >= 0 && event.x <= width.toFloat()) {
                    val calendar = xToCalendar(event.x)
                    if (this.calendar == null) {
                        this.calendar = lastCalendar
                    }

                    var left = 0f
                    if (mode == MODE_DAY) {
                        // In day mode, nothing changes while the finger stays within the same day
                        // and hour.
                        if (this.calendar?.get(Calendar.DAY_OF_MONTH) == calendar[Calendar.DAY_OF_MONTH] && this.calendar?.get(
                                Calendar.HOUR_OF_DAY
                            ) == calendar[Calendar.HOUR_OF_DAY]
                        ) {
                            super.onTouchEvent(event)
                            return true
                        }
                        left = timeToX(calendar, left, stepWidth)
                    } else {
                        // In short and recent mode, nothing changes while the hour and minute stay
                        // the same.
                        if (this.calendar?.get(Calendar.HOUR_OF_DAY)
                                .intOrZero() == calendar[Calendar.HOUR_OF_DAY] && this.calendar?.get(
                                Calendar.MINUTE
                            ).intOrZero() == calendar[Calendar.MINUTE]
                        ) {
                            super.onTouchEvent(event)
                            return true
                        }
                        when (mode) {
                            MODE_RECENT -> {
                                // Recent-mode ticks span the full width with span / interval gaps,
                                // while short mode uses span / interval + 1 cells. Integer
                                // division truncates.
                                val startPosWidth = (width / (span / interval)).toFloat()
                                left = timeToX(calendar, left, startPosWidth)
                            }
                            else -> {
                                val startPosWidth = (width / (span / interval + 1)).toFloat()
                                left =
                                    timeToX(calendar, left, startPosWidth)
                            }
                        }
                    }
                    // A touch-set x is used directly by the next drawPointer instead of being
                    // recomputed from the calendar.
                    pointerX = left
                    listener?.onMove(calendar, pointerX)

                    this.calendar = calendar
                    invalidate()
                }
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                // On release the selection snaps to the time at the lift-off x.
                val calendar = xToCalendar(event.x)
                listener?.onRelease()

                this.calendar = calendar
                invalidate()
                touching = false
            }
        }


        // Runs on every event but only reports after touching has been cleared on up or cancel.
        reportTrackEvent()
        super.onTouchEvent(event)
        return true
    }

    /**
     * Sets the right-edge time and the selection together, then redraws.
     */
    fun setCalendars(now: Calendar?, selected: Calendar?) {
        lastCalendar = now
        calendar = selected
        invalidate()
    }

    fun refresh() {
        invalidate()
    }

    fun setDrawPointer(drawPointer: Boolean) {
        this.drawPointer = drawPointer
    }

    /**
     * The value is read as minutes by the short and recent clamps and as hours by the day clamp in
     * xToCalendar.
     */
    fun setForecastDuration(forecastDuration: Int) {
        this.forecastDuration = forecastDuration
        forecastSpan = forecastDuration
    }

    /**
     * Does not redraw; call refresh or setCalendars to apply it.
     */
    fun setLastCalendar(lastCalendar: Calendar?) {
        this.lastCalendar = lastCalendar
    }

    fun setOnEventListener(listener: OnEventListener?) {
        this.listener = listener
    }

    fun setTouchEnable(touchEnable: Boolean) {
        this.touchEnable = touchEnable
    }

    interface OnEventListener {
        fun onRelease()
        fun onMove(cal: Calendar?, x: Float)
        fun onPointer(cal: Calendar?, x: Float)
    }

    /**
     * Sends one drag or click event per gesture, depending on whether the finger moved, and then
     * clears the drag flag for the next gesture.
     */
    fun reportTrackEvent() {
        if (touching) return
        if (dragged) {
            TimelineTrack.trackMapDrag(cityId, trackEventNameDrag)
        } else {
            TimelineTrack.trackMapClick(cityId, "timeline", trackEventName)
        }
        dragged = false
    }

    companion object {
        const val MODE_SHORT = 0
        const val MODE_RECENT = 1
        const val MODE_DAY = 2
    }
}
