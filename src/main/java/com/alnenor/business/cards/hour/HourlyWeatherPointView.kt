/*
 * Draws every hour as a column of width itemWidth, stacking from the top the time, the icon, the
 * temperature and then each enabled row. setData stores the parallel lists and redraws;
 * refreshLayout reloads the row switches from the weather cache provider. The lists are read by
 * the same hour index, and a row appears only when its switch is on and its list has an entry for
 * that hour.
 */
package com.alnenor.business.cards.hour

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.bean.HourlyWeather
import com.alnenor.bean.weather.GustV2
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.entity.weather.WindInfo
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.ImageUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.view.HourlyWeatherDataProcessor

/**
 * The point ("scatter") form of the hourly card: one column per hour with the time, the weather
 * icon and the temperature, then the rows switched on in the card's settings (air, wind, gust, UV).
 */
class HourlyWeatherPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * This stays 0 until setData runs, which puts every column at x = 0.
     */
    private var itemWidth = 0f
    private var hours: List<HourlyWeather> = emptyList()
    private var winds: List<WindInfo> = emptyList()
    private var gusts: List<GustV2> = emptyList()
    private var uvs: List<UltravioletBean> = emptyList()
    private var showAir = true
    private var showWind = true
    private var showGust = false
    private var showUv = false
    /**
     * The icon height is 28 dp; at density 3 that is 84 px.
     */
    private val iconSize = (28 * density).toInt()
    private val rowHeight = 28 * density

    private val timePaint = textPaint(12, R.color.text_hourly_card_day)
    private val tempPaint = textPaint(16, R.color.text_hourly_card_day).apply { isFakeBoldText = true }
    private val rowPaint = textPaint(12, R.color.text_desc_other_color)

    private fun textPaint(sizeDp: Int, colorRes: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sizeDp * density
        color = context.getColor(colorRes)
        textAlign = Paint.Align.CENTER
    }

    /** Reads the card's row switches again. */
    fun refreshLayout() {
        // The init block calls this, so the stored switches replace the defaults above at
        // construction.
        val provider = DataProvider.weatherCacheProvider
        showAir = provider.hourCardShowAir
        showWind = provider.hourCardShowWind
        showGust = provider.hourCardShowGust
        showUv = provider.hourCardShowUv
        requestLayout()
    }

    fun setData(
        itemWidth: Float,
        hours: List<HourlyWeather>,
        winds: List<WindInfo>,
        gusts: List<GustV2>,
        start: Int,
        dataProcessor: HourlyWeatherDataProcessor,
        uvs: List<UltravioletBean>,
    ) {
        this.itemWidth = itemWidth
        this.hours = hours
        this.winds = winds
        this.gusts = gusts
        this.uvs = uvs
        // Only a redraw is needed here; the row switches, not the data, decide the height.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        hours.forEachIndexed { i, hour ->
            val x = itemWidth * i + itemWidth / 2
            var y = rowHeight
            // From "2024-05-01T14:00+08:00" this takes "14:00"; without a 'T' the first five
            // characters of the whole string are shown.
            canvas.drawText(hour.datetime?.substringAfter('T')?.take(5) ?: "", x, y, timePaint)
            y += 6 * density
            // The icon is decoded again on every draw, scaled to iconSize high.
            val icon = ImageUtils.decodeResourceToHeight(resources, SkyconUtil.getSkyiconDrawable(hour.weather), iconSize)
            if (icon != null) canvas.drawBitmap(icon, x - icon.width / 2f, y, null)
            // The temperature baseline sits one row below the icon's bottom edge.
            y += iconSize + rowHeight
            canvas.drawText("${hour.temp}°", x, y, tempPaint)
            if (showAir) {
                y += rowHeight
                // Only the AQI text takes the AQI colour; it is reset afterwards so the later rows
                // keep the description colour.
                rowPaint.color = hour.aqiColor
                canvas.drawText(hour.aqi.toString(), x, y, rowPaint)
                rowPaint.color = context.getColor(R.color.text_desc_other_color)
            }
            // A missing entry does not advance y, so the rows below it move up in that column.
            winds.getOrNull(i)?.takeIf { showWind }?.let {
                y += rowHeight
                canvas.drawText(WeatherUtil.windLevelTexts(context, it.speed)[0], x, y, rowPaint)
            }
            gusts.getOrNull(i)?.takeIf { showGust }?.let {
                y += rowHeight
                canvas.drawText(WeatherUtil.windLevelTexts(context, it.value)[0], x, y, rowPaint)
            }
            uvs.getOrNull(i)?.takeIf { showUv }?.let {
                y += rowHeight
                canvas.drawText(it.indexValue.toString(), x, y, rowPaint)
            }
        }
    }

    /**
     * This runs after all the property initializers above, so the paints and sizes already exist.
     */
    init {
        refreshLayout()
    }
}
