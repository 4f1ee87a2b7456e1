/*
 * Draws a vertical pointer over a humidity chart: a gradient line whose top follows the selected
 * data point, a round icon at that top, and a rounded tooltip above it showing the point's date
 * and humidity. The init block runs init(), which reads the language and builds the gradient
 * paints and icon bitmap once. setCurveData stores the selected point, its neighbours and the
 * scroll geometry, derives range and slope from them, and invalidates. onDraw then turns
 * scaleOffset, range and slope into the line's x and top, and passes them to drawTooltip.
 * updateCurves swaps the point and one neighbour without touching the geometry, so setCurveData
 * must run first.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.alnenor.entity.HumidityCurveInfo
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ImageUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HumidityPointerView : View {

    companion object {
        private const val TAG = "HumidityPointerView"
    }

    lateinit var language: String
    private lateinit var gradientPaint: Paint

    private lateinit var topGradientPaint: Paint

    /**
     * Number of curve points; times scale it gives the total scrollable width, and count / 2 is
     * the edge margin used when clamping the line's x in onDraw.
     */
    private var count = 0

    private var viewWidth = 0F

    /**
     * Scroll position passed as offset to setCurveData; mapped through range to both the line's x
     * and the tooltip's left edge.
     */
    private var scaleOffset = 0F

    private var curveInfo: HumidityCurveInfo? = null

    private var nextCurveInfo: HumidityCurveInfo? = null

    private var lineWidth = 0F

    private var prevCurveInfo: HumidityCurveInfo? = null

    private var iconOffset = 0F

    /**
     * Top of the gradient band (63dp); the line's top is the point's y shifted down by this
     * amount.
     */
    private var lineTop = PixelUtils.dpToPx(context, 63F)

    private var lineBottom = 0F

    private var mark = 0

    private var slope = 0F

    /**
     * Width of one point; stays 24 until setCurveData replaces it.
     */
    private var scale = 24

    /**
     * Scrollable distance, maxPosition minus viewWidth; every x position in onDraw and drawTooltip
     * divides by it, so it must be non-zero.
     */
    private var range = 0F

    private var maxPosition = 0F

    private var pointerBitmap: Bitmap? = null

    private val typeface: Typeface? = FontUtil.getDINProRegular(context)

    private val valueTextPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dipToPxInt(20, context)
            color = ResourceUtil.getColor(context, R.color.text33)
            textAlign = Paint.Align.LEFT
            typeface = this@HumidityPointerView.typeface
        }

    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getColor(context, R.color.humidity_pointer_top_text_color)
        }

    private val datePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dipToPxInt(13, context)
            color = ResourceUtil.getColor(context, R.color.gray_text_ff99)
            textAlign = Paint.Align.LEFT
        }

    private val bottomMargin = dipToPxInt(15, context)
    private val horizontalPadding = dipToPxInt(11, context)
    private val verticalPadding = dipToPxInt(12, context)
    private val cornerRadius = 10F.dipToPx(context)

    private val valueBounds = Rect()
    private val dateBounds = Rect()

    @SuppressLint("SimpleDateFormat")
    private val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private val dateTimeFormat = SimpleDateFormat("MM/dd HH:mm")

    private val englishDateTimeFormat = SimpleDateFormat("MM/dd HH:mm")

    private val dateFormat = SimpleDateFormat("MM/dd")

    private val englishDateFormat = SimpleDateFormat("MM/dd")

    /**
     * Fallback used when parsing returns null; it holds the time the view was constructed, not the
     * draw time.
     */
    private val defaultDate = Date()

    /**
     * "0" shows date with time and a single current value; any other string shows date with
     * weekday and a min–max range.
     */
    private var lineType="0"

    /**
     * Reused by getWeekdayName for every lookup rather than creating a Calendar per draw.
     */
    val calendarForWeek=Calendar.getInstance()


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Runs after all the property initializers above, so lineTop and the context-derived sizes
     * already exist when init() reads them.
     */
    init {
        init()
    }

    fun setCurveData(
        count: Int,
        info: HumidityCurveInfo?,
        prevInfo: HumidityCurveInfo?,
        nextInfo: HumidityCurveInfo?,
        min: Int,
        offset: Int,
        scale: Int,lineType:String="0"
    ) {
        if (info == null) {
            return
        }
        this.count = count
        // Reads the laid-out width at call time; if called before layout this is 0 and range
        // becomes the full count * scale.
        viewWidth = width.toFloat()
        scaleOffset = offset.toFloat()
        curveInfo = info
        nextCurveInfo = nextInfo
        prevCurveInfo = prevInfo
        maxPosition = (count * scale).toFloat()
        range = maxPosition - viewWidth
        // Example: count 10, scale 24 and width 200 give maxPosition 240 and range 40; offset 20
        // and min 0 then give slope (480 - 0) / 40 = 12. offset * scale is integer math before the
        // float division.
        slope = ((offset * scale) - (min * range)) / range
        this.scale=scale
        this.lineType=lineType
        invalidate()
    }

    fun drawTooltip(canvas: Canvas?, lineX: Float, lineY: Float) {
        curveInfo?.let { curve ->
            // Format dates
            val curveDate = curve.date.split("/+")[0].replace("T", " ")
            // curve.date is cut at the first literal "/+" and its T replaced by a space to fit
            // yyyy-MM-dd HH:mm; a string that still fails to parse throws ParseException, which
            // reaches onDraw's catch, so only a null result falls back to defaultDate.
            var date: Date = inputDateFormat.parse(curveDate) ?: defaultDate
            // lineType "0" gives MM/dd HH:mm; other types give MM/dd plus the localized weekday.
            // The en and other branches use identical patterns.
            val text = if (lineType=="0") {
                if ("en".equals(language, true)) {
                    englishDateTimeFormat.format(date)
                } else {
                    dateTimeFormat.format(date)
                }
            } else {
                if ("en".equals(language, true)) {
                    englishDateFormat.format(date)+" "+getWeekdayName(date)
                } else {
                    dateFormat.format(date)+" "+getWeekdayName(date)
                }
            }
            // Fractions become whole percentages by truncation, e.g. 0.456 gives 45; range mode
            // puts humidityMin and humidityMax into a second string resource.
            val value = if (lineType=="0") {
                 String.format(ResourceUtil.getString(R.string.humidity_detail_current_value), (curve.humidity*100).toInt().toString())
            }else{
                String.format(ResourceUtil.getString(R.string.humidity_detail_range), (curve.humidityMin*100).toInt().toString(), (curve.humidityMax*100).toInt().toString())
            }
            // Bounds go into reused Rects; the wider text sets the tooltip width and the two
            // heights stack.
            valueTextPaint.getTextBounds(value, 0, value.length, valueBounds)
            datePaint.getTextBounds(text, 0, text.length, dateBounds)

            // Calculate tooltip dimensions
            val contentWidth = if (dateBounds.width() < valueBounds.width())
                valueBounds.width().toFloat() else dateBounds.width().toFloat()
            val contentHeight = valueBounds.height() + dateBounds.height()

            val tooltipWidth = contentWidth + horizontalPadding * 2
            // Height is both text heights plus 2.5 vertical paddings: one above, one below and a
            // half gap between the lines.
            val tooltipHeight = contentHeight + verticalPadding * 2 + verticalPadding / 2

            // Move tooltip across the view in proportion to the scroll offset
            val tooltipLeft = scaleOffset / range * (viewWidth - tooltipWidth)
            // The left edge slides from 0 at offset 0 to viewWidth - tooltipWidth at offset equal
            // to range, keeping the box inside the view; the bottom sits bottomMargin above the
            // line's top, so the box floats over the icon.
            val tooltipBottom = lineY - bottomMargin
            val tooltipRight = tooltipLeft + tooltipWidth
            val tooltipTop = tooltipBottom - tooltipHeight
            // Draw tooltip background with rounded corners
            canvas?.drawRoundRect(
                tooltipLeft,
                tooltipTop,
                tooltipRight,
                tooltipBottom,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )

            // Draw value text
            canvas?.drawText(
                value,
                tooltipLeft + horizontalPadding,
                tooltipBottom - verticalPadding - valueTextPaint.descent() / 2 - dateBounds.height() - verticalPadding / 4,
                valueTextPaint
            )

            // Draw date text
            canvas?.drawText(
                text,
                tooltipLeft + horizontalPadding,
                tooltipBottom - verticalPadding - datePaint.descent() / 2 + verticalPadding / 4,
                datePaint
            )
        }
    }

    /**
     * 获取日期对应的星期名称
     */
    fun getWeekdayName(date: Date): String {
        // Sets the shared calendarForWeek and maps DAY_OF_WEEK (Sunday first) to a string
        // resource; any other value yields an empty string.
        calendarForWeek.setTime(date)
        return when (calendarForWeek.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY    -> ResourceUtil.getString(R.string.week_sun)
            Calendar.MONDAY    -> ResourceUtil.getString(R.string.week_mon)
            Calendar.TUESDAY   -> ResourceUtil.getString(R.string.week_tue)
            Calendar.WEDNESDAY -> ResourceUtil.getString(R.string.week_wed)
            Calendar.THURSDAY  -> ResourceUtil.getString(R.string.week_thur)
            Calendar.FRIDAY    -> ResourceUtil.getString(R.string.week_fri)
            Calendar.SATURDAY  -> ResourceUtil.getString(R.string.week_sat)
            else               -> ""
        }
    }

    /**
     * Any exception here is logged and swallowed, so fields assigned after the failing step keep
     * their defaults or stay uninitialized.
     */
    fun init() {
        try {
            language = AppUtils.getCurrentLanguage(this.context)
            iconOffset = PixelUtils.dpToPx(context, 9F)
            gradientPaint = Paint()
            gradientPaint.style = Paint.Style.STROKE
            lineBottom = PixelUtils.dpToPx(context, 164F)
            // Gradient spans lineTop (63dp) to lineBottom (164dp) in view coordinates; REPEAT
            // restarts the colour run outside that band.
            val linearGradient = LinearGradient(
                0F,
                lineTop,
                0F,
                lineBottom,
                ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color),
                ResourceUtils.getColor(context, R.color.humidity_pointer_line_bottom_color),
                Shader.TileMode.REPEAT
            )
            lineWidth = PixelUtils.dpToPx(context, 0.8F)
            // Stroke is twice lineWidth, i.e. 1.6dp.
            gradientPaint.strokeWidth = lineWidth * 2
            gradientPaint.shader = linearGradient
            initTopGradientPaint()
            val drawable = this.context.getDrawable(R.drawable.icon_humibity_pointer)
            // Icon is scaled to 18dp, twice iconOffset, so subtracting iconOffset in onDraw
            // centres it on the line's top.
            pointerBitmap = ImageUtils.drawableToScaledBitmap(drawable, (iconOffset * 2).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError(TAG, "init Exception=${e.message}")
        }
    }

    /**
     * Builds a second stroke paint whose gradient runs from 48dp to lineTop with the colours
     * reversed; CLAMP holds the end colours beyond either end.
     */
    fun initTopGradientPaint() {
        topGradientPaint = Paint()
        topGradientPaint.style = Paint.Style.STROKE
        val linearGradient = LinearGradient(
            0F,
            PixelUtils.dpToPx(context, 48F),
            0F,
            lineTop,
            ResourceUtils.getColor(context, R.color.humidity_pointer_line_bottom_color),
            ResourceUtils.getColor(context, R.color.humidity_pointer_line_top_color),
            Shader.TileMode.CLAMP
        )
        topGradientPaint.strokeWidth = lineWidth * 2
        topGradientPaint.shader = linearGradient
    }

    /**
     * Only one neighbour is refreshed: when nextCurveInfo is already set it is replaced and
     * prevCurveInfo kept, otherwise prevCurveInfo is replaced and nextCurveInfo stays null. A null
     * point is ignored.
     */
    fun updateCurves(
        point: HumidityCurveInfo?,
        prevInfo: HumidityCurveInfo?,
        nextInfo: HumidityCurveInfo?
    ) {
        if (point == null) {
            return
        }
        curveInfo = point
        if (nextCurveInfo != null) {
            nextCurveInfo = nextInfo
        } else {
            prevCurveInfo = prevInfo
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Nothing is drawn until setCurveData has supplied a point. The base x is scaleOffset
            // * viewWidth / range, e.g. offset 20, width 200 and range 40 give 100.
            val info = curveInfo ?: return

            // Calculate left position of the vertical line
            var left = scaleOffset * viewWidth / range

            // Adjust left position based on boundaries
            if (left < count / 2f - scaleOffset) {
                // Near the start x is held at count / 2 - scaleOffset; with count 10 and offset 0,
                // x 0 becomes 5.
                left = count / 2f - scaleOffset
            } else if (scaleOffset > (maxPosition - count / 2f) * range / maxPosition) {
                // Near the end the threshold is (maxPosition - count / 2) * range / maxPosition;
                // with maxPosition 240, range 40 and count 10 that is about 39.17, so offset 40
                // moves x from 200 to 200 - 5 - 40 + 40 = 195.
                left = viewWidth - count / 2f - scaleOffset + range
            }

            // Calculate positionY based on adjacent points
            var currentSlope = slope
            var positionY: Float
            // The vertical delta uses the next point when present, else the previous one; the
            // slope shifts by 0.5 in opposite directions for each, and with no neighbour the delta
            // is 0, so slope has no effect.
            if (nextCurveInfo != null) {
                positionY = info.y - (nextCurveInfo?.y ?: 0F)
                currentSlope -= 0.5F
            } else if (prevCurveInfo != null) {
                positionY = info.y - (prevCurveInfo?.y ?: 0F)
                currentSlope = 0.5F - currentSlope
            } else {
                positionY = 0F
            }
            // Negative slopes become 0. The top is info.y - currentSlope * positionY + lineTop;
            // e.g. slope 0.7 with a next point gives 0.2, and y 50 against next y 40 puts the top
            // at 48 + lineTop.
            if (currentSlope < 0) {
                currentSlope = 0F
            }

            AppLog.logDebug(TAG, "positionY=0.0left=${left}")
            // Calculate top position for vertical line
            val currentLineTop = info.y - currentSlope * positionY + lineTop

            // Draw vertical line with gradient
            canvas.drawLine(left, currentLineTop, left, lineBottom, gradientPaint)

            // Draw pointer icon
            pointerBitmap?.let {
                // The iconOffset shift centres the bitmap on the line's top point.
                canvas.drawBitmap(it, left - iconOffset, currentLineTop - iconOffset, null)
            }

            // Draw tooltip with timestamp and value
            drawTooltip(canvas, left, currentLineTop)
        } catch (e: Exception) {
            // Exceptions from parsing, formatting or uninitialized paints end drawing for this
            // frame and are logged instead of propagating.
            e.printStackTrace()
            AppLog.logError(TAG, "onDraw Exception=", e.message)
        }
    }

}
