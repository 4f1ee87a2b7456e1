/*
 * Draws a floating label, a dashed vertical line and a pointer bitmap over a horizontally scrolled
 * row of hourly weather items, following the row's scroll offset. The host calls setData with item
 * width, scroll offset and data, then keeps updating rvScrollX, and each update recomputes
 * position (the item under the indicator) and redraws. scrollRange, built from item width, item
 * count and view width, lets clampPosition and onDraw turn the offset into a fraction of the full
 * scroll. onSizeChanged recomputes it because the width may still be zero when setData runs.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.alnenor.bean.HourlyWeather
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmOverloads
import kotlin.math.floor

class HourlyWeatherIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(15, context)
        color = Color.WHITE
        textAlign = Paint.Align.LEFT
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(context, R.color.caiyun_green_skin)
    }

    private val bottomPadding = Density.dipToPxInt(10, context)

    private val padding = Density.dipToPxInt(4, context)

    private var itemWidth = 0F

    private val cornerRadius = Density.dipToPxFloat(3.46F, context)

    private var dataSource: HourlyWeatherDataProcessor? = null

    /**
     * Fixed y where the dashed line ends; the dashed gradient also ends here.
     */
    private val lineBottomY = Density.dipToPxInt(139, context)

    private val dashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Density.dipToPxInt(2, context)
        // Vertical gradient from 30dp down to lineBottomY, so the line fades by height rather than
        // along its own length.
        shader = LinearGradient(
            0F,
            Density.dipToPxInt(30, context),
            0F,
            lineBottomY,
            ResourceUtils.getColor(context, R.color.hourly_weather_dashed_top),
            ResourceUtils.getColor(context, R.color.hourly_weather_dashed_bot2),
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Total horizontal scroll of the row: content width (itemWidth times item count) minus this
     * view's width.
     */
    private var scrollRange = 0F

    var rvScrollX = 0f
        set(value) {
            field = value
            clampPosition()
            invalidate()
        }

    var position = 0

    // Maps the scroll offset to the index of the hourly item under the indicator.
    private fun clampPosition() {
        if (dataSource != null) {
            if (dataSource!!.hourlyWeathers.isEmpty()) {
                position = 0
            }
        } else {
            position = 0
            return
        }
        val total = dataSource!!.hourlyWeathers.size
        // Example: itemWidth 100, 24 items, width 1000 gives scrollRange 1400; rvScrollX 700 gives
        // percent 0.5 and position floor(0.5 × 24) = 12.
        val percent = rvScrollX / scrollRange
        position = floor((percent * total).toDouble()).toInt()
        if (position < 0) position = 0
        else if (position >= total) position = total - 1
    }

    fun setData(
        itemWidth: Float,
        rvScrollX: Float,
        dataSource: HourlyWeatherDataProcessor
    ) {
        this.itemWidth = itemWidth
        this.dataSource = dataSource
        // Uses the current width, which is zero before layout; onSizeChanged repeats this once the
        // real width is known.
        scrollRange =
            itemWidth * dataSource.hourlyWeathers.size - width.toFloat()
        // Assigned last so the setter's clampPosition sees the new data and scrollRange.
        this.rvScrollX = rvScrollX
    }

    /**
     * The pointer bitmap is decoded at twice this size so it can be centred on the line using this
     * half size.
     */
    private val pointerHalfSize =
        Density.dipToPxInt(10, context).toInt()
    private val pointerBitmap = ImageUtils.decodeResourceToWidth(
        context.resources, R.drawable.hourly_pointer, pointerHalfSize * 2
    )

    @SuppressLint("SimpleDateFormat")
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    @SuppressLint("SimpleDateFormat")
    private val shortDateFormat = SimpleDateFormat(
        "MM/dd hh:mm a"
    )

    @SuppressLint("SimpleDateFormat")
    private val localDateFormat = SimpleDateFormat(
        "M/d  H" + context.getString(R.string.clock)
    )
    private val textBounds = Rect()

    private val currentDate = Date()

    override fun getResources(): Resources {
        // Falls back to the context's own resources when the adjusted density gives null.
        return PixelUtils.adjustDensity(context, super.getResources())
            ?: context.resources
    }

    init {
        // language is lateinit and read in onDraw, so it must be set here before any draw.
        loadCurrentLanguage()
        FontUtil.getDINProBold(context) {
            textPaint.typeface = it
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dataSource = dataSource
        if (dataSource != null) {
            if (position >= 0) {
                if (!dataSource.hourlyWeathers.isEmpty() && position < dataSource.hourlyWeathers.size) {
                    val begin = dataSource.hourlyWeathers[position]
                    val end = if (position < dataSource.hourlyWeathers.size - 1) {
                        dataSource.hourlyWeathers[position + 1]
                    } else {
                        null
                    }
                    // split here takes a plain string delimiter, not a regex; the first piece has
                    // its "T" swapped for a space to fit the pattern. If parsing fails, parse
                    // returns null and the view's construction time is shown instead.
                    val date = isoDateFormat.parse(
                        begin.datetime?.split("/+")
                            ?.firstOrNull()?.replace("T", " ") ?: "",
                        ParsePosition(0)
                    ) ?: currentDate
                    val dateStr =
                        if ("en".equals(language, true))
                            shortDateFormat.format(date) else localDateFormat.format(date)
                    // Offset past the start of this item's share of scrollRange. With scrollRange
                    // 1400, 24 items and rvScrollX 750, position 12 gives 750 − 700 = 50.
                    val beginX = rvScrollX - position / dataSource.hourlyWeathers.size.toFloat() * scrollRange
                    // The last item has no next item, so its height stays flat.
                    val divide = if (end != null) end.tempY - begin.tempY else 0F
                    // Interpolates between this and the next item's tempY. In the example, 50 /
                    // 100 = 0.5 of the way.
                    val offsetY = begin.tempY + (beginX / itemWidth) * divide

                    val text = "$dateStr  ${begin.weatherDesc} ${begin.temp}°"
                    textPaint.getTextBounds(text, 0, text.length, textBounds)

                    val boxWidth = textBounds.width() + padding * 2

                    // The box's left edge slides from 0 to width − boxWidth as the scroll goes
                    // from start to end, so the box stays inside the view.
                    val leftBg = rvScrollX / scrollRange * (width - boxWidth)

                    // The box sits bottomPadding above the curve point and is the text height plus
                    // padding on both sides tall.
                    val top = offsetY - bottomPadding
                    canvas.drawRoundRect(
                        leftBg,
                        top - textBounds.height() - padding * 2,
                        leftBg + boxWidth,
                        top,
                        cornerRadius,
                        cornerRadius,
                        backgroundPaint
                    )

                    canvas.drawText(
                        text,
                        leftBg + padding,
                        top - padding - textPaint.descent() / 2,
                        textPaint
                    )

                    // The line moves across the full view width with the same scroll fraction, so
                    // it can end up anywhere under the box.
                    val lineX = rvScrollX / scrollRange * width
                    canvas.drawLine(
                        lineX,
                        offsetY,
                        lineX,
                        lineBottomY,
                        dashedPaint
                    )

                    canvas.drawBitmap(
                        pointerBitmap,
                        lineX - pointerHalfSize,
                        offsetY - pointerHalfSize,
                        null
                    )
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val dataSource = dataSource
        if (dataSource != null) {
            // Same formula as setData, recomputed because it depends on the view's width.
            scrollRange =
                itemWidth * dataSource.hourlyWeathers.size - width
            clampPosition()
        }
    }

    private lateinit var language: String

    private fun loadCurrentLanguage() {
        language = AppUtils.getLanguageCode(context)
    }
}
