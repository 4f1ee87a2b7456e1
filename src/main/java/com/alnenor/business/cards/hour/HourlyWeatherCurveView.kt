/*
 * Draws one window of an hourly weather chart: gradient areas under a temperature curve, a dashed
 * secondary curve, weather text or icons with rain chance, sunrise and sunset icons, optional AQI,
 * UV, wind and gust rows, and date or hour labels. bindData copies the window's lists, takes the
 * neighbouring hours from the processor and computes points; onDraw then draws in fixed passes.
 * The main pass records which block in each row covers globalHighlightIndex, so a last pass can
 * draw that block again above the mask over past hours. Row positions come from LayoutMetrics,
 * which reads the show flags only when it is built.
 */
package com.alnenor.business.cards.hour

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.alnenor.bean.HourlyWeather
import com.alnenor.bean.weather.GustV2
import com.alnenor.entity.weather.DailyAstrosInfo
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.entity.weather.WindInfo
import com.alnenor.extension.Density
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.extension.withAlpha
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.DateUtil
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.view.HourlyWeatherDataProcessor
import com.alnenor.view.HourlyWeatherGradient
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class HourlyWeatherCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    /**
     * Returns the resources that PixelUtils adjusts for density, or the context's own resources
     * when that call yields null. The lazily decoded sun and wind icons read `resources` through
     * this override, so they are sized with the adjusted values.
     */
    override fun getResources(): Resources {
        var resources = PixelUtils.adjustDensity(context, super.getResources())
        if (resources == null) {
            resources = context.resources
        }
        return resources
    }

    /**
     * Shared by the wind, AQI, UV and date text paints; drawDateLabel sets it on the date paint
     * again before every label because the "now" label clears it.
     */
    private val typeface: Typeface? = FontUtil.getDINProRegular(context)

    /**
     * A var because initLayout and refreshMetrics replace it with a fresh instance built from the
     * current show flags.
     */
    private var metrics: LayoutMetrics = LayoutMetrics(context)
    /**
     * Centre-aligned, so the x that drawWeatherIcons passes is the middle of the weather run.
     */
    private val weatherTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColor(R.color.text33)
        textSize = Density.dipToPxInt(12, context).toFloat()
        textAlign = Paint.Align.CENTER
        alpha = 255
    }

    /**
     * Gets a shader from HourlyWeatherGradient for each column in drawWeatherArea; the area is
     * filled only when a shader was set.
     */
    private val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Pixel height that sky icons are decoded to; drawWeatherIcons centres the icon on the run
     * with its bottom edge at historyBottom.
     */
    private val weatherIconSize: Int = Density.dipToPxInt(18, context).toInt()

    /**
     * Shared by wind and gust labels. drawWindText switches textAlign to RIGHT when it shows an
     * icon, so every text path sets the alignment again just before drawing. initLayout sets the
     * text size per language.
     */
    private val windTextPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = this@HourlyWeatherCurveView.typeface
            textSize = Density.dipToPxInt(12, context).toFloat()
            color = context.getColor(R.color.text33)
            textAlign = Paint.Align.CENTER
        }
    }
    /**
     * Shared by wind and gust blocks; its colour is set just before each rectangle, so a selected
     * colour never carries over to the next block.
     */
    private val windBlockPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.hourly_weather_wind_area)
        }
    }

    /**
     * drawTemperatureCurve changes its colour: the part before now uses 30 percent alpha, and the
     * colour goes back to full before the rest is drawn.
     */
    private val primaryCurvePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = ResourceUtils.getColor(
            context,
            R.color.caiyun_green_skin
        )
        strokeWidth = Density.dipToPxFloat(3f, context)
        pathEffect = CornerPathEffect(5f)
    }
    /**
     * Strokes the curve from secondaryMarker with 6dp dashes and 6dp gaps, at 30 percent of the
     * primary colour.
     */
    private val secondaryCurvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Density.dipToPxFloat(3f, context)
        color = ResourceUtils.getColor(context, R.color.caiyun_green_skin).withAlpha(0.3f)
        pathEffect = DashPathEffect(
            floatArrayOf(Density.dpToPxInt(6).toFloat(), Density.dpToPxInt(6).toFloat()), 0f
        )
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Reused for the dashed curve and reset before it is built, so a frame never appends to the
     * previous one.
     */
    private val drawPath: Path = Path()
    /**
     * Holds the primary curve; reset between its past and future halves.
     */
    private val curvePath = Path()
    /**
     * Rebuilt for every column in drawWeatherArea.
     */
    private val areaPath = Path()
    /**
     * drawDateLabel and resetState change its colour, typeface and fake bold for each label, so
     * each label sets what it needs before it is measured.
     */
    private val dateTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Density.dipToPxInt(12, context).toFloat()
        color = context.getColor(R.color.text_hourly_card_day)
        textAlign = Paint.Align.CENTER
    }
    /**
     * Minimum horizontal gap, in pixels, kept between a date or hour label and the "now" label.
     */
    private val dateTokenSpacingPx = Density.dipToPxInt(5, context)
    /**
     * Time of the last label drawn this frame. A label whose day differs from it shows month and
     * day instead of an hour. resetState sets it back to epoch zero, so the first label that
     * reaches that test in each frame shows a date.
     */
    private var dateTokenLastDrawnDate: Date = Date(0)
    /**
     * Set in initLayout, which runs from init, so it is assigned before any drawing.
     */
    private lateinit var language: String
    /**
     * The pattern holds only hour and minute; drawSunIcon reads only the hour and minute of the
     * parsed times.
     */
    private val dateTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Pixel width of one hour column; column i of this window starts at x = i * itemWidth.
     */
    private var itemWidth: Float = 0f
    /**
     * The hour just before this window in the processor's full list, or null when the window
     * starts at global index 0. Used for AQI averaging and the left-edge label.
     */
    private var prevHourlyComparisonWeather: HourlyWeather? = null
    /**
     * The hour just after this window, or null at the end of the list. It gives the last column
     * its right-hand y and joins the AQI average and the right-edge label.
     */
    private var nextHourlyComparisonWeather: HourlyWeather? = null


    /**
     * Read here at construction and read again at the start of every onDraw.
     */
    private var showAqi = DataProvider.instance.weatherCacheProvider.hourCardShowAir
    private var showUv = DataProvider.instance.weatherCacheProvider.hourCardShowUv
    private var showWind = DataProvider.instance.weatherCacheProvider.hourCardShowWind
    private var showGust = DataProvider.instance.weatherCacheProvider.hourCardShowGust

    private val aqiPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }
    private val aqiTextPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = this@HourlyWeatherCurveView.typeface
            textSize = Density.dipToPxInt(12, context).toFloat()
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
        }
    }
    private val uvPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }
    private val uvTextPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = this@HourlyWeatherCurveView.typeface
            textSize = Density.dipToPxInt(12, context).toFloat()
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
        }
    }

    /**
     * Number of hour columns one AQI block spans. Blocks begin at global indices that are
     * multiples of it; with 2, a block shows the integer average of its two hours.
     */
    var aqiWidthUnit: Int = 2
    /**
     * Inset on each side of a block, so neighbouring blocks are separated by twice this (1dp).
     */
    private val blockPadding: Float = Density.dipToPxFloat(0.5f, context)
    /**
     * Corner radius in raw pixels, not converted from dp.
     */
    private val blockRadius: Float = 6f
    private val uvPadding: Float = Density.dipToPxFloat(0.5f, context)
    /**
     * Height the wind icons are decoded to; getWindIcon also uses it as the size of the square it
     * crops while rotating.
     */
    private val windIconSize = Density.dipToPxFloat(7.67f, context).toInt()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused by getWindIcon and reset before each rotation.
     */
    private val rotateMatrix = Matrix()
    /**
     * Extra space between a wind icon and its text; initLayout sets it to 1dp for English and 0
     * otherwise.
     */
    private var iconGap = 0f
    /**
     * Millis from parseTimeMillis, or 0 when the time is absent or fails to parse.
     */
    private var sunriseTime: Long = 0
    private var sunsetTime: Long = 0
    /**
     * Height the sun icons are decoded to; drawSunIcon also uses it for the offsets that place an
     * icon on the curve.
     */
    private val sunIconSize = Density.dipToPxInt(26, context).toInt()
    /**
     * Vertical gap between the weather text baseline and the rain probability text below it.
     */
    private val rainGap = Density.dipToPxInt(5, context).toFloat()

    /**
     * Decoded on first use. That only happens inside drawSunriseSunset after its astronomy-data
     * check, so nothing is loaded without that data.
     */
    private val iconSunrise by lazy {
        ImageUtils.decodeResourceToHeight(resources, R.drawable.sunrise, sunIconSize)
    }
    private val iconSunset by lazy {
        ImageUtils.decodeResourceToHeight(resources, R.drawable.sunset, sunIconSize)
    }

    /**
     * Scratch rectangle filled by each getTextBounds call and read right after; any draw method
     * may overwrite it.
     */
    private val textBounds = Rect()

    /**
     * Dims the columns before the current hour; onDraw draws it after the main pass.
     */
    private val historyMaskPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.hourly_weather_history_mask)
        }
    }
    /**
     * Draws the vertical line at the start of each weather group in drawWeatherArea.
     */
    private val splitLinePaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = Density.dipToPxFloat(0.5f, context)
            color = context.getColor(R.color.hourly_weather_split_line)
        }
    }

    /**
     * Global index of the selected hour, or -1 for none. Setting it redraws the view; in the next
     * onDraw each row records which of its blocks covers this index so that block can be drawn
     * again on top.
     */
    var globalHighlightIndex = -1
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Local positions of the AQI, UV, wind and gust blocks that cover globalHighlightIndex, found
     * during the main pass; -1 means none. resetState clears all four at the start of each frame.
     */
    private var aqiHighlightIndex = -1
    private var uvHighlightIndex = -1
    private var windHighlightIndex = -1
    private var gustHighlightIndex = -1


    /**
     * Wind data indexed like hourlyWeathers. It may be shorter, so onDraw checks its size before
     * indexing, and the same goes for windGusts.
     */
    private val windInfos: CopyOnWriteArrayList<WindInfo> = CopyOnWriteArrayList()
    /**
     * The hours shown by this view; local index 0 is global index startIndex.
     */
    private val hourlyWeathers: CopyOnWriteArrayList<HourlyWeather> = CopyOnWriteArrayList()
    private val windGusts: CopyOnWriteArrayList<GustV2> = CopyOnWriteArrayList()
    private val uvs: CopyOnWriteArrayList<UltravioletBean> = CopyOnWriteArrayList()
    /**
     * Scratch calendar. drawSunIcon overwrites it with the sun time on every call before reading
     * hour and minute.
     */
    private val sunriseCalendar: Calendar = Calendar.getInstance()

    /**
     * Global index of the first column; adding a local position gives the index that the
     * processor's group sets use.
     */
    private var startIndex: Int = 0
    /**
     * Global index of the current hour, taken from the processor's hourOffset.
     */
    private var nowIndex = 0
    /**
     * Global x of the centre of the "now" label; resetState clamps it so the label does not cross
     * x = 0.
     */
    private var nowX = 0f
    /**
     * Width of the "now" label, measured bold with the default typeface, the same way
     * drawDateLabel draws it.
     */
    private var nowTexWidth = 0f
    /**
     * Supplies the group start and end sets and both curve markers; most draw methods return early
     * without it.
     */
    private var dataProcessor: HourlyWeatherDataProcessor? = null

    private var dailyAstrosInfo: DailyAstrosInfo? = null


    /**
     * Loads one window of the chart and asks for a redraw. All four lists are copied, the
     * neighbours are read from dataProcessor.hourlyWeathers at startIndex - 1 and startIndex +
     * data.size, and then points are computed. Example: startIndex 24 with 24 hours out of 48
     * takes global 23 as the previous hour and has no next hour, because 48 is not below 48.
     */
    fun bindData(
        itemWidth: Float,
        data: List<HourlyWeather>,
        windInfos: List<WindInfo>,
        windGusts: List<GustV2>,
        startIndex: Int,
        dataProcessor: HourlyWeatherDataProcessor,
        dailyAstrosInfo: DailyAstrosInfo?,
        uvs: List<UltravioletBean>,
    ) {
        this.itemWidth = itemWidth
        hourlyWeathers.clear()
        hourlyWeathers.addAll(data)
        this.windGusts.clear()
        this.windGusts.addAll(windGusts)

        this.uvs.clear()
        this.uvs.addAll(uvs)

        this.windInfos.clear()
        this.windInfos.addAll(windInfos)
        this.startIndex = startIndex
        this.dataProcessor = dataProcessor
        this.dailyAstrosInfo = dailyAstrosInfo
        // 获取日出日落时间
        sunriseTime = parseTimeMillis(dailyAstrosInfo?.sunrise?.time).longOrZero()
        sunsetTime = parseTimeMillis(dailyAstrosInfo?.sunset?.time).longOrZero()
        if (sunriseTime > 0) {
            sunriseCalendar.time = Date(sunriseTime)
        }
        if (sunsetTime > 0) {
            sunriseCalendar.time = Date(sunsetTime)
        }
        // hourOffset is a global index; later code compares it with startIndex to find where "now"
        // falls in this window.
        this.nowIndex = dataProcessor.hourOffset
        prevHourlyComparisonWeather = if (startIndex > 0) {
            dataProcessor.hourlyWeathers[startIndex - 1]
        } else null
        // A next neighbour exists only when this window ends before the processor's list does.
        nextHourlyComparisonWeather = if ((startIndex + data.size) < dataProcessor.hourlyWeathers.size) {
            dataProcessor.hourlyWeathers[startIndex + data.size]
        } else null

        // Runs after nextHourlyComparisonWeather is set, because the last item's y is taken from
        // it.
        calculatePositions(data)


        this.invalidate()
    }


    /**
     * Gives each item a point. x is its hour of day (0 to 23) times itemWidth and y is its tempY;
     * the last item moves one column right and takes the next neighbour's tempY, or its own when
     * there is none. Example: with itemWidth 50, a 13:00 item gets x 650 and a last item at 23:00
     * gets x 1200. The point is set on the item object, so every list holding that object sees it.
     */
    fun calculatePositions(data: List<HourlyWeather>) {
        if (data.isEmpty()) return

        data.forEachIndexed { index, item ->
            val date = Date(item.datetimeStamp.longOrZero())
            // A new Calendar per item in the default time zone; only its hour of day is read.
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            item.point = PointF(
                if (index == data.size - 1) hour * itemWidth + itemWidth else hour * itemWidth,
                if (index == data.size - 1) (nextHourlyComparisonWeather?.tempY
                    ?: item.tempY) else item.tempY
            )
        }
    }


    /**
     * Draws the AQI block that begins at this column, if any. When the global index is a multiple
     * of aqiWidthUnit, the block spans aqiWidthUnit columns; at position 0 with any other index,
     * it draws the tail of a block begun in the previous window, from -itemWidth to itemWidth.
     * Other columns draw nothing. onDraw calls it again with isHighLight for the recorded
     * position.
     */
    fun drawAqi(canvas: Canvas, currentHourlyWeather: HourlyWeather, position: Int, isHighLight: Boolean = false) {
        val gSizeFor = startIndex + position
        var adjustedAqi = currentHourlyWeather.aqi
        var left = Float.MIN_VALUE
        var right = Float.MIN_VALUE
        aqiPaint.color = currentHourlyWeather.aqiColor

        // Example with startIndex 5 and a unit of 2: position 0 is global 5, so it draws the
        // carried block averaging global 4 and 5; position 1 is global 6 and spans itemWidth +
        // blockPadding to 3 * itemWidth - blockPadding. Values 40 and 51 average to 45 by integer
        // division.
        when {
            /* 正常绘制 */
            gSizeFor % (aqiWidthUnit * 1) == 0 -> {
                left = position * itemWidth + blockPadding
                right = (position + aqiWidthUnit * 1) * itemWidth - blockPadding

                // The colour is recomputed from the average and made translucent (alpha 76 of 255)
                // only for a unit of 2. On the last column the next neighbour supplies the second
                // hour; with no neighbour the hour stands alone.
                if (aqiWidthUnit == 2) {
                    adjustedAqi = when {
                        position < (hourlyWeathers.size - 1) -> {
                            (currentHourlyWeather.aqi + hourlyWeathers[position + 1].aqi) / 2
                        }
                        nextHourlyComparisonWeather != null -> {
                            (currentHourlyWeather.aqi + nextHourlyComparisonWeather!!.aqi) / 2
                        }
                        else -> currentHourlyWeather.aqi
                    }
                    aqiPaint.color = WeatherUtil.getAqiColor(adjustedAqi)
                    aqiPaint.alpha = 76
                }
            }

            /* 算上背后点颜色 */
            gSizeFor % (aqiWidthUnit * 1) != 0 && position == 0 -> {
                left = -1 * itemWidth + blockPadding
                right = 1 * itemWidth - blockPadding
                if (prevHourlyComparisonWeather != null) {
                    adjustedAqi = (prevHourlyComparisonWeather!!.aqi + currentHourlyWeather.aqi) / 2
                    aqiPaint.color = WeatherUtil.getAqiColor(adjustedAqi)
                    aqiPaint.alpha = 76
                }
            }
        }
        // Float.MIN_VALUE 表示未设置，左边界可以为负
        if (left != Float.MIN_VALUE) {
            // In the main pass, records this position when the selected hour falls inside the
            // block: aqiWidthUnit columns from a block start, or the previous and current hour for
            // a carried block.
            if (!isHighLight) {
                var iLight = false
                if (gSizeFor % (aqiWidthUnit * 1) == 0) {
                    if (globalHighlightIndex in gSizeFor until gSizeFor + (aqiWidthUnit * 1)) {
                        iLight = true
                    }
                } else {
                    if (globalHighlightIndex in gSizeFor - 1 until gSizeFor + 1) {
                        iLight = true
                    }
                }
                if (iLight) {
                    aqiHighlightIndex = position
                }
            }
            // A highlighted block is taller and opaque: its top moves up from aqiRowBottom to
            // aqiBarBottom, just under the chart baseline.
            var top = if (isHighLight) metrics.aqiBarBottom else metrics.aqiRowBottom

            if (isHighLight) {
                aqiPaint.alpha = 255
            }
            // Corner radii differ: 2dp on the x axis and blockRadius on the y axis. The bottom is
            // gustRowTop, which LayoutMetrics places aqiGap below aqiRowBottom.
            canvas.drawRoundRect(
                left, top,
                right,
                metrics.gustRowTop, Density.dipToPxInt(2, context).toFloat(),
                blockRadius, aqiPaint
            )
            if (isHighLight) {
                val text = adjustedAqi.toString()
                aqiTextPaint.getTextBounds(
                    text, 0, text.length,
                    textBounds
                )
                // x is the centre of the block. For a carried block with a unit of 2, starting at
                // -itemWidth + blockPadding, it works out to 0, the left edge of the view.
                canvas.drawText(
                    text,
                    (left + ((itemWidth * aqiWidthUnit) / 2f) - blockPadding),
                    metrics.aqiRowBottom + (textBounds.height() / 2),
                    aqiTextPaint
                )
            }
        }
    }


    private val drawCalendar: Calendar = Calendar.getInstance()

    /**
     * Draws sunIcon on the column whose timestamp has the same hour of day as sunTime. x moves
     * into the column by the minute fraction, and y is interpolated linearly from this column's
     * tempY toward the next one's. Example: a column at local index 6 with itemWidth 50 and a sun
     * time 30 minutes past the hour gives x = 300 + 25 = 325; with tempY values 200 and 180, y is
     * 190.
     */
    fun drawSunIcon(
        canvas: Canvas,
        index: Int,
        sunIcon: Bitmap,
        hourDiffTime: Long,
        sunTime: Long,
    ) {
        drawCalendar.time = Date(hourDiffTime)
        sunriseCalendar.time = Date(sunTime)

        if (drawCalendar.get(Calendar.HOUR_OF_DAY) == sunriseCalendar.get(Calendar.HOUR_OF_DAY)) {
            // 计算实际的x和y坐标
            val x = index * itemWidth + sunriseCalendar.get(Calendar.MINUTE) / 60.0f * itemWidth
            // Minute fraction from 0 up to just under 1, used as the interpolation weight for y.
            val hour = sunriseCalendar.get(Calendar.MINUTE) / 60.0f
            val curr = hourlyWeathers[index]
            val next = if (index < hourlyWeathers.size - 1) hourlyWeathers[index + 1] else curr
            val y = if (index < hourlyWeathers.size - 1) {
                curr.tempY + (next.tempY - curr.tempY) * hour
            } else {
                curr.tempY
            }
            // The icon moves left by half of sunIconSize and up by its full size, so its bottom
            // sits on the curve point.
            val halfSize = sunIconSize
            val adjustedX = x - (halfSize / 2.0f) // 调整到图标中心对齐此点
            val adjustedY = y - halfSize // 图标底部对齐此点
            canvas.drawBitmap(sunIcon, adjustedX, adjustedY, null)
        }
    }

    /**
     * Builds the primary curve by sampling primaryMarker every 6 pixels across the measured width,
     * at global x (local x plus startIndex * itemWidth) so adjacent windows join. When the current
     * hour falls inside this window, the part before it is drawn at 30 percent alpha and the rest
     * in full colour. Without a processor or marker, y falls back through floatOrZero.
     */
    fun drawTemperatureCurve(canvas: Canvas) {
        val startX = startIndex * itemWidth
        curvePath.reset()
        curvePath.moveTo(
            0f,
            dataProcessor?.primaryMarker?.let { it.interpolate(startX) }.floatOrZero()
        )
        // Example: startIndex 24, nowIndex 30 and itemWidth 50 give percentX 300. When nowIndex is
        // at or before startIndex, percentX is 0 or negative and the whole curve is drawn in one
        // colour.
        var percentX = 0f
        if (nowIndex > 0 && nowIndex < (startIndex + hourlyWeathers.size)) {
            percentX = (nowIndex - startIndex) * itemWidth
        }

        if (percentX > 0f) {
            val px = percentX.toInt()
            (0..px step 6).forEach { xx ->
                curvePath.lineTo(
                    xx.toFloat(),
                    dataProcessor?.primaryMarker?.let { it.interpolate(xx + startX) }.floatOrZero()
                )
            }
            // The 6-pixel step can stop short of px (for 303 the last sample is 300), so the exact
            // end point is added.
            curvePath.lineTo(
                percentX,
                dataProcessor?.primaryMarker?.let { it.interpolate(percentX + startX) }.floatOrZero()
            )

            primaryCurvePaint.color = ResourceUtils.getColor(context, R.color.caiyun_green_skin).withAlpha(0.3f)
            canvas.drawPath(curvePath, primaryCurvePaint)

            // The second half starts at percentX itself, so the two strokes meet without a gap.
            curvePath.reset()
            curvePath.moveTo(
                percentX,
                dataProcessor?.primaryMarker?.let { it.interpolate(percentX + startX) }.floatOrZero()
            )

            (px..measuredWidth step 6).forEach { xx ->
                curvePath.lineTo(
                    xx.toFloat(),
                    dataProcessor?.primaryMarker?.let { it.interpolate(xx + startX) }.floatOrZero()
                )
            }
            // Adds the exact right edge, which the stepped samples may miss.
            curvePath.lineTo(
                measuredWidth.toFloat(),
                dataProcessor?.primaryMarker?.let { it.interpolate(measuredWidth + startX) }.floatOrZero()
            )
            primaryCurvePaint.color = ResourceUtils.getColor(context, R.color.caiyun_green_skin)
            canvas.drawPath(curvePath, primaryCurvePaint)
        } else {
            (0..measuredWidth step 6).forEach { xx ->
                curvePath.lineTo(
                    xx.toFloat(),
                    dataProcessor?.primaryMarker?.let { it.interpolate(xx + startX) }.floatOrZero()
                )
            }
            curvePath.lineTo(
                measuredWidth.toFloat(),
                dataProcessor?.primaryMarker?.let { it.interpolate(measuredWidth + startX) }.floatOrZero()
            )

            // Drawn with the colour the paint currently holds; a split draw always ends by
            // restoring full colour.
            canvas.drawPath(curvePath, primaryCurvePaint)
        }
    }

    // 阵风区块绘制
    fun drawGustBlock(
        canvas: Canvas,
        gustInfo: GustV2,
        sgStartPosition: Int,
        isHighLight: Boolean = false,
    ) {
        // Draws the gust block for a run of merged hours, at the run's first column or at position
        // 0 when the run began in an earlier window. Example: startIndex 10 and position 2 give
        // global 12; if it is in gustStarts and getGustGroupEnd(12) is 15, right is local 5, the
        // rectangle spans 2 * itemWidth + blockPadding to 5 * itemWidth - blockPadding, and the
        // label covers 3 columns.
        val top = metrics.gustRowBottom
        val height = metrics.gustRowGap
        val windAreaColor = if (isHighLight) {
            context.getColor(R.color.hourly_weather_wind_area_select)
        } else context.getColor(R.color.hourly_weather_wind_area)

        // The colour is chosen before this check; without a processor nothing is drawn.
        val processor = dataProcessor ?: return
        val gSizeForB = startIndex + sgStartPosition
        if (processor.gustStarts.contains(gSizeForB)) {
            val left = sgStartPosition * itemWidth + blockPadding
            val right = processor.getGustGroupEnd(gSizeForB) - startIndex
            val groupWidth = right * itemWidth
            val right0 = groupWidth - blockPadding
            val groupLen = right - sgStartPosition
            if (!isHighLight && globalHighlightIndex in gSizeForB until gSizeForB + groupLen) {
                gustHighlightIndex = sgStartPosition
            }
            windBlockPaint.color = windAreaColor
            canvas.drawRoundRect(
                left,
                top,
                right0,
                top + height,
                blockRadius,
                blockRadius,
                windBlockPaint
            )
            // Passes the run's left edge without padding, so drawGustText centres the text over
            // linkSize whole columns.
            drawGustText(canvas, gustInfo, groupLen, left - blockPadding, isHighLight)
        } else if (sgStartPosition == 0) {
            // For a run that began before this window, the value from gustEnds.findFirstAtLeast
            // serves as the run's end and getGustGroupStart gives its start. left can then be
            // negative and the view clips it. Nothing is drawn when that value equals this
            // column's own index.
            val prevStart =
                with(HourlyWeatherDataProcessor) { processor.gustEnds.findFirstAtLeast(gSizeForB) }
            if (prevStart != null && prevStart != gSizeForB) {
                val startGroup = processor.getGustGroupStart(prevStart)
                val left = (startGroup - startIndex) * itemWidth + blockPadding
                val right = processor.getGustGroupEnd(startGroup) - startIndex
                val groupWidth = right * itemWidth
                val right0 = groupWidth - blockPadding
                // The label width counts from the run's start, so the text is centred over the
                // whole run, not only its visible part.
                val groupLen = prevStart - startGroup
                if (!isHighLight && globalHighlightIndex in startGroup until startGroup + groupLen) {
                    gustHighlightIndex = 0
                }
                windBlockPaint.color = windAreaColor
                // Carried blocks use a 12-pixel corner radius instead of blockRadius.
                canvas.drawRoundRect(
                    left,
                    top,
                    right0,
                    top + height,
                    12f,
                    12f,
                    windBlockPaint
                )
                drawGustText(canvas, gustInfo, groupLen, left - blockPadding, isHighLight)
            }
        }
    }

    /**
     * Picks the gust label from the run length. One column shows only the level number, and only
     * when highlighted. Two columns show the first level text when the language contains "zh" and
     * the number otherwise. Three or more always show the first level text. The text is centred
     * over the run and vertically in the gust row.
     */
    fun drawGustText(
        canvas: Canvas,
        gustInfo: GustV2,
        linkSize: Int,
        x: Float,
        isHighLight: Boolean,
    ) {
        val top = metrics.gustRowBottom
        val text: String
        when {
            linkSize <= 1 -> {
                if (linkSize == 1 && isHighLight) {
                    text = WeatherUtil.windLevelOf(gustInfo.value).toString()
                } else return
            }

            linkSize == 2 -> {
                text = if (language.contains("zh")) {
                    WeatherUtil.windLevelTexts(context, gustInfo.value)[0]
                } else {
                    WeatherUtil.windLevelOf(gustInfo.value).toString()
                }
            }

            else -> {
                text = WeatherUtil.windLevelTexts(context, gustInfo.value)[0]
            }
        }
        windTextPaint.getTextBounds(
            text, 0, text.length,
            textBounds
        )
        windTextPaint.color = if (isHighLight) context.getColor(R.color.text33) else {
            context.getColor(R.color.text33)
        }
        // Baseline that centres the glyph box in the row: top + gap/2 + (descent - ascent)/2 -
        // descent. Example: ascent -11, descent 3 and gap 20 give top + 10 + 7 - 3 = top + 14.
        val baseline =
            top + (
                    metrics.gustRowGap / 2f +
                            (windTextPaint.fontMetrics.descent - windTextPaint.fontMetrics.ascent) / 2f -
                            windTextPaint.fontMetrics.descent
                    )
        // Set back to CENTER because drawWindText may have left the shared paint right-aligned.
        windTextPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x + linkSize / 2f * itemWidth, baseline, windTextPaint)

    }

    /**
     * Tries both sun icons on every column; drawSunIcon draws only where the hour matches. Any
     * exception is printed and skipped, so the rest of the frame still draws.
     */
    fun drawSunriseSunset(
        canvas: Canvas,
        currentHourlyWeather: HourlyWeather,
        index: Int,
    ) {
        if (dailyAstrosInfo == null) return
        try {
            // 获取日出日落时间
            val sunriseTime = sunriseTime
            val sunsetTime = sunsetTime
            drawSunIcon(
                canvas,
                index,
                iconSunrise,
                currentHourlyWeather.datetimeStamp.longOrZero(),
                sunriseTime
            )
            drawSunIcon(
                canvas,
                index,
                iconSunset,
                currentHourlyWeather.datetimeStamp.longOrZero(),
                sunsetTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 日期标签绘制
    fun drawDateLabel(
        canvas: Canvas,
        currentHourlyWeather: HourlyWeather,
        gSize: Int,
    ) {
        // Labels every fourth global hour and the current hour. Two edge cases reach past the
        // window: on the last column, when the next global index is a multiple of 4, the next
        // neighbour's label is drawn at x = size * itemWidth; on the first column, when the
        // previous global index is a multiple of 4, the previous neighbour's label is drawn at
        // -itemWidth. Neither applies when this column is the current hour.
        var position = gSize
        val gSizeFor = startIndex + gSize

        val itemWidth = this.itemWidth

        val isEndPosition =
            position == hourlyWeathers.size - 1 && nextHourlyComparisonWeather != null && (gSizeFor + 1) % 4 == 0 && gSizeFor != nowIndex
        val isStartPosition =
            position == 0 && prevHourlyComparisonWeather != null && (gSizeFor - 1) % 4 == 0 && gSizeFor != nowIndex

        if ((gSizeFor % 4 == 0) || gSizeFor == nowIndex || isEndPosition || isStartPosition) {
            val weatherForDate = when {
                isEndPosition -> {
                    position += 1
                    nextHourlyComparisonWeather!!
                }
                isStartPosition -> {
                    position -= 1
                    prevHourlyComparisonWeather!!
                }
                else -> currentHourlyWeather
            }
            // This shadowing gSizeFor is the global index of the hour actually labelled, so the
            // tests below use the neighbour's index in the edge cases.
            val gSizeFor = if (isEndPosition || isStartPosition) gSizeFor + (if (isEndPosition) 1 else -1) else gSizeFor

            try {
                drawCalendar.time = Date(weatherForDate.datetimeStamp.longOrZero())
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            dateTextPaint.typeface = typeface
            dateTextPaint.isFakeBoldText = false

            // Priority of the text: global index 0 shows "today" when now is later; the current
            // hour shows now_tip in bold with the default typeface; a day that differs from the
            // last drawn label shows month and day (MONTH is zero-based, hence +1), as "M.D" when
            // the language is "en" ignoring case; otherwise the hour as two-digit HH:00.
            val text: String = when {
                gSizeFor == 0 && nowIndex > 0 -> {
                    dateTextPaint.color = context.getColor(R.color.text_hourly_card_day)
                    context.getString(R.string.today)
                }

                gSizeFor == nowIndex -> {
                    dateTextPaint.color = context.getColor(R.color.text33)
                    dateTextPaint.typeface = null
                    dateTextPaint.isFakeBoldText = true
                    context.getString(R.string.now_tip)
                }

                !(DateUtil.instance.isSameDayMillis(
                    drawCalendar.time.time,
                    dateTokenLastDrawnDate.time
                )) -> {
                    dateTextPaint.color = context.getColor(R.color.text_hourly_card_day)
                    if ("en".equals(language, true)) {
                        "${drawCalendar.get(Calendar.MONTH) + 1}.${drawCalendar.get(Calendar.DAY_OF_MONTH)}"
                    } else {
                        "${drawCalendar.get(Calendar.MONTH) + 1}月${drawCalendar.get(Calendar.DAY_OF_MONTH)}日"
                    }
                }

                else -> {
                    dateTextPaint.color = context.getColor(R.color.text_hourly_card_hour)
                    val hour = drawCalendar.get(Calendar.HOUR_OF_DAY)
                    if (hour < 10) "0${hour}:00" else "${hour}:00"
                }
            }

            // Labels are centred on the column's left edge; the label at global index 0 is shifted
            // right by half its width so it starts at x 0.
            var px = position * itemWidth
            val textWidth = dateTextPaint.measureText(text)

            if (gSizeFor == 0) {
                px = textWidth / 2f
            }

            // 防止和当前时间文字重叠
            if (gSizeFor != nowIndex &&
                abs(nowX - (startIndex * itemWidth + px)) < (nowTexWidth / 2f + textWidth / 2f + dateTokenSpacingPx)
            ) {
                // Example: nowX 600, this label at global x 650, widths 40 and 30, spacing 10: the
                // threshold is 20 + 15 + 10 = 45 and the distance 50 exceeds it, so the label
                // draws. A skipped label leaves dateTokenLastDrawnDate unchanged.
                return
            }

            // Baseline at height minus descent keeps descenders inside the bottom of the view.
            // Recording the drawn day lets later labels on the same day show only the hour.
            canvas.drawText(text, px, height - dateTextPaint.descent(), dateTextPaint)
            dateTokenLastDrawnDate = drawCalendar.time
        }
    }

    fun drawUvBlock(
        canvas: Canvas,
        uVPosition: Int,
        isHighLight: Boolean = false,
    ) {
        // Draws the UV block for a run at its first column, or at position 0 for a run begun
        // earlier, using the same run logic as the wind row with uvStarts and uvEnds. It returns
        // when this position is past the UV list or no block applies. A normal block spans
        // uvRowTop to uvRowBottom at alpha 76; a highlighted one starts at aqiRowTop, is opaque
        // and shows text.
        val gSizeFor = startIndex + uVPosition
        val processor = dataProcessor ?: return
        if (uVPosition >= uvs.size) return
        val uvInfo = uvs.getOrNull(uVPosition) ?: return
        val uvValue = uvInfo.indexValue

        var left = Float.MIN_VALUE
        var right = Float.MIN_VALUE
        var top = Float.MIN_VALUE
        var bottom = Float.MIN_VALUE
        var groupLen = 0

        when {
            processor.uvStarts.contains(gSizeFor) -> {
                left = uVPosition * itemWidth + uvPadding
                val groupEnd = processor.getUvGroupEnd(gSizeFor) - startIndex
                right = groupEnd * itemWidth
                right -= uvPadding
                groupLen = groupEnd - uVPosition
                if (!isHighLight && globalHighlightIndex in gSizeFor until gSizeFor + groupLen) {
                    uvHighlightIndex = uVPosition
                }
            }

            uVPosition == 0 -> {
                val prevStart =
                    with(HourlyWeatherDataProcessor) { processor.uvEnds.findFirstAtLeast(gSizeFor) }
                if (prevStart != null && prevStart != gSizeFor) {
                    val startGroup = processor.getUvGroupStart(prevStart)
                    left = (startGroup - startIndex) * itemWidth + uvPadding
                    val groupEnd = processor.getUvGroupEnd(startGroup) - startIndex
                    right = groupEnd * itemWidth
                    right -= uvPadding
                    groupLen = prevStart - startGroup
                    if (!isHighLight && globalHighlightIndex in startGroup until startGroup + groupLen) {
                        uvHighlightIndex = 0
                    }
                } else {
                    return
                }
            }

            else -> return
        }

        top = if (isHighLight) {
            metrics.aqiRowTop
        } else {
            metrics.uvRowTop
        }
        bottom = metrics.uvRowBottom

        // The text centre sits halfway between aqiRowTop and uvRowBottom, raised by 1dp; the
        // baseline below adds half the text height.
        val ty = (metrics.aqiRowTop + bottom) / 2 - Density.dipToPxInt(1, context)


        uvPaint.color = uvColor(uvValue)
        uvPaint.alpha = if (isHighLight) 255 else 76

        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            Density.dipToPxInt(2, context).toFloat(),
            blockRadius, uvPaint
        )
        if (isHighLight) {
            val text: String = uvInfo.levelText
            val indexText: String? = uvInfo.index

            uvTextPaint.getTextBounds(text, 0, text.length, textBounds)
            // Example: a 3-column run with itemWidth 40 at density 1 leaves 120 - 4 = 116 pixels;
            // a wider level text is replaced by the index text, or by an empty string when that is
            // null.
            val maxWidth = groupLen * itemWidth
            val maxWidth1 = maxWidth - Density.dipToPxInt(4, context).toFloat()
            // 等级文字放不下时换用备用文字
            val shownText: String =
                if (textBounds.width() > maxWidth1) {
                    indexText ?: ""
                } else text
            if (shownText != text) {
                uvTextPaint.getTextBounds(shownText, 0, shownText.length, textBounds)
            }
            canvas.drawText(
                shownText,
                (left + (groupLen / 2f * itemWidth) - uvPadding),
                ty + textBounds.height() / 2, uvTextPaint
            )
        }
    }

    /**
     * Labels a run of hours that share weather, centred on the run: at its first column, or at
     * position 0 for a run begun earlier. The description is drawn when it fits the run width,
     * otherwise a sky icon; a rain probability above 0 is drawn underneath. Runs of one column
     * draw nothing.
     */
    fun drawWeatherIcons(
        canvas: Canvas,
        currentHourlyWeather: HourlyWeather,
        index: Int,
    ) {
        val y = metrics.historyBottom
        val processor = dataProcessor ?: return
        val gSizeFor = startIndex + index

        val weather = currentHourlyWeather.weatherDesc
        val same = currentHourlyWeather.sameWeatherRainProbability
        var x = -1f
        var groupSize = 0

        when {
            processor.weatherGroupStarts.contains(gSizeFor) -> {
                groupSize = processor.getWeatherGroupEnd(gSizeFor) - gSizeFor
                // Example: a run from global 12 to 16 at local index 2 gives groupSize 4 and x =
                // (2 + 2) * itemWidth, the middle of the run.
                x = index + groupSize / 2f
                x *= itemWidth
            }

            index == 0 -> {
                val prevStart =
                    with(HourlyWeatherDataProcessor) { processor.weatherGroupEnds.findFirstAtLeast(gSizeFor) }
                if (prevStart != null && prevStart != gSizeFor) {
                    val startGroup = processor.getWeatherGroupStart(prevStart)
                    groupSize = processor.getWeatherGroupEnd(startGroup) - startGroup
                    // For a carried run the centre is relative to this window: start 8, current
                    // global 10 and size 4 give x = 0.
                    x = startGroup - gSizeFor + groupSize / 2f
                    x *= itemWidth
                }
            }
        }

        // groupSize stays 0 when no run was found, so the -1 placeholder for x is never drawn at.
        if (groupSize > 1) {
            if ((groupSize * this@HourlyWeatherCurveView.itemWidth) >= weatherTextPaint.measureText(
                    weather
                )
            ) {
                canvas.drawText(weather ?: "", x, y, weatherTextPaint)
            } else {
                // The icon is decoded in this call at weatherIconSize and placed centred on x with
                // its bottom at y.
                val sky =
                    ImageUtils.decodeResourceToHeight(
                        context.resources,
                        SkyconUtil.getSkyiconDrawable(currentHourlyWeather.weather),
                        weatherIconSize
                    )
                canvas.drawBitmap(sky, x - weatherIconSize / 2, y - weatherIconSize, null)
            }
            // The rain text's top sits about rainGap below the weather baseline.
            if (same > 0) {
                val sameText = "$same%"
                rainProbabilityPaint.getTextBounds(
                    sameText,
                    0,
                    sameText.length,
                    textBounds
                )
                canvas.drawText(
                    sameText,
                    x,
                    y + rainGap + textBounds.height(),
                    rainProbabilityPaint
                )
            }
        }
    }


    /**
     * Declared below its first use; the lazy delegate is created during construction, and the
     * paint only on the first draw that needs it.
     */
    private val rainProbabilityPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textSize = Density.dipToPxInt(12, context).toFloat()
            color = context.getColor(R.color.text_desc_other_color)
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Draws one frame in passes: gradient areas and split lines, the dashed curve, the primary
     * curve, then per column sun icons, weather labels, UV, AQI, wind, gust and date labels. After
     * that the mask covers past hours, and the highlighted blocks are drawn again on top. The
     * order sets what overlaps what.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Flags are read again each frame, but row positions stay as computed by the last
            // LayoutMetrics; a changed flag moves rows only after refreshMetrics or initLayout.
            showAqi = DataProvider.instance.weatherCacheProvider.hourCardShowAir
            showUv = DataProvider.instance.weatherCacheProvider.hourCardShowUv
            showWind = DataProvider.instance.weatherCacheProvider.hourCardShowWind
            showGust = DataProvider.instance.weatherCacheProvider.hourCardShowGust

            if (hourlyWeathers.isEmpty())
                return

            // Clears highlight positions and sets up the "now" label values before any label or
            // block is drawn.
            resetState()

            var i = 0

            // First pass, so curves, icons and labels drawn later sit above the filled areas.
            hourlyWeathers.forEach {
                drawWeatherArea(canvas, it, i++)
            }

            drawDashedCurve(canvas)
            // Drawn after the dashed curve so the primary curve is on top where they cross.
            drawTemperatureCurve(canvas)

            i = 0
            // i increases only in the last call, so every call in one iteration gets the same
            // index.
            hourlyWeathers.forEach {
                drawSunriseSunset(canvas, it, i)
                drawWeatherIcons(canvas, it, i)
                if (showUv) {
                    drawUvBlock(canvas, i)
                }
                if (showAqi) {
                    drawAqi(canvas, it, i)
                }
                if (windInfos.size > i && showWind) {
                    drawWindBlock(canvas, windInfos[i], i)
                }
                if (windGusts.size > i && showGust) {
                    drawGustBlock(canvas, windGusts[i], i)
                }
                drawDateLabel(canvas, it, i++)
            }
            // Drawn after the rows, so everything before now is dimmed from the top down to
            // contentBottom.
            if ((nowIndex > 0 && nowIndex < (startIndex + hourlyWeathers.size))) {
                canvas.drawRect(
                    0f, 0f, (nowIndex - startIndex) * itemWidth,
                    metrics.contentBottom,
                    historyMaskPaint
                )
            }
            // Highlighted blocks come after the mask so they stay at full strength. Positions are
            // recorded only for columns the main pass drew, so the list lookups below stay in
            // range.
            if (uvHighlightIndex != -1 && showUv) {
                drawUvBlock(
                    canvas,
                    uvHighlightIndex,
                    true
                )
            }
            if (aqiHighlightIndex != -1 && showAqi) {
                drawAqi(
                    canvas,
                    hourlyWeathers[aqiHighlightIndex],
                    aqiHighlightIndex,
                    true
                )
            }

            if (windHighlightIndex != -1 && showWind) {
                drawWindBlock(
                    canvas,
                    windInfos[windHighlightIndex],
                    windHighlightIndex,
                    true
                )
            }
            if (gustHighlightIndex != -1 && showGust) {
                drawGustBlock(
                    canvas,
                    windGusts[gustHighlightIndex],
                    gustHighlightIndex,
                    true
                )
            }
        } catch (e: Throwable) {
            // Any Throwable from drawing is printed and the rest of the frame is skipped.
            e.printStackTrace()
        }

    }

    /**
     * Fills one column under the curve. The top edge is a cubic from this column's tempY to the
     * next one's, with control points (startX, startY) and (controlX, endY), so it leaves flat and
     * eases into the next value; then the shape goes straight down to the baseline. The gradient
     * chosen by this hour's weather runs from startY to the baseline.
     */
    fun drawWeatherArea(
        canvas: Canvas,
        hourlyWeather: HourlyWeather,
        index: Int,
    ) {
        val originY = metrics.baseline

        val startX = index * itemWidth
        val startY = hourlyWeather.tempY
        val controlX = startX + itemWidth / 2
        val endX = startX + itemWidth
        // The last column ends at the next neighbour's tempY, or stays flat when there is none.
        val endY = if (index == hourlyWeathers.size - 1) {
            nextHourlyComparisonWeather?.tempY ?: startY
        } else {
            hourlyWeathers[index + 1].tempY
        }
        areaPath.reset()
        areaPath.moveTo(startX, startY)

        // 封闭区域：顶边为曲线，再连到右下角和左下角
        areaPath.cubicTo(startX, startY, controlX, endY, endX, endY)
        areaPath.lineTo(endX, originY)
        areaPath.lineTo(startX, originY)

        HourlyWeatherGradient.get(context).setWeatherPaint(
            weather = hourlyWeather.weather ?: "",
            paint = gradientPaint,
            startY = startY,
            endY = originY
        )

        if (gradientPaint.shader != null) {
            canvas.drawPath(areaPath, gradientPaint)
        }
        val processor = dataProcessor ?: return
        val groupStart = index + startIndex
        // A split line runs from the curve down to the baseline at the first column of each
        // weather group, except at global index 0.
        if (processor.weatherGroupStarts.contains(groupStart) && groupStart != 0) {
            canvas.drawLine(startX, startY, startX, originY, splitLinePaint)
        }
    }


    /**
     * Draws the wind block in the wind row with the same run logic as drawGustBlock: at the run's
     * first column, or at position 0 for a run begun earlier, recording the highlight position in
     * the main pass and passing the run length to drawWindText.
     */
    fun drawWindBlock(canvas: Canvas, windInfo: WindInfo, windPosition: Int, isHighLight: Boolean = false) {
        val top = metrics.windRowTop
        val height = metrics.windRowGap
        val processor = dataProcessor ?: return
        val gSizeForW = startIndex + windPosition
        if (processor.windStarts.contains(gSizeForW)) {
            val left = windPosition * itemWidth + blockPadding
            val right = processor.getWindGroupEnd(gSizeForW) - startIndex
            val groupWidth = right * itemWidth
            val right0 = groupWidth - blockPadding
            val groupLen = right - windPosition
            if (!isHighLight && globalHighlightIndex in gSizeForW until gSizeForW + groupLen) {
                windHighlightIndex = windPosition
            }

            windBlockPaint.color = if (isHighLight) context.getColor(R.color.hourly_weather_wind_area_select) else
                context.getColor(R.color.hourly_weather_wind_area)
            canvas.drawRoundRect(
                left,
                top,
                right0,
                top + height,
                blockRadius,
                blockRadius,
                windBlockPaint
            )
            drawWindText(canvas, windInfo, groupLen, left - blockPadding, isHighLight)
        } else if (windPosition == 0) {
            // The value from windEnds.findFirstAtLeast is treated as the end of the run covering
            // this column; nothing is drawn when it equals this column's own index.
            val prevStart =
                with(HourlyWeatherDataProcessor) { processor.windEnds.findFirstAtLeast(gSizeForW) }
            if (prevStart != null && prevStart != gSizeForW) {
                val startGroup = processor.getWindGroupStart(prevStart)
                val left = (startGroup - startIndex) * itemWidth + blockPadding
                val right = processor.getWindGroupEnd(startGroup) - startIndex
                val groupWidth = right * itemWidth
                val right0 = groupWidth - blockPadding
                val groupLen = prevStart - startGroup
                if (!isHighLight && globalHighlightIndex in startGroup until startGroup + groupLen) {
                    windHighlightIndex = 0
                }
                windBlockPaint.color = if (isHighLight) context.getColor(R.color.hourly_weather_wind_area_select) else
                    context.getColor(R.color.hourly_weather_wind_area)
                canvas.drawRoundRect(
                    left,
                    top,
                    right0,
                    top + height,
                    12f,
                    12f,
                    windBlockPaint
                )
                drawWindText(canvas, windInfo, groupLen, left - blockPadding, isHighLight)
            }
        }
    }

    /**
     * Chooses label and icon from the run length. One column shows the level number, only when
     * highlighted; two show the first level text for "zh" and the number otherwise; three show an
     * icon plus level text for "zh" and text alone otherwise; four or more always show icon plus
     * text. With an icon, the level number replaces the text when both do not fit.
     */
    fun drawWindText(
        canvas: Canvas,
        windInfo: WindInfo,
        linkSize: Int,
        x: Float,
        isHighLight: Boolean,
    ) {
        val top = metrics.windRowTop
        val text: String
        val bitmap: Bitmap?
        when {
            linkSize <= 1 -> {
                if (linkSize == 1 && isHighLight) {
                    text = WeatherUtil.windLevelOf(windInfo.speed).toString()
                    bitmap = null
                } else return
            }

            linkSize == 2 -> {
                text = if (language.contains("zh")) {
                    bitmap = null
                    WeatherUtil.windLevelTexts(context, windInfo.speed)[0]
                } else {
                    bitmap = null
                    WeatherUtil.windLevelOf(windInfo.speed).toString()
                }
            }

            linkSize == 3 -> {
                if (language.contains("zh")) {
                    bitmap = getWindIcon(windInfo)
                } else {
                    bitmap = null
                }
                text = WeatherUtil.windLevelTexts(context, windInfo.speed)[0]
            }

            else -> {
                bitmap = getWindIcon(windInfo)
                text = WeatherUtil.windLevelTexts(context, windInfo.speed)[0]
            }
        }
        windTextPaint.getTextBounds(
            text, 0, text.length,
            textBounds
        )

        val baseline =
            top + (
                    metrics.windRowGap / 2f +
                            (windTextPaint.fontMetrics.descent - windTextPaint.fontMetrics.ascent) / 2f -
                            windTextPaint.fontMetrics.descent
                    )
        // Example: linkSize 4, itemWidth 40 and blockPadding 1 give maxWidth 158; an icon 15 wide,
        // text 50 and gap 0 give totalWidth 65 and offsetX 46.5. The icon's left edge is at x +
        // 46.5 and the text's right edge at x + 160 - 46.5 = x + 113.5.
        if (bitmap != null) {
            val maxWidth = linkSize * itemWidth - blockPadding * 2
            val textWidth = textBounds.width()
            // 图标加文字放不下时只显示风力等级数字
            val draw = if (textWidth + bitmap.width + iconGap > maxWidth) {
                WeatherUtil.windLevelOf(windInfo.speed).toString()
            } else text
            windTextPaint.getTextBounds(
                draw, 0, draw.length,
                textBounds
            )
            // The icon slot is at least windIconSize wide, even when the bitmap is narrower.
            val totalWidth = maxOf(bitmap.width, windIconSize) + textBounds.width() + iconGap
            val offsetX = (maxWidth - totalWidth) / 2

            // The icon is centred vertically in the wind row.
            canvas.drawBitmap(
                bitmap,
                x + offsetX,
                top + (metrics.windRowGap - bitmap.height) / 2,
                bitmapPaint
            )
            // Right alignment puts the text the same distance offsetX from the run's right edge as
            // the icon is from its left.
            windTextPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(
                draw,
                x + linkSize * itemWidth - offsetX,
                baseline,
                windTextPaint
            )
        } else {
            windTextPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, x + linkSize / 2f * itemWidth, baseline, windTextPaint)
        }
    }

    /**
     * Runs at the start of each frame. It clears the label state and highlight positions so
     * nothing carries over from the previous frame, and measures the "now" label bold with the
     * default typeface. Example: nowIndex 0 gives nowX 0, which is below half the label width, so
     * nowX becomes half the width.
     */
    fun resetState() {
        dateTokenLastDrawnDate = Date(0)
        dateTextPaint.typeface = null
        dateTextPaint.isFakeBoldText = true
        nowTexWidth = dateTextPaint.measureText(context.getString(R.string.now_tip))
        nowX = nowIndex * itemWidth
        if ((nowX - (nowTexWidth / 2f)) < 0) {
            nowX = nowTexWidth / 2f
        }
        uvHighlightIndex = -1
        aqiHighlightIndex = -1
        windHighlightIndex = -1
        gustHighlightIndex = -1
        curvePath.reset()
    }


    // 基准线绘制
    fun drawDashedCurve(canvas: Canvas) {
        // Builds the secondary curve the same way as the primary one: samples from secondaryMarker
        // every 6 pixels at global x, then the exact right edge, drawn dashed.
        val startX = startIndex * itemWidth
        drawPath.reset()
        drawPath.moveTo(
            0f,
            dataProcessor?.secondaryMarker?.let { it.interpolate(startX) }.floatOrZero()
        )
        (0..measuredWidth step 6).forEach { px ->
            drawPath.lineTo(
                px.toFloat(),
                dataProcessor?.secondaryMarker?.let { it.interpolate(px + startX) }.floatOrZero()
            )
        }
        drawPath.lineTo(
            measuredWidth.toFloat(),
            dataProcessor?.secondaryMarker?.let { it.interpolate(measuredWidth + startX) }.floatOrZero()
        )

        canvas.drawPath(drawPath, secondaryCurvePaint)
    }


    /**
     * Returns null for a null input, and for text the pattern cannot parse, after printing the
     * error; otherwise the parsed time in millis, which only carries an hour and minute.
     */
    fun parseTimeMillis(time: String?): Long? {
        return try {
            time?.let { dateTimeFormat.parse(it)?.time }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Decoded lazily at windIconSize height; getWindIcon rotates copies of it.
     */
    private val iconWindDirection: Bitmap by lazy {
        ImageUtils.decodeResourceToHeight(
            resources,
            R.drawable.wind_direction_hour,
            windIconSize
        )
    }
    private val iconWindNoDirection: Bitmap by lazy {
        ImageUtils.decodeResourceToHeight(resources, R.drawable.wind, windIconSize)
    }

    /**
     * Below wind level 2 it returns the shared non-directional icon. Otherwise it builds a new
     * bitmap each call: the windIconSize square from the top-left of the directional icon, rotated
     * by the direction's degree with filtering on.
     */
    fun getWindIcon(windInfo: WindInfo): Bitmap {
        val wi = WeatherUtil.windLevelOf(windInfo.speed)
        return if (wi < 2) {
            iconWindNoDirection
        } else {
            val bearing = windInfo.direction
            rotateMatrix.reset()
            rotateMatrix.setRotate(WeatherUtil.getWindDirectionDegree(bearing).toFloat())
            Bitmap.createBitmap(
                iconWindDirection,
                0, 0,
                windIconSize,
                windIconSize,
                rotateMatrix, true
            )
        }
    }

    /**
     * Sets up the parts that depend on language and flags: reads the language, rebuilds metrics,
     * and uses 9dp wind text and a 1dp icon gap when the language equals "en" exactly, or 12dp and
     * no gap otherwise.
     */
    fun initLayout() {
        language = AppUtils.getCurrentLanguage(context)
        metrics = LayoutMetrics(context)
        windTextPaint.textSize = Density.dipToPxInt(if ("en" == language) 9 else 12, context).toFloat()

        iconGap = if ("en" == language) Density.dipToPxInt(1, context).toFloat() else 0f
    }

    /**
     * Maps a clamped UV level to a resolved colour. Levels 4, 6, 8 and 9 reuse the colours of 3,
     * 5, 7 and 7.
     */
    private val uvColorCache: Map<Int, Int> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            0 to R.color.uv_level_0,
            1 to R.color.uv_level_1,
            2 to R.color.uv_level_2,
            3 to R.color.uv_level_3,
            4 to R.color.uv_level_3,
            5 to R.color.uv_level_5,
            6 to R.color.uv_level_5,
            7 to R.color.uv_level_7,
            8 to R.color.uv_level_7,
            9 to R.color.uv_level_7,
            10 to R.color.uv_level_10,
            11 to R.color.uv_level_11
        ).mapValues { context.getColor(it.value) }
    }


    /**
     * Clamps the index into the cache keys: 0 or less gives 0, 1 to 10 keep their value, and 11 or
     * more give 11. Example: 4 gives the uv_level_3 colour and 15 the uv_level_11 colour.
     */
    fun uvColor(indexValue: Int): Int {
        val level = when (indexValue) {
            in Int.MIN_VALUE..0 -> 0
            in 1..2 -> indexValue
            in 3..4 -> indexValue
            in 5..6 -> indexValue
            in 7..9 -> indexValue
            in 10..10 -> 10
            else -> 11
        }
        return uvColorCache[level] ?: context.getColor(R.color.uv_level_11)
    }

    /**
     * Computes the vertical positions of the rows below the chart from the show flags read once at
     * construction. The AQI, UV, wind and gust rows are stacked downward in that order, cursorY
     * tracking the next free y, and disabled rows collapse to zero height. contentBottom is the
     * bottom of the lowest enabled row.
     */
    class LayoutMetrics(context: Context) {
        val aqiBarBottom: Float
        private val uvEnabled: Boolean
        private val aqiEnabled: Boolean
        private val windEnabled: Boolean
        private val topPadding: Float
        private val aqiGap: Float
        private val windRowHeight: Float
        private val gustRowHeight: Float
        private val bottomPadding: Float
        private val sectionGap: Float
        private val iconGap: Float
        private var cursorY: Float
        val historyBottom: Float

        var aqiRowTop: Float
        val uvRowTop: Float
        val uvRowBottom: Float
        val aqiRowBottom: Float
        val windRowTop: Float
        val windRowGap: Float
        private val gustEnabled: Boolean
        val gustRowTop: Float
        val gustRowBottom: Float
        val gustRowGap: Float

        val baseline: Float
        val contentBottom: Float

        init {
            // Chart baseline: the processor's offset plus range, plus 40dp for the area under the
            // curve.
            baseline =
                HourlyWeatherDataProcessor.chartOffset + HourlyWeatherDataProcessor.chartRange +
                        Density.dipToPxInt(40, context)
            // Where weather text and icons sit, 20dp above the baseline.
            historyBottom = baseline - Density.dipToPxInt(20, context)


            // Top of a highlighted AQI bar, 2dp below the baseline.
            aqiBarBottom = baseline + Density.dipToPxInt(2, context)


            // Flags read once here; changing them needs a new instance.
            uvEnabled = DataProvider.instance.weatherCacheProvider.hourCardShowUv
            aqiEnabled = DataProvider.instance.weatherCacheProvider.hourCardShowAir
            windEnabled = DataProvider.instance.weatherCacheProvider.hourCardShowWind
            gustEnabled = DataProvider.instance.weatherCacheProvider.hourCardShowGust
            topPadding = Density.dipToPxInt(10, context).toFloat()
            aqiGap = Density.dipToPxInt(10, context).toFloat()
            windRowHeight = Density.dipToPxInt(20, context).toFloat()
            gustRowHeight = Density.dipToPxInt(20, context).toFloat()
            bottomPadding = Density.dipToPxInt(8, context).toFloat()
            sectionGap = Density.dipToPxInt(12, context).toFloat()
            iconGap = Density.dipToPxInt(2, context).toFloat()
            // Running y of the next free space below the rows placed so far.
            cursorY = baseline
            aqiRowTop = baseline
            windRowGap = windRowHeight
            gustRowGap = gustRowHeight

            // 按已开启的行自上而下依次排布
            if (aqiEnabled) {
                // Example at density 1 with all rows on: aqiRowBottom B+12 and gustRowTop B+22
                // (the AQI bar's bottom), then UV from aqiRowTop B+30 with uvRowTop B+42 to B+52,
                // wind from B+60, gustRowBottom B+88 and contentBottom B+108.
                aqiRowBottom = baseline + sectionGap
                gustRowTop = aqiRowBottom + aqiGap
                cursorY = gustRowTop + bottomPadding
            } else {
                aqiRowBottom = baseline
                gustRowTop = baseline
                cursorY = baseline + sectionGap
            }
            if (uvEnabled) {
                // With UV on, aqiRowTop moves to the start of the UV section; drawUvBlock uses it
                // as the top of a highlighted block and for centring text.
                aqiRowTop = cursorY
                uvRowTop = aqiRowTop + sectionGap
                uvRowBottom = uvRowTop + topPadding
                cursorY = uvRowBottom + bottomPadding
            } else {
                uvRowBottom = cursorY
                uvRowTop = uvRowBottom
            }
            if (windEnabled) {
                windRowTop = cursorY
                cursorY = windRowTop + windRowGap + bottomPadding
            } else {
                windRowTop = cursorY
            }
            // Top of the gust block, placed after whichever of the AQI, UV and wind rows are
            // enabled.
            gustRowBottom = cursorY

            if (gustEnabled) cursorY = gustRowBottom + gustRowGap

            // Bottom of the lowest enabled row, checked from the bottom row up; onDraw uses it as
            // the mask height.
            contentBottom = if (gustEnabled) {
                cursorY
            } else if (windEnabled) {
                windRowTop + windRowGap
            } else if (aqiEnabled) {
                gustRowTop
            } else if (uvEnabled) {
                uvRowBottom
            } else {
                baseline + iconGap
            }
        }

    }

    /**
     * Rebuilds metrics from the current show flags; the next onDraw uses them.
     */
    fun refreshMetrics() {
        metrics = LayoutMetrics(context)
    }

    /**
     * Runs after every property initializer above it, so initLayout can use the paints and assigns
     * language and metrics before the first draw.
     */
    init {
        initLayout()
    }

}
