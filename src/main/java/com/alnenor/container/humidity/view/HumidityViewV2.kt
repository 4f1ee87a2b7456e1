/*
 * Draws a day of hourly humidity as a smooth curve over a dashed grid, with a dot at each hour and
 * time labels along the bottom. setData turns the raw entries into items with an x slot, a y
 * height and an offset-shifted timestamp, then fits a spline through those points. It reads the
 * measured height, so it yields usable heights only after the view has been measured once.
 * onMeasure sizes the width from the item count, and onDraw reads the spline for every curve, fill
 * and dot. When the first item falls on today in the data's own offset, the current hour splits
 * the curve into a dashed past part and a solid future part, and that point is labelled as now.
 */
package com.alnenor.container.humidity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.interpolation.SplineInterpolator
import app.resource.ResourceHelper
import com.alnenor.entity.weather.HourlyHumidityInfo
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.dp
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.PixelUtils
import com.alnenor.utils.LogUtils
import hourly.humidity.HourlyHumidityItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.OffsetDateTime

/**
 * 湿度图
 */
class HumidityViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pointCount = 0

    // 间距
    private val pointSpacing = 20.dp(context)
    /**
     * Height of the band below the baseline that holds the labels; the plot area is measuredHeight
     * minus this.
     */
    private val bottomPadding = 20.dp(context)

    /**
     * On today's chart, past hours use the before colour and are dashed; everything else uses the
     * after colour.
     */
    private val beforePointColor = ResourceHelper.getColor(R.color.card_pressure_before_point_color)
    private val afterPointColor = ResourceHelper.getColor(R.color.card_pressure_after_point_color)

    private val dividerColor = ResourceHelper.getColor(R.color.ui_color_divider)
    private val pointRadius = 3.dp(context)
    private val currentPointRadius = 3.dp(context)

    // 样条插值器
    var interpolator: SplineInterpolator? = null

    // 点位数据
    private var dataPoints: List<HourlyHumidityItem>? = null
    /**
     * Formats in UTC because setData already adds the data's offset to each timestamp, so the UTC
     * fields show the data's local clock time.
     */
    private val timeFormat: SimpleDateFormat =
        SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    // 点位横坐标
    private var xPositions: List<Float>? = null


    private val pointPaint = Paint().apply {
        // 点位填充
        style = Paint.Style.FILL
    }

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = PixelUtils.dpToPx(context, 13f)
        textAlign = Paint.Align.LEFT
    }

    /**
     * Built lazily on first draw, so the gradient runs from the top to the baseline measured at
     * that moment and is not rebuilt if the height later changes.
     */
    private val shader by lazy {
        LinearGradient(
            0f,
            0f,
            0f,
            measuredHeight - bottomPadding,
            intArrayOf(
                context.getColor(R.color.card_pressure_shader_start),
                context.getColor(R.color.card_pressure_shader_end)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * 获取今日零点的时间戳
     */
    private fun getTodayMidnightTimestamp(): Long {
        // This is midnight of the current date in the data's offset zone, shifted the same way as
        // the first point's timestamp it is compared against.
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
            // Adds the first item's offset in milliseconds to now, for example 28,800,000 ms for
            // +8 h, so the fields read back in UTC are the data zone's clock. With no items the
            // offset is 0 and this is plain UTC midnight.
            timeInMillis = System.currentTimeMillis() + dataPoints?.firstOrNull()?.position.intOrZero()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }


    private var lastIndex = -1
    private var maxHumidity = 0


    /**
     * Draws a solid baseline at the top of the label band, then three dashed lines at 0, 1/3 and
     * 2/3 of the plot height; with a 150 px plot they sit at y 0, 50 and 100.
     */
    fun drawGrid(canvas: Canvas?) {


        // 绘制网格线
        val gridPaint = Paint().apply {
            color = dividerColor
            style = Paint.Style.STROKE
            strokeWidth = dipToPxFloat(0.5f, context)
        }
            .also {
                canvas?.drawPath(Path().apply {
                    moveTo(0f, measuredHeight - bottomPadding)
                    lineTo(
                        measuredWidth.toFloat(),
                        measuredHeight - bottomPadding
                    )
                }, it)
            }


        // The same paint is reused, and the dash effect is set only after the baseline was drawn,
        // so that line stays solid.
        gridPaint.apply {

            style = Paint.Style.STROKE
            strokeWidth = dipToPxFloat(0.5f, context)
            pathEffect = DashPathEffect(
                floatArrayOf(
                    4.dp(context),
                    4.dp(context)
                ),
                0f
            )
        }.also { paint ->
            val availableHeight = (measuredHeight - bottomPadding)
            for (i in 0 until 3) {
                // 绘制网格线
                canvas?.drawPath(Path().apply {
                    val y = availableHeight / 3 * i
                    moveTo(0f, y)
                    lineTo(measuredWidth.toFloat(), y)
                }, paint)
            }
        }

    }


    /**
     * 绘制曲线及填充区域
     */
    fun drawPath(canvas: Canvas?, indexPosition: Int, fillEnable: Boolean) {
        // When it is not today, one solid curve spans the whole width with the gradient fill under
        // it. When it is today, a dashed curve runs up to 1 dp left of the current hour's point
        // and a solid curve runs from there on, with the fill only under the solid part.
        val curvePath = Path()

        val pathPaint = Paint().apply {
            strokeWidth = dipToPxFloat(2f, context)
            // 设置为描边
            style = Paint.Style.STROKE
            color = afterPointColor
        }
        val shaderPaint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // 填充模式
                style = Paint.Style.FILL
            }
        }
        // Every fill shares the one lazily built gradient.
        shaderPaint.shader = shader
        val pathPaint2 = Paint().apply {
            strokeWidth = dipToPxFloat(2f, context)
            // 设置为描边
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(
                floatArrayOf(
                    2.dp(context),
                    2.dp(context)
                ),
                0f
            )
            color = beforePointColor
        }

        val strokePath = Path()
        if (!fillEnable) {
            val startX: Int = 10.dp(context).toInt()
            val endX = measuredWidth - 10.dp(context).toInt()

            // Samples the spline every 3 px between the 10 dp insets; the first sample opens the
            // path with moveTo and the rest join with lineTo.
            val progressiveRange = (startX until endX step 3)
            for (x in progressiveRange) {
                // 获取y坐标
                val y = interpolator?.interpolate(x.toFloat()).floatOrZero()
                if (x == 10.dp(context).toInt()) {
                    curvePath.moveTo(x.toFloat(), y)
                } else {
                    curvePath.lineTo(x.toFloat(), y)
                }
            }
            // The stepped range can stop short of endX, so the exact right end is appended to
            // finish the curve there.
            val rightX = measuredWidth.toFloat() - 10.dp(context)
            val rightY = interpolator?.interpolate(measuredWidth.toFloat() - 10.dp(context)).floatOrZero()
            curvePath.lineTo(rightX, rightY)
            canvas?.drawPath(curvePath, pathPaint)

            // Fill outline goes up from the baseline at the left inset, along the curve, down to
            // the baseline at the right inset and back, so the gradient covers only the area under
            // the curve.
            strokePath.moveTo(10.dp(context), (measuredHeight - bottomPadding).toFloat())
            strokePath.lineTo(10.dp(context), interpolator?.interpolate(x).floatOrZero())
            strokePath.addPath(
                curvePath
            )
            strokePath.lineTo(
                measuredWidth.toFloat() - 10.dp(context), (measuredHeight - bottomPadding).toFloat()
            )
            strokePath.lineTo(10.dp(context), (measuredHeight - bottomPadding).toFloat())
            strokePath.close()
            canvas?.drawPath(strokePath, shaderPaint)


        } else {
            // 获取当前时间位置
            val index = indexPosition * pointSpacing + pointSpacing / 2
            // 向左偏移 1dp
            val start = index.coerceAtLeast(0f).toInt()
            // For example, with 20 dp = 40 px and 1 dp = 2 px, hour 5 gives point x 5*40+20 = 220
            // and end 218; the dashed part samples x 20 to 215 and the solid part starts at 218.
            val end = start - 1.dp(context).toInt()
            val progressiveRangeBefore = (10.dp(context).toInt() until end step 3)
            val path2 = Path()
            for (x in progressiveRangeBefore) {
                // 获取y坐标
                val y = interpolator?.interpolate(x.toFloat()).floatOrZero()
                if (x == 10.dp(context).toInt()) {
                    path2.moveTo(x.toFloat(), y)
                } else {
                    path2.lineTo(x.toFloat(), y)
                }
            }
            // 绘制虚线
            canvas?.drawPath(path2, pathPaint2)

            val endX = measuredWidth - 10.dp(context).toInt()


            // Starts exactly at end so the solid part begins where the dashed part stops; the
            // first sample, x == end, opens the path.
            val progressiveRangeBehind = (end until endX step 3)
            for (x in progressiveRangeBehind) {
                // 获取y坐标
                val y = interpolator?.interpolate(x.toFloat()).floatOrZero()
                if (x == end) {
                    curvePath.moveTo(x.toFloat(), y)
                } else {
                    curvePath.lineTo(x.toFloat(), y)
                }
            }

            // 绘制实线
            curvePath.lineTo(endX.toFloat(), interpolator?.interpolate(endX.toFloat()).floatOrZero())
            canvas?.drawPath(curvePath, pathPaint)

            // The fill outline for today starts at end, so the area under past hours stays
            // unfilled.
            strokePath.moveTo(end.toFloat(), (measuredHeight - bottomPadding).toFloat())
            strokePath.lineTo(end.toFloat(), interpolator?.interpolate(end.toFloat()).floatOrZero())
            strokePath.addPath(
                curvePath
            )
            strokePath.lineTo(
                measuredWidth.toFloat() - 10.dp(context), (measuredHeight - bottomPadding).toFloat()
            )
            strokePath.lineTo(end.toFloat(), (measuredHeight - bottomPadding).toFloat())
            strokePath.close()
            canvas?.drawPath(strokePath, shaderPaint)


        }
    }

    /**
     * 绘制点位
     */
    fun drawPoint(
        canvas: Canvas?, index: Int, fillEnable: Boolean, indexPosition: Int
    ) {
        // 计算 点位坐标
        val x = index * pointSpacing + pointSpacing / 2
        // Same slot-centre formula as setData, so the dot sits on the spline's knot for that
        // index.
        val y = interpolator?.interpolate(x).floatOrZero()
        // On today's chart, points before the current hour take the past colour; the current point
        // and later ones take the future colour.
        if (fillEnable && index < indexPosition) {
            pointPaint.color = beforePointColor
        } else {
            pointPaint.color = afterPointColor
        }

        val pointRadius = if (fillEnable && index == indexPosition) {
            currentPointRadius
        } else {
            pointRadius
        }
        // 绘制点位
        canvas?.drawCircle(x, y, pointRadius, pointPaint)
    }


    /**
     * 绘制标签
     */
    fun drawLabel(
        canvas: Canvas?,
        item: HourlyHumidityItem,
        index: Int,
        fillEnable: Boolean,
        indexPosition: Int
    ) {
        canvas ?: return

        var labelText = "" // 用于记录实际显示的文本内容

        // On today's chart, index 0 reads as today and the current hour reads as now; every other
        // index shows its shifted timestamp as HH:mm.
        if (fillEnable && index == 0) {
            textPaint.textSize = 13.dp(context)
            textPaint.color = ResourceHelper.getColor(R.color.textAA)
            labelText = ResourceHelper.getString(R.string.today)
            textPaint.isFakeBoldText = false
        } else if (fillEnable && index == indexPosition) {
            textPaint.color = ResourceHelper.getColor(R.color.text33)
            textPaint.textSize = 13.dp(context)
            labelText = context.getString(R.string.now_tip)
            textPaint.typeface = null
            textPaint.isFakeBoldText = true
        } else {
            textPaint.isFakeBoldText = false
            textPaint.textSize = 13.dp(context)
            textPaint.color = ResourceHelper.getColor(R.color.textAA)
            labelText = timeFormat.format(item.timestamp)
        }

        val bottomTextPosition = if (fillEnable) {
            // Rounds the current hour to a multiple of 4: remainder 1 rounds down, and 2 or 3
            // round up, so hour 5 gives 4 and hour 6 gives 8. The regular label at that index is
            // then suppressed so it does not overlap the now label.
            val alignedIndex = when (indexPosition % 4) {
                0 -> {
                    // 当前位置指向整点时，标签位于当前位置
                    indexPosition
                }

                else -> {
                    when {
                        indexPosition % 4 < 2 -> {
                            // 向前对齐到 4 的倍数
                            indexPosition - (indexPosition % 4)
                        }

                        else -> {
                            // 向后对齐到 4 的倍数
                            indexPosition + (4 - indexPosition % 4)
                        }
                    }
                }
            }
            // Hours 22 and 23 round to 24, past index 23, so the result is pulled back to 23 and
            // the label at index 23 gives way instead.
            if (alignedIndex == 24) {
                23
            } else {
                alignedIndex
            }
        } else {
            -1
        }

        // 计算文本宽度用于居中
        val textBounds = Rect()
        // The measured text width is used only to centre the label.
        textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
        val textWidth = textBounds.width()

        // 计算x坐标
        val x = when (index) {
            // Index 0 is left-aligned to the view's edge, index 23 is centred half a slot left of
            // its dot, and the rest are centred under their dots.
            0 -> index * pointSpacing
            23 -> index * pointSpacing - textWidth / 2
            else -> index * pointSpacing + pointSpacing / 2 - textWidth / 2
        }

        // Regular labels go at the first index, the last index and every fourth index, except the
        // one the now label was rounded to.
        if (index == 0 || index == dataPoints?.size.intOrZero() - 1 || index % 4 == 0) {
            if (index != bottomTextPosition) {
                // 绘制标签
                canvas.drawText(labelText, x, height - textPaint.descent(), textPaint)
            }
        }

        // The current hour's label is drawn whatever the every-fourth rule says, on the same
        // bottom baseline of height minus descent.
        if (fillEnable && index == indexPosition) {
            canvas.drawText(labelText, x, height - textPaint.descent(), textPaint)
        }
    }

    /**
     * 设置湿度数据
     * @param dataList 湿度数据
     */
    fun setData(dataList: List<HourlyHumidityInfo>): List<HourlyHumidityItem>? {
        // The outer try covers the whole conversion; the inner one only guards reading the offset
        // from the first item, which stays 0 when that item is missing or unparsable.
        try {
            var position = 0
            try {
                val firstItem = dataList.firstOrNull()

                val parse = OffsetDateTime.parse(firstItem?.datetime)
                // Converts offset seconds to milliseconds; for example +08:00 gives 28800 * 1000 =
                // 28,800,000.
                position = parse.offset.totalSeconds * 1000
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val items = dataList.map {
                HourlyHumidityItem(info = it)
            }
            // Stored before heights are computed, so a later failure still reaches the catch,
            // which clears it again.
            dataPoints = items

            val availableHeight = measuredHeight - bottomPadding
            val humidityList = items.map {
                val value = it.info?.value.doubleOrZero()

                // The value is treated as a fraction of the plot height: with measuredHeight 200,
                // bottomPadding 40 and value 0.5, y = 200 - (40 + 0.5*160) = 80. A value of 0 maps
                // to the baseline and 1 maps to the top.
                val humidity = measuredHeight - (bottomPadding + value.toFloat() * availableHeight)
                it.humidity = humidity
                it.position = position
                // Epoch millis plus the offset, so the UTC formatter and UTC calendars read the
                // data's local clock. An item without a datetime parses an empty string, which
                // throws and sends the whole call to the catch.
                it.timestamp = OffsetDateTime.parse(it.info?.datetime ?: "").toInstant().toEpochMilli() + position
                humidity
            }.toList()

            // Slot centres: index i sits at i*pointSpacing + pointSpacing/2, matching drawPoint
            // and the width set in onMeasure.
            val positions = List(dataPoints?.size.intOrZero()) {
                (it * pointSpacing + pointSpacing / 2)
            }.toList()
            xPositions = positions

            // The spline maps any x across the width to a y, and every curve, fill and dot is read
            // from it.
            interpolator = SplineInterpolator(
                positions.toFloatArray(),
                humidityList.toFloatArray()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logError("HumidityView", "setData Exception=${e.message}")
            dataPoints = null
            xPositions = null
            interpolator = null
        }
        // On an exception the data, positions and interpolator are cleared and this returns null.
        return dataPoints
    }


    /**
     * Draws the grid first, then the curve and fill, then the labels and dots on top.
     */
    override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)


            // 绘制网格线
            drawGrid(canvas)
            // Today mode is on only when DateUtil reports that the first item's timestamp falls on
            // the same day as today's shifted midnight.
            val checkToday =
                DateUtil.isSameDayMillis(dataPoints?.firstOrNull()?.timestamp.longOrZero(),
                    getTodayMidnightTimestamp())


            // The current hour in the data's offset, 0 to 23, is used directly as a point index,
            // so point i stands for hour i.
            val currentCalendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("UTC")
                timeInMillis = System.currentTimeMillis() + dataPoints?.firstOrNull()?.position.intOrZero()
            }

            val currentHour =
                currentCalendar.get(Calendar.HOUR_OF_DAY)
            drawPath(canvas, currentHour, checkToday)

            // 绘制点位
            dataPoints?.forEachIndexed { index, item ->
                // 绘制标签
                drawLabel(canvas, item, index, checkToday, currentHour)
                // 绘制点位
                drawPoint(canvas, index, checkToday, currentHour)
            }

    }


    /**
     * 测量尺寸
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算宽度 = 点位数量 * 点位间距
        val width = dataPoints?.size.intOrZero() * pointSpacing
        // 直接使用传入的高度，不做额外处理
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Width ignores the width spec: 24 items at 20 dp give 480 dp, and the width is 0 until
        // setData has run. Height is whatever the parent offers.
        setMeasuredDimension(width.toInt(), height)
    }
}
