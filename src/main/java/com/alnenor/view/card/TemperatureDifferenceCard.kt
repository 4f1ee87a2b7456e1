/*
 * Draws a curve comparing two consecutive 24-hour spans of hourly temperatures, with one colour
 * swatch for each span. The binding is inflated synchronously in both constructors. setData fills
 * two 24-slot arrays and passes them to TemperatureComparisonView, then loads that view's gradient
 * colours into the two icons.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.databinding.TemperatureDifferenceCardBinding
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.Density
import com.alnenor.util.WeatherUtil
import com.alnenor.view.TemperatureComparisonView

/**
 * 两天气温对比曲线图
 */
class TemperatureDifferenceCard : BaseCard {

    private lateinit var binding: TemperatureDifferenceCardBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding =
            TemperatureDifferenceCardBinding.inflate(LayoutInflater.from(context), this, true)
        setRadius(Density.dpToPxInt(8).toFloat())
    }

    /**
     * 设置数据
     */
    fun setData(
        weatherData: WeatherResultInfo?,
        caiyunModel: Boolean,
        highSettings: Boolean,
    ) {
        // Returns early when the weather data, its hourly block or the temperature list is null.
        val temperatureList = weatherData?.hourly?.temperature ?: return
        try {
            setCaiyunModel(caiyunModel)
            val today = IntArray(24)
            val nextDay = IntArray(24)
            val dateTime = ArrayList<String>(24)
            // The loop runs i from 48 to 71. nextDay takes entries 48 to 71 and today takes
            // entries 24 to 47, so i = 48 fills slot 0 from entries 48 and 24. The time labels
            // come from the later span.
            var i = 48
            while (i < nextDay.size + 48) {
                nextDay[i - 48] =
                    WeatherUtil.toDisplayTemperature(temperatureList[i]!!.value)
                val datetime = temperatureList[i]!!.datetime
                dateTime.add(datetime ?: "")
                val todayTemperatureValue = temperatureList[i - 24]!!.value
                today[i - 48] = WeatherUtil.toDisplayTemperature(todayTemperatureValue)
                i++
            }
            // highSettings maps to 0, otherwise 1, and the same value selects the gradient colours
            // so that the icons match the curve.
            val settings = if (highSettings) 0 else 1
            binding.temperatureDifferenceView
                .updateData(today, nextDay, dateTime, settings)

            // 更新底部icon
            val colorInts: IntArray =
                TemperatureComparisonView.getGradientColors(settings)
            val radius = Density.dpToPxInt(12).toInt()
            // The first gradient colour fills the today icon and the second fills the tomorrow
            // icon, each with 12dp rounded corners.
            Glide.with(context).load(ColorDrawable(colorInts[0]))
                .transform(RoundedCorners(radius))
                .into(binding.iconTodayColor)
            Glide.with(context).load(ColorDrawable(colorInts[1]))
                .transform(RoundedCorners(radius))
                .into(binding.iconTomorrowColor)
        } catch (e: Exception) {
            // A list shorter than 72 entries or a null entry throws here, so updateData is skipped
            // and the curve keeps its previous data.
            e.printStackTrace()
        }
    }

    override fun getCardLaunchName(): String {
        return ""
    }
}
