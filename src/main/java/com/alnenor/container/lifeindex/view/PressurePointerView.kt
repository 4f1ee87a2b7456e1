/*
 * Draws a vertical pressure pointer over a scrolling chart: a gradient line, a round icon at the
 * curve height, and a rounded label box with the pressure value, a detail string and the point's
 * time. The host calls setData with the curve, the scroll position and the neighbouring points.
 * setData works out the scroll range and slope and then invalidates. onDraw turns those values
 * into the pointer's X and Y and passes both to drawLabels. Paints, the gradient and the icon are
 * built once in init from lineTop and lineBottom, and nothing is drawn until setData supplies a
 * non-null currentPoint.
 */
package com.alnenor.container.lifeindex.view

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
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import org.threeten.bp.OffsetDateTime
import java.text.SimpleDateFormat
import java.util.Locale

class PressurePointerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    // Pixel Y bounds of the pointer line, set in init to 60dp and 190dp; lineTop is added to every
    // curve Y in onDraw, and the line always ends at lineBottom.
    private var lineBottom = 0f
    private var lineTop = 0f
    // Neighbouring points that decide which Y correction onDraw applies; previousPoint is checked
    // first and wins when both are set.
    private var lastPoint: HourlyPressureInfo? = null
    private var previousPoint: HourlyPressureInfo? = null
    private var currentPoint: HourlyPressureInfo? = null
    // The icon bitmap is twice this size and is drawn centred on the pointer tip.
    private var iconHalfSize = 0f
    private lateinit var gradientPaint: Paint
    private lateinit var topGradientPaint: Paint
    private var strokeWidth = 0f
    private var viewWidth = 0f
    private var pointsCount = 0

    // 指针 绘制X轴的偏移量
    private var pointPosition = 0f
    // Starts at 24 from init and is replaced by each setData call.
    private var dataSize = 0

    // Total content width, pointsCount * dataSize; valueSpan below is maxX minus the view width
    // and is the divisor for the pointer X, the slope and the label's left edge.
    private var maxX = 0f
    private var slope = 0f
    private var valueSpan = 0f
    private var pointerIcon: Bitmap? = null
    private var pressureCurve: SplineInterpolator? = null
    private lateinit var language: String
    /**
     * 设置数据
     * @param pressureCurve 气压曲线
     * @param pointPosition 点点位置
     * @param currentPoint 当前点
     * @param previousPoint 上一个点
     * @param lastPoint 最后一个点
     */
    fun setData(
        pressureCurve: SplineInterpolator?,
        pointsCount: Int,
        pointIndex: Int,
        pointPosition: Int,
        dataSize: Int,
        currentPoint: HourlyPressureInfo?,
        previousPoint: HourlyPressureInfo?,
        lastPoint: HourlyPressureInfo,
    ) {
        this.pressureCurve = pressureCurve
        this.pointsCount = pointsCount
        // Taken from the view's current width, so a call made before layout records 0.
        this.viewWidth = width.toFloat()
        this.pointPosition = pointPosition.toFloat()
        // Uses the dataSize argument, not the field, which is only updated two lines later.
        this.maxX = (pointsCount * dataSize).toFloat()
        this.valueSpan = this.maxX - this.viewWidth
        // Example: pointsCount 100, dataSize 24, width 1000 gives maxX 2400 and valueSpan 1400;
        // with pointPosition 700 and pointIndex 11, slope = (16800 - 15400) / 1400 = 1.0.
        this.slope = (pointPosition * dataSize - pointIndex * valueSpan) / valueSpan
        this.dataSize = dataSize
        this.currentPoint = currentPoint
        this.previousPoint = previousPoint
        this.lastPoint = lastPoint
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // The pointer X maps the scroll position into the view as pointPosition * viewWidth /
            // valueSpan, so width 1000, valueSpan 1400 and pointPosition 700 give 500; any
            // exception while drawing is caught and logged below.
            currentPoint?.let { point ->
                // 指针开始的X轴位置
                val startX: Float =
                    ((pointPosition * viewWidth) / valueSpan).let { newPosition ->
                        // 限制指针在起始位置附近的X轴位置
                        if (newPosition < (pointsCount / 2.0f - pointPosition)) {
                            // Low clamp: below pointsCount / 2 - pointPosition the X is lifted to
                            // that value; past (maxX - pointsCount / 2) * valueSpan / maxX (about
                            // 1370.8 for maxX 2400, pointsCount 100) the next branch uses
                            // viewWidth - pointsCount / 2 - pointPosition + valueSpan.
                            pointsCount / 2.0f - pointPosition
                        } else if (pointPosition > (maxX - pointsCount / 2.0f) * valueSpan / maxX) {
                            // 剩余X轴长度小于绘制的点数二分之一 设置newPosition为剩余的长度
                            viewWidth - pointsCount / 2.0f - pointPosition + valueSpan
                        } else {
                            newPosition
                        }
                    }
                // Weight is slope - 0.5 with a previous point and 0.5 - slope with a last point,
                // floored at 0; e.g. slope 0.8, previous point, offset 10 gives weight 0.3 and
                // lowers y by 3.
                val weight: Float
                // 相邻两点的Y轴差值
                var offset = 0f
                var y = 0f
                var subValue = 0f
                if (previousPoint != null) {
                    weight = slope - 0.5f
                    offset = point.y - (previousPoint?.y ?: 0f)
                } else if (lastPoint != null) {
                    weight = 0.5f - slope
                    offset = point.y - (lastPoint?.y ?: 0f)
                } else {
                    weight = slope
                }
                subValue = if (weight < 0.0f) 0.0f else weight
                // The curve is sampled at pointPosition + startX, the content X under the pointer,
                // and a null result counts as 0; without a curve the point's own y is the base.
                y = if (pressureCurve != null) {
                    pressureCurve?.interpolate(pointPosition + startX).orZero() - subValue * offset
                } else {
                    point.y - subValue * offset
                }
                // Curve values are relative to lineTop, so this shift places them in view
                // coordinates.
                y += lineTop
                // 画指针
                canvas.drawLine(startX, y, startX, lineBottom, gradientPaint)
                // 画指针圆点
                pointerIcon?.let {
                    // Offsetting the top-left corner by half the icon size centres the icon on
                    // (startX, y).
                    canvas.drawBitmap(
                        it,
                        startX - iconHalfSize,
                        y - iconHalfSize,
                        null
                    )
                }

                drawLabels(canvas, startX, y)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HumidityPointerView", "onDraw Exception=", e.message)
        }
    }

    // Declared before textPaint because property initializers run in order and textPaint reads
    // this value.
    private val typeface: Typeface? = FontUtil.getDINProRegular(context)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(24, context).toFloat()
        color = ResourceHelper.getColor(R.color.white_withe)
        textAlign = Paint.Align.LEFT
        typeface = this@PressurePointerView.typeface
    }
    private val detailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(14, context).toFloat()
        color = ResourceHelper.getColor(R.color.white_withe)
        textAlign = Paint.Align.LEFT
    }
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceHelper.getColor(R.color.card_pressure_arrow_select_color)
    }
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(13, context).toFloat()
        color = ResourceUtil.getColor(context, R.color.white_50)
        textAlign = Paint.Align.LEFT
    }
    private val bottomOffset = Density.dipToPxInt(15, context)
    private val textPadding = Density.dipToPxInt(8, context)
    private val verticalMargin = Density.dipToPxInt(12, context)
    private val cornerRadius = Density.dipToPxFloat(5F, context)
    private val valueTextBounds = Rect()
    private val timeTextBounds = Rect()

    // drawLabels picks one of the two patterns by language; both format numbers with the default
    // locale.
    private val chineseDateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
    private val englishDateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())

    private fun drawLabels(canvas: Canvas?, startX: Float, startY: Float) {
        currentPoint?.let { point ->
            val timeLong = try {
                // The datetime is parsed as an ISO offset date-time; if it cannot be parsed, the
                // current time is shown so the label still draws.
                OffsetDateTime.parse(point.datetime).toInstant().toEpochMilli()
            } catch (t: Throwable) {
                System.currentTimeMillis()
            }
            val timeText: String
            // Case-insensitive match against the language read in initPaints; every other language
            // gets the Chinese pattern.
            if ("en".equals(language, true)) {
                timeText = englishDateFormat.format(timeLong)
            } else {
                timeText = chineseDateFormat.format(timeLong)
            }
            val valueText = point.pressureHpa.toString()
            textPaint.getTextBounds(valueText, 0, valueText.length, valueTextBounds)
            timePaint.getTextBounds(timeText, 0, timeText.length, timeTextBounds)
            // The box is as wide as the wider of the two texts plus textPadding on each side.
            val width: Float = if (timeTextBounds.width() < valueTextBounds.width()) {
                valueTextBounds.width().toFloat() + textPadding * 2
            } else {
                timeTextBounds.width().toFloat() + textPadding * 2
            }
            val left: Float =
                pointPosition / valueSpan * (viewWidth - Density.dpToPxInt(20) - width) + Density.dpToPxInt(10)
            // The box's bottom edge sits bottomOffset (15dp) above the pointer tip.
            val bottom: Float = startY - bottomOffset
            val totalHeight = valueTextBounds.height() + timeTextBounds.height()
            AppLog.logDebug("======", left)
            // Box height is both text heights plus two and a half verticalMargins.
            canvas?.drawRoundRect(
                left,
                bottom - totalHeight - verticalMargin * 2f - verticalMargin / 2f,
                left + width,
                bottom,
                cornerRadius,
                cornerRadius,
                arrowPaint,
            )
            // The value baseline is raised above the time line by the time text's height.
            canvas?.drawText(
                valueText,
                left + textPadding,
                bottom - verticalMargin - textPaint.descent() / 2 - timeTextBounds.height() - verticalMargin / 4f,
                textPaint,
            )

            // The detail string goes 6dp to the right of the value text, on the same baseline.
            canvas?.drawText(
                ResourceHelper.getString(R.string.card_pressure_point_detail),
                left + textPadding + valueTextBounds.width() + Density.dpToPxInt(6),
                bottom - verticalMargin - textPaint.descent() / 2 - timeTextBounds.height() - verticalMargin / 4f,
                detailPaint
            )

            // The time line uses its own descent so it sits near the bottom of the box.
            canvas?.drawText(
                timeText,
                left + textPadding,
                bottom - verticalMargin - timePaint.descent() / 2 + verticalMargin / 4f,
                timePaint,
            )
        }
    }

    // Reads lineTop and lineBottom for the gradient, so it must run after init sets them;
    // otherwise the gradient would span 0 to 0.
    private fun initPaints() {
        try {
            language = AppUtils.getCurrentLanguage(context)
            val lineBottomColor = ResourceUtils.getColor(context, R.color.humidity_pointer_line_bottom_color)
            val lineTopColor = ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color)
            iconHalfSize = PixelUtils.dpToPx(context, 9f)
            gradientPaint = Paint()
            gradientPaint.style = Paint.Style.STROKE
            // The gradient is fixed in view Y from lineTop to lineBottom, so every pointer line
            // gets the same colours whatever its X; REPEAT tiles it outside that span.
            gradientPaint.shader =
                LinearGradient(
                    0f,
                    lineTop,
                    0f,
                    lineBottom,
                    lineTopColor,
                    lineBottomColor,
                    Shader.TileMode.REPEAT,
                )
            strokeWidth = PixelUtils.dpToPx(context, 0.8f)
            // The stroke is drawn at twice 0.8dp, i.e. 1.6dp.
            gradientPaint.strokeWidth = strokeWidth * 2
            // Called after strokeWidth is set because initTopGradient reads it.
            initTopGradient()
            // Scaled to 18dp; if this stays null, onDraw draws the line without an icon.
            pointerIcon =
                ImageUtils.drawableToScaledBitmap(
                    context.getDrawable(R.drawable.icon_humibity_pointer),
                    (iconHalfSize * 2).toInt(),
                )
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("HumidityPointerView", "init Exception=${e.message}")
        }
    }

    // Builds the same colour pair in reverse order as a CLAMP gradient running from 48dp down to
    // lineTop.
    private fun initTopGradient() {
        val lineBottomColor = ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color)
        val lineTopColor = ResourceUtils.getColor(context, R.color.humidity_pointer_line_bottom_color)
        topGradientPaint = Paint()
        topGradientPaint.style = Paint.Style.STROKE
        topGradientPaint.shader =
            LinearGradient(
                0f,
                PixelUtils.dpToPx(context, 48f),
                0f,
                lineTop,
                lineTopColor,
                lineBottomColor,
                Shader.TileMode.CLAMP,
            )
        topGradientPaint.strokeWidth = strokeWidth * 2
    }

    // Runs after the property initializers above it, and sets lineTop and lineBottom before
    // initPaints reads them.
    init {
        lineTop = Density.dipToPxInt(60, context).toFloat()
        lineBottom = Density.dipToPxInt(190, context).toFloat()
        dataSize = 24
        initPaints()
    }

    companion object {
        private const val TAG = "PressurePointerView"
    }
}
