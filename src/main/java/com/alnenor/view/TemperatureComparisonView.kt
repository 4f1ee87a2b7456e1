/*
 * Draws two hourly temperature series as smooth curves with dots, a degree label beside each point
 * and a time label under each column. updateData copies the values and timestamps, picks the
 * colour pair from type and recomputes the shared min/max. It then requests a relayout when the
 * point count changed, or only a redraw otherwise. onMeasure gives each point one fixed-width
 * column. onDraw turns each value into coordinates in xCoords, todayYs and tomorrowYs, which
 * drawSmoothCurves and drawPoints then read, so those two must run after that loop.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.alnenor.extension.dpToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * description 折线对比view
 */
class TemperatureComparisonView : View {

    companion object {
        const val TYPE_TODAY = 0
        const val TYPE_TOMORROW = 1
        const val DEFAULT_POINT_COUNT = 24

        /**
         * TYPE_TODAY gives the warm pair and any other value gives the blue pair; index 0 colours
         * today's series and index 1 colours tomorrow's.
         */
        fun getGradientColors(type: Int): IntArray {
           return if (type == TYPE_TODAY)
               intArrayOf(Color.parseColor("#FFBAAB"), Color.parseColor("#F06742"))
           else intArrayOf(Color.parseColor("#8CC7FF"), Color.parseColor("#138DFF"))
        }

    }

