/*
 * Fills a humidity detail screen's view binding from weather data. initTitleBar routes the title
 * bar's back click to the listener given at construction and sets the title. bindWeatherData turns
 * fractional humidity values into whole percentages and uses them for the current-value panel's
 * colors and text, for today's summary line and for the chart view. setAddressText puts the
 * address into its own text view.
 */
package app.humidity

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.alnenor.activity.databinding.ActivityHumidityDetailBinding
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.huawei.R
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ResourceUtil

class HumidityDetailPresenter(
    var binding: ActivityHumidityDetailBinding,
    private val backCallBack: View.OnClickListener,
    val context: Context = binding.root.context
) {
    fun initTitleBar(
    ) {
        binding.titleBar.setBackClickListener {
            backCallBack.onClick(it)
        }
        binding.titleBar.setTitle(
            ResourceUtil.getString(R.string.humidity)
        )
    }

    fun bindWeatherData(
        weatherDataInfo: WeatherDataInfo?
    ) {
        // With no result, only the current-value panel is hidden; the text fields and chart are
        // left as they were.
        if (weatherDataInfo?.result == null) {
            binding.clHumidityNumDesc.visibility = View.GONE
        } else {
            val humidityValue =
                weatherDataInfo.result
                    ?.realtime?.humidity
            if (humidityValue != null) {
                // Humidity arrives as a fraction; scaling by 100 and truncating gives, for
                // example, 0.657 -> 65, which then selects the colors and description.
                val humidityPercent = (humidityValue.times(100)).toInt()
                // The cast requires the panel background to be a GradientDrawable; any other
                // drawable throws ClassCastException here.
                val drawable: Drawable =
                    binding.clHumidityNumDesc.background

                // 渐变背景
                (drawable as GradientDrawable).setColor(
                    ResourceUtil.getColor(context, WeatherUtil.getHumidityBgColor(humidityPercent))
                )
                binding.tvCurrentNum.text = String.format(
                    ResourceUtil.getString(
                        R.string.humidity_detail_current_value
                    ),
                    humidityPercent.toString()
                )
                binding.tvCurrentNum.setTextColor(
                    ResourceUtil.getColor(context, WeatherUtil.getHumidityTextColor(humidityPercent))
                )

                // 湿度描述
                binding.tvCurrentNumContent.text = ResourceUtil.getString(
                    WeatherUtil.getHumidityDescId(humidityPercent)
                )
            }

            // 今天湿度
            val humidityWithHour =
                weatherDataInfo.result
                    ?.daily
                    ?.humidity?.get(1)
            // This is the entry at index 1 of the daily series. Its average, maximum and minimum
            // are scaled and truncated like the current value, for example 0.5 -> 50.
            if (humidityWithHour != null) {
                binding.tvTodayHumidityText.text = String.format(
                    ResourceUtil.getString(
                        R.string.humidity_detail_today_desc
                    ),
                    (humidityWithHour.avg * 100).toInt().toString(),
                    (humidityWithHour.max * 100).toInt().toString(),
                    (humidityWithHour.min * 100).toInt().toString()
                )
            }
        }
        // The chart gets the whole result even when the realtime or daily values were missing; the
        // null check here keeps the !! from throwing.
        if (weatherDataInfo?.result != null) {
            binding.humidityView.setData(weatherDataInfo.result!!)
            binding.humidityView.showTimeChangeButton()
        }
    }

    fun setAddressText(address: String?) {
        binding.tvAddress.text = address
    }
}
