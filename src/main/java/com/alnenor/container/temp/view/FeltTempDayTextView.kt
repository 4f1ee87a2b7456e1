/*
 * Draws a row of labels under a chart in one of two modes: ForecastSlot day labels or TimeSlot
 * hour labels. setData and setHourlyData each store one list, clear the other and request a
 * redraw, so onDraw draws only the mode set last. Day labels go on every second 20dp column. Hour
 * labels step 14dp per slot, the same step HourlyTempView uses for its points; a tick label
 * appears every sixth slot, and the enabled slot is drawn as the current-time label.
 */
package com.alnenor.container.temp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import app.range.roundFraction
import forecast.ForecastSlot
import forecast.TimeSlot
import java.util.Calendar
import org.threeten.bp.format.DateTimeFormatter

class FeltTempDayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dailyData: List<ForecastSlot>? = null

    private var hourlyData: List<TimeSlot>? = null

    /**
     * Horizontal step per ForecastSlot in day mode.
     */
    private val columnWidth = 20.dipToPxInt(context).toFloat()

    /**
     * Horizontal step per TimeSlot in hour mode.
     */
    private val itemSpacing = 14.dipToPxInt(context).toFloat()

    private val dayPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = ResourceHelper.getColor(R.color.textAA)
        textSize = PixelUtils.dpToPx(context, 11f)
    }

    /**
     * Hour tick labels are drawn only at slot indexes that are multiples of this value.
     */
    private val labelInterval: Int = 6

    /**
     * Paint for the emphasized label (today in day mode, the enabled slot in hour mode);
     * drawDailyLabels sets its text size on each today label, and that size carries over to later
     * draws.
     */
    private val todayPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        color = ResourceHelper.getColor(R.color.text33)
        textSize = PixelUtils.dpToPx(context, 11f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (dailyData?.isNotEmpty() == true) drawDailyLabels(canvas)
        if (hourlyData?.isNotEmpty() == true) drawHourlyLabels(canvas)
    }

    /**
     * 绘制每天标签
     */
    fun drawDailyLabels(canvas: Canvas?) {
        dailyData ?: return

        dailyData?.forEachIndexed { index, forecast ->
            if (index % 2 != 0) return@forEachIndexed

            // The baseline sits 1dp above the view's bottom.
            var y = (measuredHeight - 1.dpToPxInt()).toFloat()
            // position and startHour are each padded to two digits and joined with a slash, e.g.
            // position 3 and startHour 12 give "03/12".
            val date = if (forecast.position > 9) {
                forecast.position.toString()
            } else "0" + forecast.position
            val day = if (forecast.startHour > 9) {
                forecast.startHour.toString()
            } else "0" + forecast.startHour
            var text = "$date/$day"
            // When startHour equals the current day of month, the label becomes the localized
            // today string and is drawn with todayPaint below.
            if (forecast.startHour == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                text = ResourceHelper.getString(R.string.today)
            }

            // Label centre is the column start plus 12.5dp, e.g. index 2 gives 40dp + 12.5dp =
            // 52.5dp.
            var x = columnWidth * index + (13.5f - 1).dipToPxFloat(context)

            if (forecast.startHour == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                // Language codes containing "en" get a 10dp font, others 11dp.
                val fontSize = if (AppUtils.getLanguageCode(context).orEmpty().contains("en"))
                    10f
                else 11f
                todayPaint.textSize = fontSize.dipToPxFloat(context)

                // For those languages the label is also lowered to 2.5dp above the bottom and
                // moved right by half its width, so that with centre alignment its left edge meets
                // the column start.
                if (AppUtils.getLanguageCode(context).orEmpty().contains("en")) {
                    // 与底部的间距
                    y = measuredHeight.toFloat() - 2.5f.dipToPxFloat(context)
                    // 左右间距
                    x = index * columnWidth + todayPaint.measureText(text) / 2
                }

                canvas?.drawText(
                    text,
                    x,
                    y,
                    todayPaint
                )
            } else {
                canvas?.drawText(text, x, y, dayPaint)
            }
        }
    }


    /**
     * 绘制时间
     */
    fun drawHourlyLabels(canvas: Canvas?) {
        val y = (measuredHeight - 1.dpToPxInt()).toFloat()
        // Time labels use a pattern read from resources.
        val dateTimeFormatter =
            DateTimeFormatter.ofPattern(ResourceHelper.getString(com.alnenor.common.R.string.date_format_m_d_cn_hh_mm))
        // 当前时刻所在位置，按标签间隔取整
        val index = hourlyData?.indexOfFirst { pair -> pair.enabled }.orZero().let {
            it / labelInterval * labelInterval + (it % labelInterval / labelInterval.toFloat()).roundFraction() * labelInterval
        }
        hourlyData?.forEachIndexed { i, timeSlot ->
            var text = ""
            var isCurrent = false
            // A hidden zero-height slot shows its formatted time, and the enabled slot shows the
            // now string. Other zero-height slots show column/startMinute padded like "03/12", and
            // the rest show the formatted time; a null time gives an empty string.
            if (timeSlot.hidden && timeSlot.height == 0) {
                text = timeSlot.time?.format(dateTimeFormatter) ?: ""
            } else if (timeSlot.enabled) {
                isCurrent = true
                text = ResourceHelper.getString(R.string.now_tip)
            } else {
                text = if (timeSlot.height == 0) {
                    val date = if (timeSlot.column > 9) {
                        timeSlot.column.toString()
                    } else "0" + timeSlot.column
                    val day = if (timeSlot.startMinute > 9) {
                        timeSlot.startMinute.toString()
                    } else "0" + timeSlot.startMinute
                    "$date/$day"
                } else {
                    timeSlot.time?.format(dateTimeFormatter) ?: ""
                }
            }
            // This is the label centre: i * 14dp, plus half the text width for the first slot so
            // it starts at 0, or 3.5dp otherwise; e.g. i = 6 gives 84dp + 3.5dp = 87.5dp.
            var measureText = itemSpacing * i
            // 让第1个起始位置居中
            measureText += if (i == 0) {
                dayPaint.measureText(text) / 2
            } else {
                3.5f.dipToPxFloat(context)
            }
            // 每6个绘制一个标签
            if (i == 0 || i % labelInterval == 0) {
                // Enabled slots are left out here because they are drawn on their own below; the
                // slot at the computed index is skipped too.
                if (!timeSlot.enabled && i != index) {
                    canvas?.drawText(
                        text,
                        measureText,
                        y,
                        if (isCurrent) todayPaint else dayPaint
                    )
                }
            }

            // The enabled slot is drawn at its own position whether or not it falls on the
            // six-slot interval.
            if (timeSlot.enabled) {
                canvas?.drawText(
                    text,
                    measureText,
                    y,
                    todayPaint
                )
            }
        }
    }

    /**
     * Switches to day mode; clearing the hourly list makes onDraw draw only day labels.
     * postInvalidate may be called off the UI thread.
     */
    fun setData(dataList: List<ForecastSlot>) {
        this.dailyData = dataList
        hourlyData = null
        postInvalidate()
    }

    /**
     * Switches to hour mode, clearing the day list.
     */
    fun setHourlyData(hourlyData: List<TimeSlot>) {
        dailyData = null
        this.hourlyData = hourlyData
        postInvalidate()
    }
}