    private var todayColor: Int = 0
    private var tomorrowColor: Int = 0
    /**
     * Shared range over both series, set by updateRange; valueToY unwraps both, so drawing needs
     * data to have been given first.
     */
    private var maxTemp: Int? = null
    private var minTemp: Int? = null
    private val tomorrowTemps = ArrayList<Int>(24)
    private val todayTemps = ArrayList<Int>(24)
    private val timestamps = ArrayList<String>(24)
    /**
     * Both series colours come from the one pair chosen here. They stay 0 until a type other than
     * the initial -1 is set, and setting the same type again leaves them as they are.
     */
    private var type: Int by Delegates.observable(-1) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            val colors = getGradientColors(newValue)
            todayColor  = colors[0]
            tomorrowColor = colors[1]
        }
    }
    private val topPadding = dpToPxInt(19).toFloat()
    private val chartHeight = dpToPxInt(110).toFloat()
    private val bottomPadding = dpToPxInt(22).toFloat()
    private val labelGap = dpToPxInt(15).toFloat()
    private val todayTypeface = FontUtil.getDINProMedium(context)
    private val tomorrowTypeface = FontUtil.getDINProRegular(context)
    private val timePaint = Paint().apply {
        isAntiAlias = true
        typeface = todayTypeface
        textSize = dpToPxInt(14).toFloat()
        color = context.getColor(R.color.text26)
        textAlign = Paint.Align.CENTER
    }
    private val tempTextPaint = Paint().apply {
        isAntiAlias = true
        typeface = todayTypeface
        textSize = dpToPxInt(16).toFloat()
        color = context.getColor(R.color.text26)
        textAlign = Paint.Align.CENTER
    }
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = dpToPxInt(2).toFloat()
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val outerRadius = dpToPxInt(4).toFloat()
    private val innerRadius = dpToPxInt(2).toFloat()
    private val outerDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val innerDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.white_skin)
    }
    private val columnWidth = dpToPxInt(70).toFloat()
    /**
     * Starts at 24, so the view measures 24 columns wide before any data arrives.
     */
    private var pointCount = 24
    private val todayPath = Path()
    private val tomorrowPath = Path()
    private val xCoords = ArrayList<Float>(24)
    private val todayYs = ArrayList<Float>(24)
    private val tomorrowYs = ArrayList<Float>(24)
    private val timestampParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm",Locale.getDefault())
    private val timeFormatter = SimpleDateFormat("HH:mm",Locale.getDefault())
    private val textBounds = Rect()

    // Height of a temperature label, measured on a sample text
    private val textHeight = Rect().let {
        // The end index 2 measures only "23", so textHeight is the digit height without the degree
        // sign.
        tempTextPaint.getTextBounds("23°", 0, 2, it)
        it.height()
    }
    /**
     * Vertical room left for points after reserving one label plus gap above the highest point and
     * one below the lowest.
     */
    private val usableHeight = chartHeight - (textHeight + labelGap) * 2




    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0) : super(context,
        attrs, defStyleAttr)

    private fun drawSmoothCurves(canvas: Canvas) {
        todayPath.reset()
        tomorrowPath.reset()
        todayPath.moveTo(xCoords[0], todayYs[0])
        tomorrowPath.moveTo(xCoords[0], tomorrowYs[0])
        // Offset of the first control point: 0 for the first segment, then the delta computed at
        // the previous point, so a point's incoming and outgoing handles have equal length.
        var controlDelta = 0f
        for (i in 1 until xCoords.size) {
            // The last segment puts its first control on the previous point and its second at the
            // segment midpoint, because there is no next point to measure a delta from.
            if (i == xCoords.size - 1) {
                todayPath.cubicTo(xCoords[i - 1], todayYs[i - 1],
                    (xCoords[i - 1] + xCoords[i]) / 2,
                    (todayYs[i - 1] + todayYs[i]) / 2, xCoords[i], todayYs[i])
                tomorrowPath.cubicTo(xCoords[i - 1], tomorrowYs[i - 1],
                    (xCoords[i - 1] + xCoords[i]) / 2,
                    (tomorrowYs[i - 1] + tomorrowYs[i]) / 2, xCoords[i], tomorrowYs[i])

            } else {
                // Each control y equals its end point's y, so tangents are horizontal at every
                // point and a segment never leaves the height range of its two ends. With 70dp
                // columns the delta is 0.35 × 70dp = 24.5dp.
                val cx1 = xCoords[i - 1] + controlDelta
                val cy1 = todayYs[i - 1]
                controlDelta = 0.35f * ((xCoords[i + 1] - xCoords[i - 1]) / 2)
                val cx2 = xCoords[i] - controlDelta
                val cy2 = todayYs[i]
                val cy4 = tomorrowYs[i - 1]
                val cy5 = tomorrowYs[i]
                todayPath.cubicTo(cx1, cy1,
                    cx2, cy2, xCoords[i], todayYs[i])
                // Tomorrow reuses today's x controls because both series share xCoords.
                tomorrowPath.cubicTo(cx1, cy4, cx2, cy5, xCoords[i], tomorrowYs[i])
            }
        }
        linePaint.color = todayColor
        canvas.drawPath(todayPath, linePaint)
        linePaint.color = tomorrowColor
        canvas.drawPath(tomorrowPath, linePaint)
    }

    /**
     * Runs after the curves so the dots cover the line. Each dot is an outer disc in the series
     * colour under a smaller inner disc, which gives a ring.
     */
    private fun drawPoints(canvas: Canvas) {
        for (i in xCoords.indices) {
            with(outerDotPaint) {
                color = todayColor
                canvas.drawCircle(xCoords[i], todayYs[i], outerRadius, this)
            }
            canvas.drawCircle(xCoords[i], todayYs[i], innerRadius, innerDotPaint)
            with(outerDotPaint) {
                color = tomorrowColor
                canvas.drawCircle(xCoords[i], tomorrowYs[i], outerRadius, this)
            }
            canvas.drawCircle(xCoords[i], tomorrowYs[i], innerRadius, innerDotPaint)
        }
    }

    /**
     * Maps maxTemp to the top of the usable area and minTemp to its bottom. For max 30, min 20 and
     * value 25, offset is half of usableHeight below topPadding + textHeight + labelGap. The
     * divisor is at least 1, so when all values are equal every point sits on the top line.
     */
    private fun valueToY(value: Int): Float {
        val offset = (maxTemp!! - value) * usableHeight
        return (topPadding + textHeight + labelGap + offset/ max(maxTemp!! - minTemp!!, 1))
    }

    /**
     * updateRange and onDraw index tomorrowTemps by todayTemps' indices, so tomorrowData must be
     * at least as long as todayData.
     */
    fun updateData(todayData: IntArray, tomorrowData: IntArray,
                   timestampList: ArrayList<String>, type: Int) {
        if (todayTemps.isNotEmpty())todayTemps.clear()
        todayData.toCollection(todayTemps)
        if (tomorrowTemps.isNotEmpty()) tomorrowTemps.clear()
        tomorrowData.toCollection(tomorrowTemps)
        if (timestamps.isNotEmpty()) timestamps.clear()
        timestamps.addAll(timestampList)
        this.type = type
        updateRange()
        // Width depends on pointCount, so a changed count needs a new measure pass.
        if (pointCount != todayData.size) {
            pointCount = todayData.size
            requestLayout()
        }else invalidate()
    }

    /**
     * Seeds both bounds from tomorrow's first value, then widens them with both series; if either
     * list is empty, the previous range is kept.
     */
    private fun updateRange() {
        if (todayTemps.isNotEmpty() && tomorrowTemps.isNotEmpty()) {
            minTemp = tomorrowTemps[0]
            maxTemp = minTemp
            for (i in todayTemps.indices) {
                val todayValue = todayTemps[i]
                val tomorrowValue = tomorrowTemps[i]
                minTemp = min(minTemp!!, min(todayValue, tomorrowValue))
                maxTemp = max(maxTemp!!, max(todayValue, tomorrowValue))
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tomorrowTemps.isNotEmpty() && todayTemps.isNotEmpty()) {
            xCoords.clear()
            todayYs.clear()
            tomorrowYs.clear()
            // Each point sits at its column centre: 35dp, 105dp, 175dp and so on.
            var center = columnWidth / 2
            for (i in todayTemps.indices) {
                val todayY = valueToY(todayTemps[i])
                val tomorrowY = valueToY(tomorrowTemps[i])
                xCoords.add(center)
                todayYs.add(todayY)
                tomorrowYs.add(tomorrowY)
                // By default today's label goes above its point and tomorrow's goes below, with
                // the baseline pushed down by textHeight.
                val todayTextY = todayY - labelGap
                val tomorrowTextY = tomorrowY + labelGap + textHeight
                var todayTempTextY = todayTextY
                var tomorrowTempTextY = tomorrowTextY
                // A colder today has the lower point, so the labels swap and each stays on the
                // side away from the other curve; equal values keep the default.
                if (todayTemps[i] < tomorrowTemps[i]) {
                    todayTempTextY = todayY + labelGap + textHeight
                    tomorrowTempTextY = tomorrowY - labelGap
                }
                // Both labels share one paint, so colour and typeface are set again before each
                // draw.
                tempTextPaint.color = todayColor
                tempTextPaint.typeface = todayTypeface
                canvas.drawText("${todayTemps[i]}°", center, todayTempTextY, tempTextPaint)
                tempTextPaint.color = tomorrowColor
                tempTextPaint.typeface = tomorrowTypeface
                canvas.drawText("${tomorrowTemps[i]}°", center, tomorrowTempTextY, tempTextPaint)
                // A missing or unparsable timestamp throws here and is caught, so only that
                // column's time label is skipped.
                try {
                    val date = timestampParser.parse(timestamps[i])
                    date?.apply {
                        canvas.drawText(timeFormatter.format(this),
                            center, height - bottomPadding, timePaint)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                center += columnWidth
            }
            drawSmoothCurves(canvas)
            drawPoints(canvas)
        }
    }

    /**
     * Ignores the parent's constraints. Width is exactly one column per point, and height is two
     * top paddings plus chartHeight, the time-label height and bottomPadding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The sample label's height reserves the row where times are drawn at height -
        // bottomPadding.
        timePaint.getTextBounds("1月1日", 0, 4, textBounds)
        super.onMeasure(MeasureSpec.makeMeasureSpec((columnWidth * pointCount).toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((topPadding * 2 + chartHeight + textBounds.height() + bottomPadding).toInt(), MeasureSpec.EXACTLY))
    }

}
