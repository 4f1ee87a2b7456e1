/*
 * Draws an hourly air-pressure chart in which each item gets a fixed-width column, so the view's
 * width grows with the item count. setPressureData maps each pressure to a y position inside the
 * plot area and fits a SplineInterpolator through the column centres. onDraw then uses that
 * interpolator to draw dashed guide lines, the curve with a gradient fill, and, for each column, a
 * time label, a point and a trend box. When the first item falls on today, hours before the
 * current hour are drawn grey and dashed, and the current hour gets a larger point and a bold
 * label. setSelectPosition only changes which trend box is highlighted.
 */
package com.alnenor.container.lifeindex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.PixelUtils
import app.resource.ResourceHelper
import app.interpolation.SplineInterpolator
import java.text.SimpleDateFormat
import java.util.Locale

class PressureCurveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Width of one hourly column; x positions, the measured width, trend boxes and labels are all
     * derived from it.
     */
    private val slotWidth = Density.dpToPxInt(20).toFloat()
    /**
     * Index of the highlighted column; only setSelectPosition changes it, and drawTrendArrow reads
     * it to pick the taller box, the select colour and the white icons.
     */
    private var selectPosition = 0 // 初始选中位置
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * List index doubles as the column index and, for today's data, is compared with the current
     * hour of day.
     */
    var pressureInfos: List<HourlyPressureInfo>? = null // 初始化压力数据
    var minPressure:Int = 0 ;//最小压
    var pressureRange:Int = 0 ;//压力范围
    /**
     * Compared with the first item's pressure to choose column 0's trend icon; it stays -1 until
     * setPressureData overwrites it.
     */
    var prevPressure: Int =-1; //当日的上个时间段压力
    var nextPressure: Int = -1 ; //当日的下个时间段压
    /**
     * Strip under the plot kept for trend boxes and labels; the baseline sits at measuredHeight -
     * bottomPadding.
     */
    private val bottomPadding = Density.dpToPxInt(40).toFloat()     // 底部边距

    //手动绘制点
    private val beforePointColor = ResourceHelper.getColor(R.color.card_pressure_before_point_color)
    private val afterPointColor = ResourceHelper.getColor(R.color.card_pressure_after_point_color)
    private val lineColor = ResourceHelper.getColor(R.color.card_pressure_line_color)
    private val pointRadius = Density.dpToPxInt(2).toFloat()       // 点大小
    private val currentPointRadius = Density.dpToPxInt(3).toFloat() // 当前时刻点大小

    private val pointPaint = Paint().apply {
        this.style = Paint.Style.FILL
    }

    //手动绘制箭头
    private val arrowNormalColor = ResourceHelper.getColor(R.color.card_pressure_arrow_normal_color)
    private val arrowSelectColor = ResourceHelper.getColor(R.color.card_pressure_arrow_select_color)

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize =
            PixelUtils.dpToPx(context, 13f) // 字体大小
        textAlign = Paint.Align.LEFT // 左对齐
    }

    private val arrowPaint = Paint().apply {
        this.style = Paint.Style.FILL
    }

    /**
     * Spline through the column centres, built in setPressureData; curve and points sample it by
     * x, and while it is null their y values go through orZero.
     */
    var interpolator : SplineInterpolator? = null

    /**
     * Lazy, so the gradient keeps the height measured at its first use and runs from the top down
     * to the baseline at that height.
     */
    private val shader by lazy {
        LinearGradient(
            0f, 0f, 0f, measuredHeight - bottomPadding,
            intArrayOf(context.getColor(R.color.card_pressure_shader_start), context.getColor(R.color.card_pressure_shader_end)),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Width is count times slotWidth, e.g. 24 items give 480dp; a null list gives width 0; the
     * height is the spec size whatever the spec mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension((pressureInfos?.size.orZero() * slotWidth).toInt(), MeasureSpec.getSize(heightMeasureSpec))
    }


    /**
     * 绘制压力趋势图标
     */
    private fun drawTrendArrow(canvas: Canvas?, pressure: HourlyPressureInfo, index: Int) {
        // Inset 2dp on each side, so a 20dp column holds a 16dp box centred in it.
        val left = slotWidth * index + Density.dpToPxInt(2);
        val width = slotWidth - Density.dpToPxInt(4) ;
        val height = if (index == selectPosition) Density.dpToPxInt(18) else Density.dpToPxInt(16)
        // The bottom edge stays at measuredHeight - 20dp, so the selected 18dp box grows 2dp
        // upward rather than down.
        val top = measuredHeight - (Density.dpToPxInt(20) + height)      // 上面贴近底部Y轴
        arrowPaint.color = if (index == selectPosition) arrowSelectColor else arrowNormalColor
        canvas?.drawRoundRect(
            RectF(left, top, left + width, height + top),
            Density.dpToPx(1.5f),
            Density.dpToPx(1.5f),
            arrowPaint
        )
        //趋势箭头
        val rightPressure = pressure.pressureHpa
        // Column 0 compares with prevPressure and every later column with the item before it;
        // equal, higher and lower pick the equal, up and down icons.
        val preLeftPressure = if (index == 0) prevPressure else pressureInfos?.getOrNull(index -1)?.pressureHpa.orZero()
        var bitmap: Bitmap? = null;
        var bitmapTop = 0f;
        var bitmapLeft = 0f;
        when {
            rightPressure == preLeftPressure -> {
                bitmapTop = (top + Density.dpToPxInt(5))
                bitmapLeft = (left + Density.dpToPxInt(3))
                // The equal icon is rasterised at 9 x 5.5dp; the up and down icons use 7 x 9dp.
                bitmap = drawableToBitmap(Density.dpToPxInt(9).toInt(), Density.dpToPx(5.5f).toInt(), ResourceHelper.getDrawable(if (index == selectPosition) R.drawable.icon_pressure_equal_white else R.drawable.pressure_equal))
            }
            rightPressure > preLeftPressure -> {
                bitmapTop = top + Density.dpToPxInt(3)
                bitmapLeft = left + Density.dpToPxInt(4)
                bitmap = drawableToBitmap(Density.dpToPxInt(7).toInt(), Density.dpToPx(9f).toInt(), ResourceHelper.getDrawable(if (index == selectPosition) R.drawable.icon_pressure_up_white else R.drawable.pressure_up))
            }
            else -> {
                bitmapTop = top + Density.dpToPxInt(3)
                bitmapLeft = left + Density.dpToPxInt(4)
                bitmap = drawableToBitmap(Density.dpToPxInt(7).toInt(), Density.dpToPx(9f).toInt(), ResourceHelper.getDrawable(if (index == selectPosition) R.drawable.icon_pressure_down_white else R.drawable.pressure_down))
            }
        }
        // A new bitmap is built for every column on every draw; if the drawable is null, no icon
        // is drawn.
        bitmap?.let { canvas?.drawBitmap(it, bitmapLeft, bitmapTop, null) }
    }

    private fun drawGrid(canvas: Canvas?) {
        val paint = Paint().apply {
            color = lineColor
            style = Paint.Style.STROKE
            strokeWidth = Density.dpToPx(0.5f)
        }

        // Solid baseline across the full width at the bottom of the plot area.
        val p1 = Path().apply {
            moveTo(0f, measuredHeight - bottomPadding)
            lineTo(measuredWidth.toFloat() , measuredHeight - bottomPadding)
        }

        canvas?.drawPath(p1, paint)

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = Density.dpToPx(0.5f)
            pathEffect = DashPathEffect(floatArrayOf(Density.dpToPxInt(4).toFloat(), Density.dpToPxInt(4).toFloat()), 0f) // 虚线效果
        }
        // Dashed lines at 0, 1/3 and 2/3 of the plot height, e.g. 0, 43 and 86dp for a 129dp plot;
        // the solid baseline already marks the bottom.
        repeat(3) {
            val ypoint = measuredHeight - bottomPadding
            val p2 = Path().apply {
                moveTo(0f, (ypoint / 3 * it))
                lineTo(measuredWidth.toFloat(), ypoint / 3 * it)
            }
            canvas?.drawPath(p2, paint)
        }
    }

    /**
     * Samples the spline every 3px between 10dp margins and strokes it; the area under the
     * coloured part is filled with the gradient down to the baseline.
     */
    private fun drawPath(canvas: Canvas?, isToday: Boolean) {
        val firstPath = Path()
        val secondPath = Path()
        val paint = Paint().apply {
            strokeWidth = Density.dpToPxInt(2).toFloat()
            style = Paint.Style.STROKE
            color = afterPointColor
        }
        val fillPaint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
        fillPaint.shader = shader
        val greyPaint = Paint().apply {
            strokeWidth = Density.dpToPxInt(1).toFloat()
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(Density.dpToPxInt(2).toFloat(), Density.dpToPxInt(2).toFloat()), 0f) // 虚线效果
            color = beforePointColor
        }

        // Data for another day: the whole curve is coloured and filled.
        if (!isToday) {
            for (i in Density.dpToPxInt(10).toInt() until measuredWidth - Density.dpToPxInt(10).toInt() step 3) {
                val fAm = interpolator?.interpolate(i.toFloat()).orZero()
                if (i == Density.dpToPxInt(10).toInt()) {
                    firstPath.moveTo(i.toFloat(), fAm)
                } else {
                    firstPath.lineTo(i.toFloat(), fAm)
                }
            }
            // The 3px step seldom lands on the right margin, so this closes the curve exactly at
            // width - 10dp.
            firstPath.lineTo(measuredWidth - Density.dpToPxInt(10), interpolator?.interpolate(measuredWidth - Density.dpToPxInt(10)).orZero())
            canvas?.drawPath(firstPath, paint)

            // Wraps the curve into a closed shape running down to the baseline at both margins, so
            // fillPaint paints only the area under it.
            secondPath.apply {
                moveTo(Density.dpToPxInt(10).toFloat(), (measuredHeight - bottomPadding))
                lineTo(Density.dpToPxInt(10).toFloat(), interpolator?.interpolate(x).orZero())
                addPath(firstPath)
                lineTo(measuredWidth - Density.dpToPxInt(10).toFloat(), (measuredHeight - bottomPadding))
                lineTo(Density.dpToPxInt(10).toFloat(), (measuredHeight - bottomPadding))
                close()
            }

            canvas?.drawPath(secondPath, fillPaint)
        } else {
            // Today: the curve left of the current hour's column centre is grey and dashed; the
            // rest is coloured and filled.
            val nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) //获取当前小时
            // Centre of the current hour's column, e.g. 5 o'clock with 20dp columns gives 110dp.
            val nowX = (nowHour * slotWidth + slotWidth / 2).coerceAtLeast(0f).toInt()       //当前时间的X轴
            val firstGreyPath = Path()
            val secondGreyPath = Path()
            var firstColorPath = Path()
            for (i in Density.dpToPxInt(10).toInt() until nowX step 3) {   //灰系
                val fAm = interpolator?.interpolate(i.toFloat()).orZero()
                if (i == Density.dpToPxInt(10).toInt()) {
                    firstGreyPath.moveTo(i.toFloat(), fAm)
                } else {
                    firstGreyPath.lineTo(i.toFloat(), fAm)
                }
            }
            canvas?.drawPath(firstGreyPath, greyPaint)
            // At hour 23 with 24 items, nowX is 470dp, which equals width - 10dp, so no coloured
            // segment or fill is left to draw.
            if (nowHour != 23) {
                for (i in nowX until measuredWidth - Density.dpToPxInt(10).toInt() step 3) {        //彩系
                    val fAm = interpolator?.interpolate(i.toFloat()).orZero()
                    val x = i.toFloat()
                    firstColorPath.apply {
                        if (i == nowX) {
                            moveTo(x, fAm)
                        } else {
                            lineTo(x, fAm)
                        }
                    }
                }
                firstColorPath.lineTo(measuredWidth - Density.dpToPxInt(10), interpolator?.interpolate(measuredWidth.toFloat()).orZero())
                canvas?.drawPath(firstColorPath, paint)
                secondGreyPath.apply {
                    moveTo(nowX.toFloat(), (measuredHeight - bottomPadding))
                    lineTo(nowX.toFloat(), interpolator?.interpolate(nowX.toFloat()).orZero())
                    addPath(firstColorPath)
                    lineTo(measuredWidth - Density.dpToPxInt(10), (measuredHeight - bottomPadding))
                    lineTo(nowX.toFloat(), (measuredHeight - bottomPadding))
                    close()
                }
                canvas?.drawPath(secondGreyPath, fillPaint)
            }
        }
    }

    /**
     * The point sits at the column centre, at the spline's y there; for today, earlier hours use
     * the before colour and the current hour the larger radius.
     */
    private fun drawPoint(canvas: Canvas?, pressure: HourlyPressureInfo, index: Int, isToday: Boolean) {
        val nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) //获取当前小时
        val x = index * slotWidth + slotWidth / 2
        val pointHt = interpolator?.interpolate(x).orZero()
        // This local hides the pointRadius field inside this method.
        val pointRadius = if (isToday && index == nowHour) currentPointRadius else pointRadius
        if (isToday && index < nowHour) {
            pointPaint.color = beforePointColor
        } else {
            pointPaint.color = afterPointColor
        }
        canvas?.drawCircle(
            x, pointHt,
            pointRadius,
            pointPaint
        )
    }

    private fun drawTimeLabel(canvas: Canvas?, pressure: HourlyPressureInfo, index: Int) {
        if (canvas == null) return
        // Today is decided here for each item, while onDraw decides it from the first item only.
        val isToday = DateUtil.isSameDayMillis(pressure.timestamp, System.currentTimeMillis())
        val nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) //获取当前小时
        // textPaint is shared, so every branch resets size, colour and bold; otherwise a bold
        // "now" label would carry its style into the labels drawn after it.
        val text = if (isToday && index == 0) {
            textPaint.run {
                textSize = Density.dpToPxInt(13) // 设置字体大小
                color = ResourceHelper.getColor(R.color.textAA)
            }
            val today = ResourceHelper.getString(R.string.today)
            textPaint.isFakeBoldText = false
            today
        } else if (isToday && index == nowHour) {
            textPaint.run {
                color = ResourceHelper.getColor(R.color.text33)
                textSize = Density.dpToPxInt(13) // 设置字体大小
            }
            val nowTip = context.getString(R.string.now_tip)
            textPaint.run {
                typeface = null
                isFakeBoldText = true
            }
            nowTip
        } else {
            textPaint.run {
                isFakeBoldText = false
                textSize = Density.dpToPxInt(13) // 设置字体大小
                color = ResourceHelper.getColor(R.color.textAA)
            }
            timeFormat.format(pressure.timestamp)
        }
        // Rounds the current hour to a multiple of 4: 13 goes down to 12, 14 and 15 go up to 16,
        // and 23 goes up to 24; for other days it is -1, which matches no column.
        val targetHour = if (isToday) {
            val n = nowHour % 4
            when {
                n == 0 -> {
                    nowHour
                }

                n < 2 -> {
                    nowHour - n
                }

                else -> {
                    4 - n + nowHour
                }
            }
        } else -1

        // 24 has no column, so it is mapped to the last column, 23.
        val targetEndHour = if (targetHour == 24) 23 else targetHour

        val boundsRect = Rect()
        textPaint.getTextBounds(text, 0, text.length, boundsRect)

        // Column 0 is left-aligned at x 0, column 23 is centred on its column's left edge, and
        // other columns are centred on the column centre.
        val textX = when {
            index == 0 -> (slotWidth * index).toFloat()
            index == 23 -> (slotWidth * index).toFloat() - boundsRect.width() / 2
            else -> (index * slotWidth + slotWidth / 2).toFloat() - boundsRect.width() / 2
        }
        //首尾24 每4一个刻度
        val drawLabel = when {
            index == 0 || index == pressureInfos?.size.orZero() - 1 -> true
            index % 4 != 0 -> false
            else -> true
        }
        // The tick nearest the current hour is left out, and the current hour's own label is drawn
        // by the block below; the baseline sits one descent above the bottom edge.
        if (drawLabel && index != targetEndHour) {
            canvas.drawText(
                text,
                textX, height - textPaint.descent(),
                textPaint
            )
        }
        // The current hour's label is drawn whether or not its column is a regular tick.
        if (isToday && index == nowHour) {
            canvas.drawText(
                text,
                textX, height - textPaint.descent(),
                textPaint
            )
        }
    }

    /**
     * Rasterises a drawable at the given pixel size; non-opaque drawables get ARGB_8888 so their
     * transparency is kept, opaque ones RGB_565, and a null drawable gives null.
     */
    private fun drawableToBitmap(width: Int, height: Int, drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val bitmap = Bitmap.createBitmap(
            width, height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    // 更新数据
    fun setPressureData(pressureData: List<HourlyPressureInfo>, min: Int, range: Int, prevPressure: Int, nextPressure: Int) {
        // Before the first measure, measuredHeight is 0, so 169dp stands in for the height when
        // computing y values.
        val height = if (measuredHeight == 0) Density.dipToPxInt(169, context).toInt() else measuredHeight
        minPressure = min
        pressureRange = range
        this.pressureInfos = pressureData
        this.prevPressure = prevPressure
        this.nextPressure = nextPressure

        val h = height - bottomPadding
        val valueList = pressureData.map {
            // Maps min to the baseline and min + range to the top: e.g. min 1000, range 20 and
            // 1010hPa with a 169dp height give 169 - (40 + 0.5 x 129) = 64.5dp; a range of 0 makes
            // this float division infinite or NaN.
            val y = height - (bottomPadding + ((it.pressureHpa - min).toFloat() / range * h))
            // Writes the computed y back onto each item, so the caller's objects are changed too.
            it.y = y
            y
        }.toList()

        // Column centres, the same x formula drawPoint uses, so each point lands on a spline knot.
        val x = pressureData.mapIndexed { index, _ -> (index * slotWidth + slotWidth / 2) }.toList()

        // The knots are index-ordered, so x rises strictly, one knot per column.
        interpolator = SplineInterpolator(x.toFloatArray(), valueList.toFloatArray())
        // The measured width depends on the item count, so the view is measured and drawn again.
        requestLayout()
        invalidate()
    }

    /**
     * The grid is drawn first and the curve over it; each column's label, point and trend box come
     * last, so points sit on top of the line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
        // With no data, the timestamp goes through orZero before the day check.
        val isToday = DateUtil.isSameDayMillis(pressureInfos?.firstOrNull()?.timestamp.orZero(), System.currentTimeMillis())
        drawPath(canvas, isToday)
        pressureInfos?.forEachIndexed { index, pressureInfo ->
            drawTimeLabel(canvas, pressureInfo, index)
            drawPoint(canvas, pressureInfo, index, isToday)
            drawTrendArrow(canvas, pressureInfo, index)
        }
    }

    /**
     * Redraws only when the index actually changes; the selection only affects the trend boxes.
     */
    fun setSelectPosition(position: Int) {
        if (selectPosition != position) {
            selectPosition = position
            invalidate()
        }
    }

}
