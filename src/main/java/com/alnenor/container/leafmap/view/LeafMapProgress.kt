/*
 * Draws a date bar with one dot per day from startCalendar across duration days, and lets the user
 * drag along it to pick a day. Each draw records dot x positions in pointPositions. Touch handling
 * maps a finger x to an index with indexAt, and calendarAt turns that index into a date and a
 * marker x. Picks from touches or from selectIndex go to OnEventListener, and the last touched
 * date in calendar suppresses repeat callbacks for the same day.
 */
package com.alnenor.container.leafmap.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 落叶地图进度条
 */
class LeafMapProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val timeZone: TimeZone = TimeZone.getTimeZone("GMT+00:00")
    /**
     * Date of dot 0. Dot i stands for this date plus i days, computed in the UTC zone above.
     */
    var startCalendar: Calendar = Calendar.getInstance(timeZone)
    /**
     * Number of day steps, so there are duration + 1 dots. pointPositions is sized from the value
     * held at construction.
     */
    var duration = 40
    var calendar: Calendar? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val textBounds = Rect()
    private var touchEnabled = true

    private val pointPaint = Paint()
        .apply {
            color = context.getColor(R.color.leaf_progress_color)
            style = Paint.Style.FILL_AND_STROKE
        }

    private val textPaint = Paint()
        .apply {
            color = context.getColor(R.color.leaf_progress_text_color)
            style = Paint.Style.FILL_AND_STROKE
            textSize = Density.spToPx(11f)
        }
    private val linePaint = Paint()
        .apply {
            color = context.getColor(R.color.leaf_progress_color)
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = Density.dpToPx(1f)
        }
    val pointRadius = Density.dpToPx(2f)
    private var touching = false
    var touchIndex = 0
    var onEventListener: OnEventListener? = null
    /**
     * Rewritten on every draw, with pointPositions[i] = itemX * (i + 1), the x where dot i + 1 is
     * drawn. It holds all zeros until the first draw.
     */
    private val pointPositions = FloatArray(duration + 1) //每个点距离圆点的位置

    /**
     * Limit in raw screen pixels. Touches at or left of it are not handled.
     */
    private val touchBoundaryX = 50

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawProgress(canvas, height.toFloat(), width.toFloat(), 4)
    }

    /**
     * point is the number of label gaps. Example: w - pointRadius = 400 and duration 40 give itemX
     * = 10, so dots sit at 10, 20 … 400 with a full-size dot every tenth day. singleLenX = 100
     * centres the middle labels at 100, 200 and 300, over dots 10, 20 and 30.
     */
    private fun drawProgress(canvas: Canvas?, h: Float, w: Float, point: Int) {
        val singleLenX = (w - pointRadius) / point

        val wWithPoint = w - pointRadius
        val itemX = wWithPoint / duration
        val textHeight = Density.dpToPx(2f)
        (0..duration).forEach {
            val x = itemX * (it + 1)
            pointPositions[it] = x
            val standX = if (it == 0) {
                pointRadius
            } else {
                itemX * it
            }
            if (it % 10 == 0) {
                canvas?.drawCircle(standX, h / 2, pointRadius, pointPaint)
            } else {
                canvas?.drawCircle(standX, h / 2, pointRadius / 2, pointPaint)
            }
        }

        //标记
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = startCalendar.time
        (0..point).forEach { index ->
            when (index) {
                0 -> {
                    //第一个
                    canvas?.drawText("今天", 0f, h - textHeight, textPaint)
                }
                point -> {
                    //最后一个
                    calendar.add(Calendar.DAY_OF_YEAR, 10)
                    val time = formatDate(calendar)
                    textPaint.getTextBounds(time, 0, time.length, textBounds)
                    canvas?.drawText(
                        time,
                        w - textBounds.width() - 15,
                        h - textHeight, textPaint
                    )
                }
                else -> {
                    calendar.add(Calendar.DAY_OF_YEAR, 10)
                    val time = formatDate(calendar)
                    textPaint.getTextBounds(time, 0, time.length, textBounds)
                    canvas?.drawText(
                        time,
                        (index * singleLenX - textBounds.width() / 2),
                        h - textHeight, textPaint
                    )
                }
            }
        }
        canvas?.drawLine(pointRadius / 2, h / 2, w, h / 2, linePaint)
    }


    /**
     * Returns the i whose span (pointPositions[i-1], pointPositions[i]] holds x. It returns 0 for
     * x at or before pointPositions[0] and the last index when x lies past every position. With
     * itemX 10, x 25 gives 2, x 5 gives 0 and x 500 gives 40. Before the first draw any positive x
     * gives the last index.
     */
    private fun indexAt(fl: Float): Int {//选中的线的下标
        var index = pointPositions.size - 1
        for (i in pointPositions.indices) {
            index =
                if (i >= 1) {
                    if (fl <= pointPositions[i] && fl > pointPositions[i - 1]) {
                        i
                    } else {
                        continue
                    }
                } else {
                    if (fl <= pointPositions[i]) return 0 else continue
                }
            break
        }
        return index
    }

    /**
     * 将时间转换为我们UI上的时间格式，如果是当天，则返回“今天”
     * @param calendar Calendar
     * @return String
     */
    private fun formatDate(calendar: Calendar): String {
        // A date on the device's current day shows the localized today string instead.
        if (DateUtils.isToday(calendar.time.time)) {
            return context.getString(R.string.today)
        }
        val sb = StringBuilder()
        // Calendar months start at 0, hence the + 1. Month and day are zero-padded, so 5 March
        // reads 03/05.
        val month = calendar[Calendar.MONTH] + 1
        if (month > 9) {
            sb.append(month)
        } else {
            sb.append(0).append(month)
        }
        sb.append("/")
        val day = calendar[Calendar.DAY_OF_MONTH]
        if (day > 9) {
            sb.append(day)
        } else {
            sb.append(0).append(day)
        }
        return sb.toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return true
        }
        //获取点击的index值
        touchIndex = indexAt(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
            }
            // A release always stores the date under the finger and redraws, even when it matches
            // the stored day.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val date = calendarAt(event.x)
                    .first
                onEventListener?.onTouchEnd()
                calendar = date
                invalidate()
                touching = false
            }
            MotionEvent.ACTION_MOVE -> {
                touching = true
                if (event.x >= 0 && event.x <= width) {
                    val date = calendarAt(event.x)
                        .first
                    // Only a change of DAY_OF_YEAR fires onDateSelected, so dragging within one
                    // day's span gives one callback. Dragging outside 0..width keeps the last
                    // date.
                    if (calendar == null || calendar!!.get(Calendar.DAY_OF_YEAR) != date.get(Calendar.DAY_OF_YEAR)) {
                        onEventListener?.onDateSelected(date, calendarAt(event.x).second)
                        calendar = date
                        invalidate()
                    }
                }
            }
        }
        super.onTouchEvent(event)
        return true
    }

    /**
     * 进度条分发事件，如果手指位置不大于 touchBoundaryX 时不进行拦截
     * @param ev MotionEvent
     * @return Boolean
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Uses rawX, the screen coordinate, not the view-relative x. Outside the strip,
        // onTouchEvent is called directly and every event is reported as handled.
        if (ev.rawX <= touchBoundaryX) {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                //手指抬起后的事件
                onEventListener?.onTouchEnd()
            }
            return false
        } else {
            onTouchEvent(ev)
            return true
        }
    }

    /**
     * Returns the start date plus indexAt's index in days, together with that dot's x:
     * pointPositions[index - 1] (itemX * index), or a fixed 6 px for index 0. Example: x 25 with
     * itemX 10 gives the start date plus 2 days at x 20.
     */
    private fun calendarAt(positionX: Float): Pair<Calendar, Float> {
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = (startCalendar.time)
        dateFormat.timeZone = timeZone
        val lastPosition = indexAt(positionX)
        try {
            calendar.add(Calendar.DAY_OF_MONTH, lastPosition)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        val position: Float
        if (lastPosition == 0) {
            position = 6f
        } else {
            position = pointPositions[lastPosition - 1]
        }
        return Pair(calendar, position)
    }

    /**
     * A null index or one above duration is ignored. Otherwise it reports the start date plus
     * index days with fromTouch false and sets touchIndex, without redrawing or changing calendar.
     */
    fun selectIndex(index: Int?) {
        if (index != null) {
            if (index <= duration) {
                val lastPosition: Float =
                    if (index == 0) 0f + pointRadius else pointPositions[index - 1]
                val calendar = Calendar.getInstance(timeZone)
                calendar.time = (startCalendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, index)
                onEventListener?.onDateSelected(calendar, lastPosition, false)
                touchIndex = index
            }
        }
    }

    /**
     * 定义进度条事件
     */
    interface OnEventListener {
        /**
         * fromTouch defaults to true, which the touch path relies on, while selectIndex passes
         * false.
         */
        fun onDateSelected(calendar: Calendar?, position: Float, fromTouch: Boolean = true)
        fun onTouchEnd()
    }


}
