/*
 * Draws a scroll-following pointer over an hourly humidity chart: a vertical gradient line, a
 * round icon on the curve and a rounded label with the percentage and hour. update takes the
 * spline, item width, scroll position and the current, previous and last hourly items, then
 * derives scaledSize, span and slope from the view width and invalidates. onDraw maps the scroll
 * position to an x, reads the curve height there and shifts it by slope times the humidity
 * difference to a neighbouring item. It then hands that point to drawLabel. Paints, gradients and
 * the icon are built once in init from lineTop and lineBottom, so those are set first.
 */
package com.alnenor.container.humidity.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.interpolation.SplineInterpolator
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.extension.orZeroFloat
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import hourly.humidity.HourlyHumidityItem
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.OffsetDateTime

/**
 * 湿度视图箭头
 */
class HumidityPointerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke for the pointer line, shaded vertically from lineTop to lineBottom; built in
     * initialize.
     */
    private lateinit var gradientPaint: Paint

    /**
     * Stroke shaded with the reversed colours from 48dp down to lineTop; built in
     * initTopGradientPaint.
     */
    private lateinit var topGradientPaint: Paint

    private var splineInterpolator: SplineInterpolator? = null

    /**
     * Horizontal scroll offset in pixels, expected to run from 0 to span.
     */
    private var pointerPosition = 0f

    private var pointerSize: Int = 0

    private var viewWidth: Float = 0f

    /**
     * Full content width, pointerSize times divisions, e.g. 50 × 24 = 1200.
     */
    private var scaledSize: Float = 0f

    /**
     * Scrollable distance, scaledSize minus viewWidth; every x and label position divides by it,
     * so a value of 0 gives Infinity or NaN coordinates.
     */
    private var span: Float = 0f

    /**
     * Set by update and adjusted per draw to weight the humidity difference to a neighbouring
     * item.
     */
    private var slope: Float = 0f

    /**
     * Half of the 18dp square icon, used to centre the bitmap on the pointer point.
     */
    private var iconHalfSize: Float = 0f

    private var lineTop: Float = 0f

    private var lineBottom: Float = 0f

    private var divisions: Int = 0

    private lateinit var language: String

    /**
     * Item under the pointer; when null, onDraw draws nothing.
     */
    private var currentPoint: HourlyHumidityItem? = null

    /**
     * Preferred over lastPoint as the neighbour for the slope shift.
     */
    private var prevPoint: HourlyHumidityItem? = null

    private var lastPoint: HourlyHumidityItem? = null

    /**
     * 0.8dp; both gradient paints stroke at twice this width.
     */
    private var lineStrokeWidth = 0f

    private var icon: Bitmap? = null

    private val typeface: Typeface? = FontUtil.getDINProRegular(context)

    private val percentPaint: Paint =

        Paint(Paint.ANTI_ALIAS_FLAG).apply {

            textSize = Density.dipToPxInt(22, context).toFloat()

            color = ResourceHelper.getColor(R.color.white_withe)

            textAlign = Paint.Align.LEFT

            typeface = this@HumidityPointerView.typeface

        }

    private val labelPaint: Paint =

        Paint(Paint.ANTI_ALIAS_FLAG).apply {

            textSize = Density.dipToPxInt(14, context).toFloat()

            color = ResourceHelper.getColor(R.color.white_withe)

            textAlign = Paint.Align.LEFT
        }

    private val backgroundPaint: Paint =

        Paint(Paint.ANTI_ALIAS_FLAG).apply {

            color = ResourceHelper.getColor(R.color.card_pressure_arrow_select_color)
        }

    private val timePaint: Paint =

        Paint(Paint.ANTI_ALIAS_FLAG).apply {

            textSize = Density.dipToPxInt(13, context).toFloat()

            color = ResourceUtil.getColor(context, R.color.white_50)

            textAlign = Paint.Align.LEFT
        }

    /**
     * Gap between the pointer point and the bottom edge of the label box.
     */
    private val verticalOffset =

        Density.dipToPxInt(15, context).toFloat()

    private val horizontalPadding =

        Density.dipToPxInt(8, context).toFloat()

    private val verticalPadding =

        Density.dipToPxInt(12, context).toFloat()

    private val cornerRadius =

        Density.dipToPxFloat(5f, context)

    private val percentBounds: Rect =

        Rect()

    private val timeBounds: Rect =

        Rect()

    /**
     * Used unless language equals "en", ignoring case.
     */
    private val chineseDateFormat: SimpleDateFormat =

        SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())

    private val englishDateFormat: SimpleDateFormat =

        SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())


    init {

        // Set before initialize because both gradients are built from lineTop and lineBottom.
        lineBottom = Density.dipToPxInt(210, context).toFloat()

        lineTop = Density.dipToPxInt(80, context).toFloat()

        divisions = 24

        initialize()
    }

    /**
     * Stores the scroll geometry and items, derives scaledSize, span and slope, then requests a
     * redraw.
     */
    fun update(curve: SplineInterpolator?,
               pointerSize: Int, pointerOffset: Int,
               pointerPosition: Int, divisions: Int,
               currentPoint: HourlyHumidityItem?,
               prevPoint: HourlyHumidityItem?,
               lastPoint: HourlyHumidityItem?) {
        this.splineInterpolator = curve
        this.pointerSize = pointerSize
        // width is read here, so a call made before layout leaves viewWidth at 0.
        this.viewWidth = width.toFloat()
        val w = viewWidth
        this.pointerPosition = pointerPosition.toFloat()
        this.scaledSize = (pointerSize * divisions).toFloat()
        this.span = scaledSize - w
        // With pointerSize 50, divisions 24, width 400, pointerPosition 400 and pointerOffset 11:
        // span = 800, slope = (9600 − 8800) / 800 = 1.
        this.slope = (pointerPosition * divisions - pointerOffset * span) / span
        this.divisions = divisions
        this.currentPoint = currentPoint
        this.prevPoint = prevPoint
        this.lastPoint = lastPoint
        invalidate()
    }

    /**
     * Draws a rounded box with the humidity percentage above the formatted hour; the box's
     * horizontal position comes from the scroll position.
     */
    private fun drawLabel(canvas: Canvas?, pointX: Float, pointY: Float) {
        val item = currentPoint ?: return
        // Any failure to parse the item's datetime falls back to the current time, so a label is
        // still drawn.
        val hourlyInfoTime = try {
            OffsetDateTime.parse(item.info?.datetime).toInstant().toEpochMilli()
        } catch (ignore: Throwable) {
            System.currentTimeMillis()
        }

        val hourlyInfoDateTime = if ("en".equals(
                language,
                true
            )
        ) englishDateFormat.format(hourlyInfoTime) else chineseDateFormat.format(hourlyInfoTime)
        // Value 0.456 gives 45.6, truncated to "45%"; a null value gives "0%".
        val percentText = "${(item.info?.value.orZero() * 100).toInt()}%"
        percentPaint.getTextBounds(percentText, 0, percentText.length, percentBounds)
        timePaint.getTextBounds(hourlyInfoDateTime, 0, hourlyInfoDateTime.length, timeBounds)
        // The box is as wide as the wider of the two text lines.
        val boundWidth = if (timeBounds.width() < percentBounds.width()) {
            percentBounds.width()
        } else timeBounds.width()
        // As pointerPosition runs from 0 to span, left runs from 10dp to viewWidth − 10dp −
        // bgWidth.
        val bgWidth = boundWidth + horizontalPadding * 2
        // Label box follows the scroll position, kept inside the view
        var left = pointerPosition / span * (viewWidth - Density.dpToPxInt(20) - bgWidth) + Density.dpToPxInt(10)
        val top = pointY - verticalOffset
        // Both text heights plus 2.5 × verticalPadding, i.e. 30dp of padding at 12dp.
        val bgHeight = percentBounds.height() + timeBounds.height() + verticalPadding * 2 + verticalPadding / 2
        AppLog.logDebug("======", left)
        canvas?.drawRoundRect(
            left,
            top - bgHeight,
            left + bgWidth,
            top,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        // The percentage baseline sits one time-text height plus a quarter padding above the time
        // row.
        canvas?.drawText(
            percentText,
            left + horizontalPadding,
            top - verticalPadding - percentPaint.descent() / 2 - timeBounds.height() - verticalPadding / 4,
            percentPaint
        )
        canvas?.drawText(
            hourlyInfoDateTime,
            left + horizontalPadding,
            top - verticalPadding - timePaint.descent() / 2 + verticalPadding / 4,
            timePaint
        )
    }

    /**
     * Builds the language, icon and paints; an exception is logged and leaves the remaining fields
     * at their previous state.
     */
    private fun initialize() {
        try {
            language = AppUtils.getCurrentLanguage(context)
            iconHalfSize = PixelUtils.dpToPx(context, 9f)
            gradientPaint = Paint()
            gradientPaint.style = Paint.Style.STROKE
            val gradient = LinearGradient(
                0f,
                lineTop,
                0f,
                lineBottom,
                ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color),
                ResourceUtils.getColor(
                    context,
                    R.color.humidity_pointer_line_bottom_color
                ),
                Shader.TileMode.REPEAT
            )
            // Assigned before initTopGradientPaint, which reads it for its stroke width.
            lineStrokeWidth = PixelUtils.dpToPx(context, 0.8f)
            gradientPaint.strokeWidth = lineStrokeWidth * 2
            gradientPaint.shader = gradient
            initTopGradientPaint()
            icon = ImageUtils.drawableToScaledBitmap(
                context.getDrawable(R.drawable.icon_humibity_pointer),
                (iconHalfSize * 2).toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HumidityPointerView", "init Exception=" + e.message)
        }
    }

    /**
     * CLAMP keeps the end colours beyond the 48dp to lineTop range.
     */
    private fun initTopGradientPaint() {
        topGradientPaint = Paint()
        topGradientPaint.style = Paint.Style.STROKE
        val gradient = LinearGradient(
            0f,
            PixelUtils.dpToPx(context, 48f),
            0f,
            lineTop,
            ResourceUtils.getColor(context, R.color.humidity_pointer_line_bottom_color),
            ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color),
            Shader.TileMode.CLAMP
        )
        topGradientPaint.strokeWidth = lineStrokeWidth * 2
        topGradientPaint.shader = gradient
    }

    /**
     * Any exception while drawing is logged, not thrown.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            var x: Float
            // x = pointerPosition × viewWidth / span; with 400, 400 and 800, x = 200. Neither
            // clamp applies, since 200 ≥ 25 − 400 and 400 ≤ 1175 × 800 / 1200 ≈ 783.
            currentPoint?.let { point ->
                x = pointerPosition * viewWidth / span
                // Clamp the pointer at both ends of the scroll range
                if (x < pointerSize / 2f - pointerPosition) {
                    x = pointerSize / 2f - pointerPosition
                } else if (pointerPosition > (scaledSize - pointerSize / 2f) * span / scaledSize) {
                    x = viewWidth - pointerSize / 2f - pointerPosition + span
                }
                // Local copy, so the stored slope stays the same across redraws.
                var slope = slope
                var y = 0f
                // With prevPoint the slope is lowered by 0.5; with only lastPoint it is mirrored
                // as 0.5 − slope. A negative result is raised to 0, leaving the curve height
                // unshifted.
                if (prevPoint != null) {
                    y = point.humidity - (prevPoint?.humidity ?: 0f)
                    slope -= 0.5f
                } else if (lastPoint != null) {
                    y = point.humidity - (lastPoint?.humidity ?: 0f)
                    slope = 0.5f - slope
                }
                if (slope < 0) {
                    slope = 0f
                }
                y = if (splineInterpolator != null) {
                    // Evaluated at pointerPosition + x, the content coordinate under the pointer.
                    splineInterpolator?.interpolate(pointerPosition + x).orZeroFloat() - slope * y
                } else {
                    point.humidity - slope * y
                }
                // Curve values are offset by lineTop, so the line runs from the curve point down
                // to lineBottom.
                y += lineTop
                canvas.drawLine(x, y, x, lineBottom, gradientPaint)

                icon?.let {
                    // Drawn at its top-left corner, so it is shifted by iconHalfSize to centre it
                    // on the point.
                    canvas.drawBitmap(it, x - iconHalfSize, y - iconHalfSize, null)
                }
                drawLabel(canvas, x, y)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HumidityPointerView", "onDraw Exception=", e.message)
        }
    }

    companion object {

        const val TAG = "PressurePointerView"
    }
}
