/*
 * Draws the sun's altitude over one day as a smoothed curve that the user can scrub along. Samples
 * set through list become spline control points in onDraw, spread evenly across the width. Each
 * draw also places the current sun position and reports it through drawCallBack.
 * updateRangePositions turns the twilight and daylight time strings into x ranges, so it must run
 * after they are set and after measurement. Touch moves then map an x back to a label and an
 * "H:mm" time for touchCallBack, and finished gestures feed the analytics events in
 * triggerTrackNow.
 */
package com.alnenor.container.lifeindex.photo

import analytics.TrackLifeIndexEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.interpolation.SplineInterpolator
import app.interpolation.SunTimeEventUtils
import app.resource.ResourceHelper
import com.alnenor.extension.dipToPx
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import java.util.Calendar
import java.util.TimeZone

@SuppressLint("ClickableViewAccessibility")
class SunRiseCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Set when a move event's x differs from the down x, and cleared by triggerTrackNow once the
     * gesture ends, so a tap can be told from a drag.
     */
    private var moved: Boolean = false

    /**
     * Latches true after the first drag report and is never reset here, so the drag event is
     * tracked at most once for each view instance.
     */
    private var hapticFired: Boolean = false

    private var touching = false

    /**
     * Seconds added to the current UTC time before hour and minute are read; for example 28800
     * turns 0:30 UTC into 8:30.
     */
    var offSet = 0

    private var currentX: Float = 0f

    /**
     * Stores a copy with the last sample repeated, so n samples give n+1 points and the final
     * point lands on the right edge; a null value leaves an empty list, which makes onDraw return
     * without drawing.
     */
    var list: List<Double>? = null
        set(value) {
            val arrayList = mutableListOf<Double>()
            if (value != null) {
                arrayList.addAll(value)
                arrayList.add(value.lastOrNull().doubleOrZero())
            }
            field = arrayList
        }

    /**
     * Times are read as hour:minute by parseTimeToMinutes; hit-testing only sees changes after
     * updateRangePositions runs again.
     */
    var astroMorningRange: Pair<String, String>? = null
    var nauticalMorningRange: Pair<String, String>? = null
    var civilMorningRange: Pair<String, String>? = null

    var astroNightRange: Pair<String, String>? = null
    var nauticalNightRange: Pair<String, String>? = null
    var civilNightRange: Pair<String, String>? = null

    var sunRiseRange: Pair<String, String>? = null

    // 各时间段在曲线上的横坐标范围
    private var astroMorningX: Pair<Float, Float>? = null
    private var nauticalMorningX: Pair<Float, Float>? = null
    private var civilMorningX: Pair<Float, Float>? = null
    private var astroNightX: Pair<Float, Float>? = null
    private var nauticalNightX: Pair<Float, Float>? = null
    private var civilNightX: Pair<Float, Float>? = null
    private var sunRiseX: Pair<Float, Float>? = null

    /**
     * Rebuilt from list on every onDraw and null before the first draw, so touch lookups before
     * then fall back through floatOrZero.
     */
    private var curve: SplineInterpolator? = null

    var drawCallBack: (Boolean, Float, Float) -> Unit = { _, _, _ -> }

    /**
     * Receives x, curve y, label and time text; called on every move and once from the first
     * position update.
     */
    var touchCallBack: (Float, Float, String, String) -> Unit =
        { _, _, _, _ ->

        }

    var isToday = true

    private var sunUp: Boolean = false

    /**
     * While true, the next updateCurrentPosition also sends one touchCallBack so a label shows
     * before any touch; setting it true again repeats this.
     */
    var isInitData = true

    private val curvePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 9f
        style = Paint.Style.STROKE
    }

    private val darkPaint = Paint().apply {
        color = Color.parseColor("#AAAAAA")
    }

    private val midPaint = Paint().apply {
        color = Color.parseColor("#C4C4C4")
    }

    private val lightPaint = Paint().apply {
        color = Color.parseColor("#D5D5D5")
    }

    private val curvePath = Path()

    private val gradientColors = listOf(
        Color.parseColor("#27FFFFFF"),
        Color.parseColor("#88FFFFFF"),
        Color.parseColor("#27FFFFFF")
    )

    private var touchStartX = -1f

    /**
     * Built lazily on first draw with the width at that moment, and not rebuilt if the view is
     * later resized.
     */
    private val mShader by lazy {
        LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            gradientColors.toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
    }

    init {
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    touching = true
                }

                MotionEvent.ACTION_MOVE -> {
                    touching = true
                    if (touchStartX != event.x) {
                        moved = true
                    }
                    // Clamped to 0..measuredWidth so dragging past either edge still yields a
                    // valid time and label.
                    val x = event.x.coerceAtLeast(0f).coerceAtMost(measuredWidth.toFloat())
                    val y = curve?.interpolate(x).floatOrZero()
                    val type = getTypeByXPosition(x)
                    val time = convertXPositionToTime(x)
                    touchCallBack(x, y, type, time)
                }

                // On release the sun position is recomputed and drawCallBack fires, letting the
                // caller move its marker back to the current time.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    updateCurrentPosition()
                }
            }
            // Runs for every event but only acts while touching is false, which after a gesture
            // means following up or cancel.
            triggerTrackNow()
            true
        }
    }

    /**
     * Example: "5:30" is 330 minutes, and on a 1080 px width 330 / 1440 * 1080 = 247.5. If either
     * end parses to 0, as with "0:00" or malformed text, the result is null.
     */
    private fun toXRange(pair: Pair<String, String>?): Pair<Float, Float>? {
        val startMin = pair?.first?.let { parseTimeToMinutes(it) }.intOrZero()
        val endMin = pair?.second?.let { parseTimeToMinutes(it) }.intOrZero()
        if (startMin > 0 && endMin > 0) {
            val start = startMin.toFloat() / MINUTES_IN_DAY * measuredWidth
            val end = endMin.toFloat() / MINUTES_IN_DAY * measuredWidth
            return Pair(start, end)
        }
        return null
    }

    /**
     * Checks run in a fixed order and the first match wins: within 1dp of the current sun when
     * today, polar day if the smallest sample is above 0, polar night if the largest is below 0,
     * then the twilight ranges mornings before evenings, then daylight, else night; a missing icon
     * entry yields "--".
     */
    private fun getTypeByXPosition(x: Float): String {
        // 当前太阳位置
        if (isToday && x in (currentX - 1.dipToPx(context))..(currentX + 1.dipToPx(context))) {
            return ResourceHelper.getString(R.string.sun_position)
        }
        val minValue = list?.minBy { it }.doubleOrZero()
        val maxValue = list?.maxBy { it }.doubleOrZero()

        return when {
            minValue > 0 -> ResourceHelper.getString(R.string.polar_day)
            maxValue < 0 -> ResourceHelper.getString(R.string.polar_night)
            isInRange(astroMorningX, x) -> SunTimeEventUtils.lifeEventIcons["astronomical_morning_light"]?.first
            isInRange(nauticalMorningX, x) -> SunTimeEventUtils.lifeEventIcons["nautical_morning"]?.first
            isInRange(civilMorningX, x) -> SunTimeEventUtils.lifeEventIcons["civilian_morning_light"]?.first
            isInRange(astroNightX, x) -> SunTimeEventUtils.lifeEventIcons["astronomical_dusk"]?.first
            isInRange(nauticalNightX, x) -> SunTimeEventUtils.lifeEventIcons["nautical_dust"]?.first
            isInRange(civilNightX, x) -> SunTimeEventUtils.lifeEventIcons["civil_dusk"]?.first
            isInRange(sunRiseX, x) -> ResourceHelper.getString(R.string.photo_day)

            else -> ResourceHelper.getString(R.string.photo_night)
        } ?: "--"
    }

    /**
     * Example: x = 810 on a 1080 px width gives 1080 minutes, so "18:00"; hours are not
     * zero-padded, minutes are.
     */
    private fun convertXPositionToTime(xPosition: Float): String {
        return try {
            val minutes = xPosition / measuredWidth * MINUTES_IN_DAY
            val minute = (minutes % MINUTES_IN_HOUR).toInt()
            "${(minutes / MINUTES_IN_HOUR).toInt()}:${if (minute < 10) "0$minute" else minute.toString()}"
        } catch (e: Throwable) {
            e.printStackTrace()
            "--"
        }
    }

    private fun isInRange(pair: Pair<Float, Float>?, x: Float): Boolean {
        if (pair == null) {
            return false
        }
        // Zero bounds count as unset, matching toXRange's rule; both bounds are inclusive.
        if (pair.first != 0f && pair.second != 0f) {
            val startRange = pair.first.floatOrZero()
            if (x <= pair.second.floatOrZero() && startRange <= x) {
                return true
            }
        }
        return false
    }

    /**
     * With a width of 0 every parsed range becomes (0, 0), which isInRange rejects, so call this
     * after measurement.
     */
    fun updateRangePositions() {
        astroMorningX = toXRange(astroMorningRange)
        nauticalMorningX = toXRange(nauticalMorningRange)
        civilMorningX = toXRange(civilMorningRange)
        astroNightX = toXRange(astroNightRange)
        nauticalNightX = toXRange(nauticalNightRange)
        civilNightX = toXRange(civilNightRange)
        sunRiseX = toXRange(sunRiseRange)
    }

    private fun parseTimeToMinutes(timeStr: String): Int {
        return try {
            // Example: "06:05" gives 6 * 60 + 5 = 365; text with no minute part throws on
            // parts[1], which is caught and returns 0.
            val parts = timeStr.split(":").map { it.parseInt(0) }
            parts[0] * MINUTES_IN_HOUR + parts[1]
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Puts a 2dp dot on the curve at the given time; a time that parses to 0 draws nothing.
     */
    private fun drawTimeLine(canvas: Canvas, timeStr: String?, paint: Paint) {
        val timeX = timeStr?.let { parseTimeToMinutes(it) }.intOrZero()
        if (timeX > 0) {
            val xPosition = timeX.toFloat() / MINUTES_IN_DAY * measuredWidth
            val y = curve?.interpolate(xPosition).floatOrZero()
            canvas.drawCircle(xPosition, y, 2.dipToPx(context), paint)
        }
    }

    private fun updateCurrentPosition() {
        // The UTC calendar plus offSet yields local wall-clock hour and minute without relying on
        // the device time zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")).apply {
            this.timeInMillis = System.currentTimeMillis() + (offSet * 1000)
        }
        val timeX = calendar[Calendar.HOUR_OF_DAY] * MINUTES_IN_HOUR + calendar[Calendar.MINUTE]
        currentX = timeX.toFloat() / MINUTES_IN_DAY * measuredWidth
        val currentY = curve?.interpolate(currentX).floatOrZero()
        // y grows downward from the sample mapping in onDraw, and the result is compared with half
        // the measured height.
        sunUp = currentY > measuredHeight.toFloat() / 2
        drawCallBack(sunUp, currentX, currentY)
        if (isInitData) {
            // For other days the first label refers to x = 0, the start of the day.
            val x = if (isToday) {
                currentX
            } else {
                0f
            }
            touchCallBack(
                x,
                curve?.interpolate(x).floatOrZero(),
                getTypeByXPosition(x),
                convertXPositionToTime(x)
            )

            isInitData = false
        }
    }

    private fun triggerTrackNow() {
        // 没有touch事件中，说明当前为绘制中
        if (!touching) {
            // 已经滑动过，拖动事件只上报一次
            if (moved) {
                if (!hapticFired) {
                    hapticFired = true
                    TrackLifeIndexEvent.trackPhotographyPage(TrackLifeIndexEvent.SUN_CURVE_DRAG)
                }
            } else {
                // A release with no movement counts as a click on every gesture, unlike the
                // one-time drag event.
                TrackLifeIndexEvent.trackPhotographyPage(TrackLifeIndexEvent.SUN_CURVE_CLICK)
            }
            // Cleared so the next gesture starts as a tap until a move proves otherwise.
            moved = false
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 计算控制点
        list?.let {
            if (it.isEmpty()) {
                return
            }
            // Points are spaced by width over sample count, so sample i sits at i/n of the day like
            // the times. For example, 24 samples plus the copy give 25 points at width/24 each.
            val pointWidth = measuredWidth.toFloat() / (it.size - 1).coerceAtLeast(1)
            // The curve spans 90dp vertically: a sample of 90 maps to y = 0, -90 to 90dp and 0 to
            // 45dp; for example 30 gives (90 - 30) / 180 = 1/3 of 90dp.
            val onePercentValue = 90.dipToPx(context)

            val listX = mutableListOf<Float>()
            val listY = mutableListOf<Float>()

            for (i in it.indices) {
                val value = it[i]
                val percent = (90 - value).toFloat() / 180

                val y = onePercentValue * percent
                val x = i * pointWidth
                listX.add(x)
                listY.add(y)
            }
            curve = SplineInterpolator(listX.toFloatArray(), listY.toFloatArray())
        }
        curve?.let { curve ->
            // 绘制曲线
            curvePaint.shader = mShader
            curvePath.reset()
            // The start point takes the curve value at x = 1 rather than 0.
            curvePath.moveTo(0f, curve.interpolate(1f))// 初始化起点

            // Sampled every 9 px; the following lineTo reaches the right edge when the width is
            // not a multiple of 9.
            for (i in 0..measuredWidth step 9) {
                curvePath.lineTo(i.toFloat(), curve.interpolate(i.toFloat()))
            }
            curvePath.lineTo(
                measuredWidth.toFloat(),
                curve.interpolate(measuredWidth.toFloat()).floatOrZero()
            )
            canvas.drawPath(curvePath, curvePaint)

            // 绘制标记点
            drawTimeLine(canvas, astroMorningRange?.first, darkPaint)
            drawTimeLine(canvas, nauticalMorningRange?.first, midPaint)
            drawTimeLine(canvas, civilMorningRange?.first, lightPaint)

            // Evening markers use the end of each night range, while morning markers use the start
            // of each morning range.
            drawTimeLine(canvas, astroNightRange?.second, darkPaint)
            drawTimeLine(canvas, nauticalNightRange?.second, midPaint)
            drawTimeLine(canvas, civilNightRange?.second, lightPaint)

            // Runs on every draw, so drawCallBack fires on each redraw as well as on touch
            // release.
            updateCurrentPosition()
        }
    }

    companion object {
        private const val MINUTES_IN_HOUR = 60
        /**
         * 1440 minutes, the full width of the curve.
         */
        private const val MINUTES_IN_DAY = MINUTES_IN_HOUR * 24
    }
}
