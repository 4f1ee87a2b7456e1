/*
 * A custom View that draws a colored label box with a downward arrow above an hourly air-quality
 * chart, plus a shaded column marking the selected hour. setData stores the list, scale and
 * display mode, then posts a selection of the first item. scrollListener turns a scroll distance
 * into an item index and calls selectItem, which triggers a redraw. onDraw lays out the selected
 * item's time, name, unit and level inside the box, whose x follows the selected index minus the
 * scroll distance. scrollOffset is reset to 0 when the data or size changes and is recomputed
 * lazily as contentWidth minus width.
 */
package com.alnenor.container.air.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.container.air.AirViewModel
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.extension.dp
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.extension.roundToDecimals
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.view.HourlyRecyclerView
import app.range.MathUtils2
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * 小时空气质量指数
 */
class HourlyAQIPointer : View {
    /**
     * aqiBottom is the y of the zero baseline and aqiHeight is the pixel span that maxValue
     * covers; setData overwrites both according to isCardStyle.
     */
    var aqiBottom = PixelUtils.dpToPx(context, 142f)
    var aqiHeight = PixelUtils.dpToPx(context, 100f)
    private var indexType = "" //  空气指标类型
    private var aqiMode = true //是否为AQI模式
    private var showUnit = true //是否展示污染等级
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
        textSize = PixelUtils.dpToPx(context, 14f)
    } // 文本画笔
    private val smallTextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        color = Color.WHITE
        textSize = PixelUtils.dpToPx(context, 10f)
    } // 文本画笔
    private val backgroundPaint = Paint() // 移动背景
    private var itemCount = 1 // item的数量
    private val textBounds = Rect() // 文本外边框
    private var indicatorPaint: Paint? = null // 指示器画笔
    private var padding = 0f // 内边距
    private var arrowHeight = 0f // 下方箭头的高度
    private var cornerRadius = 0f // 圆角半径
    private var margin = 0f // 间距
    private var currentInfo: HourlyAqiInfo? = null // 展示的数据
    private var dataList: List<HourlyAqiInfo>? = null // 数据源
    private var maxValue = 0.0
    private var nightMode = false // 是否为英文模式
    private var pointerOffset = 0f // 指示器偏移
    /**
     * A value below 1 means the scroll range has not been computed yet, so both the listener and
     * onDraw compute it from contentWidth and width before use.
     */
    private var scrollOffset = 0 // 容器剩余宽度
    private var contentWidth = 0f // 内容跨度
    private var selectedIndex = 0 // 当前选中的状态
    /**
     * The last dx from the listener; onDraw subtracts it from the arrow's x so the pointer moves
     * with the scrolled content.
     */
    private var scrollDistance = 0 // 滑动的距离
    var isCardStyle = false // 分享卡片样式

    @JvmField
    var scrollListener: HourlyRecyclerView.OnScrollClickListener = object : HourlyRecyclerView.OnScrollClickListener {
        override fun onScrolled2(dx: Int, fromUser: Boolean) {
            if (scrollOffset < 1) {
                scrollOffset = (contentWidth - width).toInt()
            }
            if (dataList != null) {
                // Maps scroll distance to an index, for example size 24, scrollOffset 480 and dx
                // 100 gives ceil(100*24/480) - 1 = 4; dx 0 gives -1, which is clamped to 0 below.
                var position = ceil((dx.toDouble() * (dataList?.size.intOrZero())) / scrollOffset).toInt() - 1
                if (position >= dataList!!.size) {
                    position = dataList!!.size - 1
                } else if (position < 0) {
                    position = 0
                }
                selectItem(position)
            }
            scrollDistance = dx
        }

        override fun onScrollStateChanged2(newState: Int) {
        }
    }

    /**
     * The pattern comes from a string resource; onDraw replaces the time zone before each format
     * call.
     */
    private val dateFormat = SimpleDateFormat(
        ResourceHelper.getString(R.string.aqi_pointer_default),
        Locale.getDefault()
    ).apply {
        this.timeZone = TimeZone.getTimeZone("GMT+00:00")
    } // 日期格式

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * 初始化
     */
    fun init() {
        try {
            nightMode = AppUtils.isEnglish(context)
            pointerOffset = PixelUtils.dpToPx(context, 2f) // 上下箭头显示时，有一点偏移
            backgroundPaint.color = ResourceHelper.getColor(R.color.aqi_index_bg)
            indicatorPaint = Paint().apply {
                isAntiAlias = true
            }
            arrowHeight = PixelUtils.dpToPx(context, 4f)
            cornerRadius = PixelUtils.dpToPx(context, 2f)
            padding = PixelUtils.dpToPx(context, 7f)
            margin = PixelUtils.dpToPx(context, 12f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择item
     */
    fun selectItem(position: Int) {
        selectedIndex = position
        // Requires dataList to be set and position to be within it; otherwise the !! or the index
        // access throws.
        currentInfo = dataList!![selectedIndex]
        invalidate()
    }

    /**
     * Linear scale where 0 maps to aqiBottom and maxValue maps to aqiBottom - aqiHeight, for
     * example aqiBottom 426, aqiHeight 300, maxValue 300 and value 150 gives 276; in AQI mode,
     * values above 500 are drawn at 500.
     */
    fun valueToY(value: Double): Float {
        val y = if (aqiMode && (value > 500)) {
            aqiBottom - 500 * aqiHeight / maxValue
        } else {
            aqiBottom - value * aqiHeight / maxValue
        }
        return y.toFloat()
    }

    /**
     * Each item takes 12dp of content width; the first selection is posted so it runs later on the
     * UI thread, and an empty or null list clears currentInfo so nothing is drawn.
     */
    fun setData(list: List<HourlyAqiInfo>?, max: Double, aqiMode: Boolean = true, showUnit: Boolean = true, type: String) {
        if(isCardStyle){
            aqiBottom = PixelUtils.dpToPx(context, 87f)
            aqiHeight = PixelUtils.dpToPx(context, 50f)
        }else{
            aqiBottom = PixelUtils.dpToPx(context, 142f)
            aqiHeight = PixelUtils.dpToPx(context, 100f)
        }
        maxValue = max
        dataList = list
        this.showUnit = showUnit
        this.aqiMode = aqiMode
        contentWidth = 12.dp(context) * (list?.size ?: 1).toFloat()
        scrollOffset = 0
        itemCount = list?.size ?: 1
        indexType = type
        post {
            if (list.isNullOrEmpty()) {
                currentInfo = null
                invalidate()
            } else {
                selectItem(0)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forces the scroll range to be recomputed against the new width.
        scrollOffset = 0
    }

    override fun onDraw(canvas: Canvas) {
        var unit = ""
        super.onDraw(canvas)
        // Nothing is drawn until there is a selected item with a value and the view has a width.
        val info = currentInfo ?: return
        if (info.value == null) return
        if (width == 0) return
        if (scrollOffset < 1) {
            scrollOffset = (contentWidth - width).toInt()
        }
        val time: String = try{
            val datetime = info.datetime
            var timestampLong = 0L
            // The offset date time sets the zone to "GMT" plus the zone id, so "+08:00" becomes
            // "GMT+08:00", while "Z" becomes "GMTZ", which TimeZone does not recognize and so
            // falls back to GMT; without a datetime, the timestamp is formatted in the device
            // zone, and any failure leaves the time empty.
            if(datetime != null && datetime.isNotEmpty()){
                val zonedDateTime = ZonedDateTime.parse(datetime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                timestampLong = zonedDateTime.toInstant().toEpochMilli()
                dateFormat.timeZone = TimeZone.getTimeZone("GMT"+zonedDateTime.zone.id)
            }else{
                dateFormat.timeZone = TimeZone.getDefault()
                timestampLong = info.timestamp.longOrZero()
            }
            dateFormat.format(timestampLong)
        }catch (e : Throwable){
            e.printStackTrace()
            ""
        }
        // AQI mode shows the integer AQI, "co" shows the detail score to one decimal, and other
        // types are rounded by MathUtils2.roundValue.
        val indexValue: Any? = when {
            aqiMode -> info.value?.chn.intOrZero()
            "co" == indexType -> info.aqiDetailScore.roundToDecimals(1)
            else -> MathUtils2.roundValue(info.aqiDetailScore)
        }
        // Falls back to the raw type string when aqiTypeTitle has no entry for it.
        var indexName : String = AirViewModel.aqiTypeTitle.getOrDefault(indexType, indexType)

        // A zero or missing score is shown as "--"; the pollution level below uses the same rule
        // for a zero AQI.
        val indexScore = if(info.aqiDetailScore.doubleOrZero() == 0.0){
            "--"
        }else{
            "${info.aqiDetailScore.roundToDecimals(1)}"
        }
        val pollutionLevel = if (info.value?.chn.intOrZero() == 0) {
            "--"
        } else {
            "${info.value?.chn.intOrZero()} ${WeatherUtil.getPmLevelText(info.value?.chn.intOrZero())}"
        }
        // This combined string is only measured to get the box's text height; the visible text is
        // drawn below in separate pieces.
        val text: String = if(showUnit || aqiMode){
            "$time $indexValue$indexName $pollutionLevel"
        }else{
            "$time $indexValue$indexName $indexScore"
        }

        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textHeight = textBounds.height()
        // The box is anchored to the top of the scale, not to the selected value, so it stays at
        // the same height for every item.
        val y = valueToY(maxValue)
        // The fraction of the selected index across the items, spread over contentWidth - margin
        // and shifted back by the scroll distance; index 12 of 25 items sits at half of that span,
        // and a single item sits at 0.
        val arrowX = (if (itemCount > 1) selectedIndex.toFloat() / (itemCount - 1) else 0f) * (contentWidth - margin) - scrollDistance
        val starY = y - 2 * arrowHeight
        indicatorPaint?.color = WeatherUtil.getAqiColor(info.value?.chn.intOrZero())
        // 名称中第一个数字起为单位部分
        val digitIndex = indexName.indexOfFirst { it.isDigit() }
        if (digitIndex >= 0) {
            val name = indexName.substring(0, digitIndex)
            unit = indexName.substring(digitIndex, indexName.length)
            indexName = name
        }
        // The baseline sits one padding above the box bottom, raised by half the descent.
        val height = starY - padding - textPaint.descent() / 2 // 文本基线纵坐标
        val tmp = "$time ${indexName}"
        val fullWidth = if (showUnit || aqiMode) " $pollutionLevel" else " $indexScore"

        textPaint.getTextBounds(tmp, 0, tmp.length, textBounds)
        val done = textBounds.width()
        smallTextPaint.getTextBounds(unit, 0, unit.length, textBounds)
        val unitWidth = textBounds.width()
        textPaint.getTextBounds(fullWidth, 0, fullWidth.length, textBounds)
        val imageDoneWidth = textBounds.width()
        // Three paddings surround and separate the name part, the unit and the trailing level or
        // score segment.
        val boxWidth = padding * 3 + done + unitWidth + imageDoneWidth
        // Rescales arrowX from the range 0 to width - margin onto 0 to width - boxWidth, so arrowX
        // 0 puts the box at the left edge and arrowX = width - margin puts its right edge at the
        // view's right edge.
        val startX = (width - boxWidth) * arrowX / (width - margin)
        canvas.drawRoundRect(
            RectF(
                startX,
                starY - textHeight - padding * 2,
                boxWidth + startX,
                starY
            ), cornerRadius, cornerRadius,
            indicatorPaint!!
        )
        // textPaint is center-aligned, so x is the middle of the name segment; the unit uses left
        // alignment and starts 2dp after it.
        canvas.drawText(
            tmp,
            padding + startX + done / 2,
            height,
            textPaint
        )
        canvas.drawText(
            unit,
            padding + startX + done + 2.dp(context),
            height,
            smallTextPaint
        )
        textPaint.getTextBounds(unit, 0, unit.length, textBounds)
        canvas.drawText(
            fullWidth,
            startX + padding + done + unitWidth + padding + imageDoneWidth / 2,
            height,
            textPaint
        )

        //尖尖
        val arrowRight = margin + arrowX - pointerOffset
        // The arrow is a triangle under the box whose base runs from arrowX + pointerOffset to
        // arrowRight and whose tip lies arrowHeight lower, at arrowX + margin / 2.
        val path = Path()
        path.moveTo(
            arrowX + pointerOffset,
            starY
        )
        path.lineTo(
            arrowX + margin / 2,
            arrowHeight + starY
        )
        path.lineTo(
            arrowRight,
            starY
        )
        canvas.drawPath(path, indicatorPaint!!)
        // The shadow is skipped when AQI mode has a zero AQI, or when another mode has a zero
        // detail score.
        if (info.value?.chn != 0 || !aqiMode) {
            if (info.aqiDetailScore != 0.0 || aqiMode) {
                // 阴影区域
                val shadowPath = Path()
                // The column runs from the baseline up to the top of the scale with 6px rounded
                // top corners (12px arc ovals), spanning the same width as the arrow base.
                shadowPath.moveTo(arrowX + pointerOffset, aqiBottom)
                shadowPath.lineTo(arrowX + pointerOffset, y + 6f)
                shadowPath.arcTo(
                    RectF(
                        arrowX + pointerOffset,
                        y,
                        arrowX + pointerOffset + 12f,
                        y + 12f
                    ), 180f, 90f
                )
                shadowPath.lineTo(
                    arrowRight - 6f,
                    y
                )
                shadowPath.arcTo(
                    RectF(
                        arrowRight - 12f,
                        y,
                        arrowRight,
                        y + 12f
                    ), 270f, 90f
                )
                shadowPath.lineTo(
                    arrowRight,
                    aqiBottom
                )
                canvas.drawPath(
                    shadowPath,
                    backgroundPaint
                )
            }
        }
    }
}
