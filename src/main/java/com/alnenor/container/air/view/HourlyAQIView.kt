/*
 * Draws a horizontal strip of hourly AQI columns with time labels along the bottom. setData stores
 * the list, the scale maximum and the forecast flag and invalidates; onDraw then paints, in order,
 * a rounded background column per hour, dashed grid lines unless cardStyle is set, a coloured
 * value bar per hour scaled against maxValue, and the hour labels. Column i spans xInterval*i to
 * xInterval*(i+1), trimmed by inset on each side, and bars and grid share the baseline held in
 * bottom. hasForecast selects whether bar heights come from value.chn or aqiDetailScore, and hours
 * before the current hour are drawn faded.
 */
package com.alnenor.container.air.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dpToPx
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class HourlyAQIView : View {

    /**
     * Created in initPaints; its colour and alpha are overwritten for every bar drawn.
     */
    private var aqiPaint: Paint? = null
    private var hourlyInfos: List<HourlyAqiInfo>? = null
    private val textPaint = TextPaint()
    /**
     * Width in px of one hourly column, 12dp after initPaints; onDraw draws nothing while it is
     * not positive.
     */
    var xInterval = -1f
    /**
     * Gap of 2dp trimmed from both sides of each column, so a 12dp column leaves an 8dp-wide bar.
     */
    private var inset = 0f
    /**
     * Y of the chart baseline: 50dp in card style, 100dp otherwise; value 0 maps here.
     */
    private var bottom: Float = 0f
    /**
     * Value that valueToY maps to the top edge (y = 0).
     */
    private var maxValue = 0.0
    /**
     * Shared by every background column and reset before each one.
     */
    private var linePath: Path = Path()
    private var selectedIndex = 0

    // 卡片样式
    var cardStyle = false
    // 网格线画笔
    private val gridPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_dot_line)
        style = Paint.Style.STROKE
        // Stroke of 3dp, with 3dp dashes separated by 3dp gaps.
        strokeWidth = 3f.dpToPx()
        pathEffect = DashPathEffect(
            floatArrayOf(
                3f.dpToPx(),
                3f.dpToPx()
            ), 0f   // 实现虚线 3f=线长，3f=间隔
        )
    }


    // 背景条画笔
    private val barPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.aqi_bg)
        style = Paint.Style.FILL
    }

    /**
     * Dp conversions that go through these resources use whatever PixelUtils.adjustDensity
     * returns, falling back to the normal resources when it returns null.
     */
    override fun getResources(): Resources {
        return PixelUtils.adjustDensity(context, super.getResources()) ?: super.getResources()
    }

    constructor(context: Context?) : super(context) {
        // cardStyle still holds false when this body runs, so the baseline starts at 100dp;
        // setData recomputes it once the caller has set cardStyle.
        bottom = (if (cardStyle) 50 else 100).dipToPxInt(getContext()).toFloat()
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bottom = (if (cardStyle) 50 else 100).dipToPxInt(getContext()).toFloat()
        initPaints()
    }


    /**
     * The baseline and forecast flag are updated even when the list is null or empty, but in that
     * case the earlier list, index and maximum stay as they were and no redraw is requested.
     */
    fun setData(position: Int, hourlyInfos: List<HourlyAqiInfo>?, maxValue: Double, isHas: Boolean) {
        this.bottom = (if (cardStyle) 50 else 100).dipToPxInt(context).toFloat()
        hasForecast = isHas
        if (hourlyInfos == null) {
            return
        }
        if (hourlyInfos.isEmpty()) {
            return
        }
        this.selectedIndex = position
        this.maxValue = maxValue
        this.hourlyInfos = hourlyInfos
        invalidate()
    }

    /**
     * True: bar heights use value.chn, capped at 500, and hours with chn 0 are skipped. False:
     * heights use aqiDetailScore and hours scoring 0 are skipped.
     */
    private var hasForecast = true
    var parseDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    /**
     * Gives the month/day label for a midnight column that is not today.
     */
    var dateFormat2 = SimpleDateFormat("MM/dd", Locale.getDefault())

    // 绘制背景条
    private fun drawBackgroundBars(canvas: Canvas) {
        // The path runs up the left edge, around two corner arcs and down to the baseline; filling
        // it closes the shape along the baseline.
        hourlyInfos?.forEachIndexed { index, _ ->
            val centerX = xInterval * index
            val left = centerX + inset
            val right = centerX + xInterval - inset
            linePath.reset()
            linePath.moveTo(left, bottom)
            linePath.lineTo(left, 0f)

            // 左上圆角
            linePath.arcTo(RectF(left, 0f, left + 12f, 0f + 12f), 180f, 90f)

            linePath.lineTo(right - 6f, 0f)

            // 右上圆角
            linePath.arcTo(RectF(right - 12f, 0f, right, 0f + 12f), 270f, 90f)

            linePath.lineTo(right, bottom)
            canvas.drawPath(linePath, barPaint)
        }
    }

    // 绘制网格线
    private fun drawGridLines(canvas: Canvas) {
        // 中间辅助线
        canvas.drawLine(0f, bottom / 2, measuredWidth.toFloat(), bottom / 2, gridPaint)
        // 顶部边界线
        canvas.drawLine(0f, 0f, measuredWidth.toFloat(), 0f, gridPaint)
    }

    private fun drawTimeLabels(canvas: Canvas) {
        // Labels sit 5dp above the bottom of the view, below the bars.
        val baselineY = (height - PixelUtils.dpToPx(context, 5f))

        // 获取当前日期与小时
        val c: Calendar = Calendar.getInstance()
        val currentDayOfYear = c.get(Calendar.DAY_OF_YEAR)
        val currentHour = c.get(Calendar.HOUR_OF_DAY)

        hourlyInfos?.let { listData ->
            // 遍历图表数据获取需显示的时间
            listData.forEachIndexed { index, hourlyAqi ->
                // 当前画笔粗细与字体颜色
                textPaint.color = ResourceHelper.getColor(R.color.color_aaa)
                textPaint.isFakeBoldText = false

                val calendarData: Calendar = Calendar.getInstance()
                val date: ZonedDateTime
                // A record without datetime must carry a non-null timestamp. If parsing throws,
                // calendarData keeps the current time, so that column is treated as the current
                // hour.
                if (hourlyAqi.datetime.isNullOrEmpty()) {
                    calendarData.timeZone = TimeZone.getDefault()
                    calendarData.timeInMillis = hourlyAqi.timestamp!!
                } else {
                    try {
                        date = ZonedDateTime.parse(
                            hourlyAqi.datetime ?: "",
                            DateTimeFormatter.ISO_OFFSET_DATE_TIME
                        )
                        // The calendar takes the parsed offset, e.g. zone id "+08:00" gives
                        // "GMT+08:00", so the day and hour are read in the data's own offset.
                        calendarData.timeZone = TimeZone.getTimeZone("GMT" + date.zone.id)
                        calendarData.timeInMillis = date.toInstant().toEpochMilli()
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }

                val calendarDataDayOfYear = calendarData.get(Calendar.DAY_OF_YEAR)
                val calendarDataHour = calendarData.get(Calendar.HOUR_OF_DAY)

                // hourZh rounds the current hour to a multiple of 4: remainder 0 is kept, 1 rounds
                // down, 2 or 3 round up. For example, 13 gives 12, 14 gives 16 and 23 gives 24.
                val minus = currentHour % 4
                val hourZh =
                    if (minus == 0) currentHour else if (minus < 2) currentHour - minus else currentHour + (4 - minus)
                val isToday = currentDayOfYear == calendarDataDayOfYear

                // Only the first matching branch applies. Today's current hour gets the "now"
                // text, midnight gets today or MM/dd, and other multiples of 4 get the hour
                // number, except today's hourZh slot, which the "now" text stands in for.
                when {
                    // 选中时间 绘制
                    isToday && calendarDataHour == currentHour -> {
                        val colors = if (AppUtils.isDarkMode(context)) {
                            R.color.white_withe
                        } else {
                            R.color.text33
                        }
                        textPaint.color = ResourceHelper.getColor(colors)
                        textPaint.isFakeBoldText = true
                        val text = ResourceHelper.getString(R.string.now_tip)
                        val rect = Rect()
                        textPaint.getTextBounds(text, 0, text.length, rect)
                        val textWidth = rect.width()
                        // The text is shifted right by half its width when hourZh is 0, left by
                        // half when it is 24, and otherwise left by a quarter of its width plus
                        // inset.
                        val offset =
                            when (hourZh) {
                                0 -> textWidth / 2
                                24 -> -textWidth / 2
                                else -> -textWidth / 4 + inset
                            }
                        canvas.drawText(
                            text,
                            index * xInterval + offset.toInt(),
                            baselineY,
                            textPaint
                        )
                    }
                    // 00:00 绘制
                    calendarDataHour == 0 -> {
                        val text =
                            if (isToday) {
                                ResourceHelper.getString(R.string.today)
                            } else {
                                dateFormat2.format(calendarData.timeInMillis)
                            }
                        val rect = Rect()
                        textPaint.getTextBounds(text, 0, text.length, rect)
                        canvas.drawText(
                            text,
                            index * xInterval,
                            baselineY,
                            textPaint
                        )
                    }
                    // 每4小时绘制
                    calendarDataHour % 4 == 0 -> {
                        // 排除同一天选中时间 此时已由文案代替
                        if (!isToday || hourZh != calendarDataHour) {
                            val rect = Rect()
                            val textHour = calendarDataHour.toString()
                            textPaint.getTextBounds(
                                textHour,
                                0,
                                textHour.length,
                                rect
                            )
                            // Single-digit hours move right by half their width, while two-digit
                            // hours start at the column's left edge.
                            val textWidth = if (calendarDataHour > 9) 0 else -rect.width() / 2
                            canvas.drawText(
                                textHour,
                                index * xInterval - textWidth,
                                baselineY,
                                textPaint
                            )
                        }
                    }
                }
            }
        }
    }

    private fun drawBars(canvas: Canvas) {
        // Relies on onDraw having checked hourlyInfos and on initPaints having created aqiPaint.
        for (index in hourlyInfos!!.indices) {
            drawBar(canvas, aqiPaint!!, index)
        }
    }

    private fun drawBar(canvas: Canvas, paint: Paint, index: Int) {
        val hourlyAqi = hourlyInfos?.getOrNull(index) ?: return
        val hourlyAqiInfo = hourlyInfos?.getOrNull(index)?.value ?: return

        // In forecast mode a chn of 0 means no bar is drawn.
        if (hasForecast && hourlyAqiInfo.chn == 0) {
            return
        }
        // 无预报且分值为 0 时不绘制
        if (!hasForecast && hourlyInfos?.getOrNull(index)?.aqiDetailScore.toDoubleOrZero() == 0.0) {
            return
        }

        val centerX = xInterval * index
        val left = centerX + inset
        val right = centerX + xInterval - inset

        paint.color = WeatherUtil.getAqiColor(hourlyAqiInfo.chn)

        // 获取当前日期与小时
        val c: Calendar = Calendar.getInstance()
        val currentDayOfYear = c.get(Calendar.DAY_OF_YEAR)
        val currentHour = c.get(Calendar.HOUR_OF_DAY)
        val calendarData = Calendar.getInstance()
        // 小时数据的时间戳有可能为 0，此时需要手动计算一下时间戳
        if (hourlyAqi.timestamp.toLongOrZero() != 0L) {
            calendarData.timeInMillis = hourlyAqi.timestamp.toLongOrZero()
        } else {
            try {
                val date =
                    OffsetDateTime.parse(hourlyAqi.datetime)
                calendarData.timeInMillis = date.toInstant().toEpochMilli()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
        val calendarDataDayOfYear = calendarData.get(Calendar.DAY_OF_YEAR)

        // Alpha is 255 for a later year, a later day in the same year, or the same day at or after
        // the current hour; earlier hours get 75. For example, if it is now hour 10 of day 100,
        // hour 9 of that day is faded and hour 10 is opaque.
        paint.alpha = (
                if (calendarData.get(Calendar.YEAR) > c.get(Calendar.YEAR)
                    || calendarData.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && calendarDataDayOfYear >= currentDayOfYear
                    && (
                        calendarDataDayOfYear != currentDayOfYear
                            || calendarData.get(Calendar.HOUR_OF_DAY) >= currentHour
                        )
                ) {
                    255
                } else {
                    75
                }
                )

        val cornerRadius = 12f
        val topRadius = cornerRadius * 1f

        // Both sources go through valueToY, so they share the same scale.
        val y = if (hasForecast) {
            valueToY(hourlyAqiInfo.chn / 1f)
        } else {
            valueToY(hourlyInfos?.getOrNull(index)?.aqiDetailScore.toDoubleOrZero().toFloat())
        }

        val topPath = Path().apply {
            moveTo(left, bottom)
            // The edge stops 6px below the top so the 12px corner arc can round it.
            lineTo(left, y + 6f)

            // 左上圆角
            arcTo(RectF(left, y, left + topRadius, y + topRadius), 180f, 90f)

            lineTo(right - 6f, y)

            // 右上圆角
            arcTo(RectF(right - topRadius, y, right, y + topRadius), 270f, 90f)

            lineTo(right, bottom)
        }
        canvas.drawPath(topPath, paint)
    }

    private fun parseColorWithAlpha(colorStr: String?, alpha: Int): Int {
        val baseColor = Color.parseColor(colorStr) // 解析原始颜色（如"#FF5722"）
        return Color.argb(
            alpha, // 透明度（0-255）
            Color.red(baseColor), // 复用原始颜色的RGB
            Color.green(baseColor),
            Color.blue(baseColor)
        )
    }

    /**
     * The mapping is linear, y = bottom - v*bottom/maxValue. With bottom 300 and maxValue 300, v
     * 150 gives 150. In forecast mode, v 600 is capped at 500 and gives -200, which lies above the
     * view's top.
     */
    private fun valueToY(y: Float): Float {
        val pos: Double = if (hasForecast && y > 500) {
            bottom - 500 * bottom / maxValue
        } else {
            bottom - y * bottom / maxValue
        }
        return pos.toFloat()
    }

    private fun initPaints() {
        val typeface = FontUtil.getTypeface(context)
        textPaint.isAntiAlias = true
        textPaint.textSize = PixelUtils.dpToPx(context, 12f)
        textPaint.typeface = typeface
        aqiPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        // Inset and column width are fixed here and do not change later.
        inset = PixelUtils.dpToPx(context, 2f)
        xInterval = PixelUtils.dpToPx(context, 12f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until setData has supplied a non-empty list.
        if (hourlyInfos == null || xInterval <= 0) {
            return
        }
        // Each layer paints over the ones before it, so the bars cover the background and grid,
        // and the labels come last.
        drawBackgroundBars(canvas) // 先画背景白条
        if (!cardStyle) {
            drawGridLines(canvas)      // 再画网格线
        }
        drawBars(canvas)           // 再画实际柱状图
        drawTimeLabels(canvas)     // 最后画底部时间标签
    }

}
