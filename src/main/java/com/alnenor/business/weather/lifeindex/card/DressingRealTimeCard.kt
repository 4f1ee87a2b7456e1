/*
 * Shows either today's live weather or one forecast day's summary in a single card: temperature,
 * sky icon and text, wind, humidity, and either felt temperature or air quality. The
 * three-argument setData takes the live path through setAlert and setWeatherInfo. The two-argument
 * setData fills the forecast path from daily arrays and hides the warning. Both paths write into
 * the same inflated binding and the isToday flag, which the click listeners from initView read to
 * decide whether the detail screens open.
 */
package com.alnenor.business.weather.lifeindex.card

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.activity.databinding.DressingRealTimeCardBinding
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.business.home.pic.weathercontent.newstyle.PicWeatherContentPresenter
import com.alnenor.business.weather.wind.activity.WindActivity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.humidity.HumidityDetailActivity
import com.alnenor.container.temp.TempDetailActivity
import com.alnenor.entity.weather.WeatherDailyInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.nullToZero
import com.alnenor.extension.nullToZeroInt
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TemperatureUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AdState
import com.alnenor.view.card.CardPackage
import analytics.PicTracker
import app.resource.ResourceHelper
import tracking.ClickTracker

class DressingRealTimeCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCard(context, attrs), CardPackage.HideByOrderCard {

    private var binding: DressingRealTimeCardBinding? = null

    /**
     * Read by the four click listeners. setWeatherInfo sets it from its argument after filling the
     * views, and the daily setData resets it to false, so forecast days never open the detail
     * screens.
     */
    private var isToday = false

    init {
        // Inflated with attachToParent true, so the layout becomes this card's child; initView
        // must run after this because it reads the binding.
        binding = DressingRealTimeCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }


    private fun initView() {
        val binding = this.binding ?: return
        binding.weatherLayout.ivNewStyle1.setOnClickListener {
            ClickTracker.trackClick(it)
            // The click is still tracked on other days; only the navigation is skipped.
            if (!isToday) return@setOnClickListener
            PicTracker.trackPicViewClick("atemp_pic")//体感温度
            TempDetailActivity.start(context)
        }

        binding.weatherLayout.ivNewStyle2.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!isToday) return@setOnClickListener
            // Falls back to an empty address when no current location is known.
            val location = LocationClient.getInstance().currentLocation?.address
            HumidityDetailActivity.start(context, location ?: "")
            PicTracker.trackHumiViewClick("pic")
        }

        binding.weatherLayout.ivNewStyle3.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!isToday) return@setOnClickListener
            val intent = Intent(context, WindActivity::class.java)
            val location = LocationClient.getInstance().currentLocation?.address
            intent.putExtra("address", location ?: "")
            context.startActivity(intent)
            PicTracker.trackPicViewClick("wind_pic")   //风
        }

        binding.weatherLayout.ivNewStyle4.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!isToday) return@setOnClickListener
            PicWeatherContentPresenter.openAirDetail(binding.root.context)
        }
    }


    /***
     * 设置预警
     * @param weatherAlertV2
     */
    private fun setAlert(weatherAlertV2: WeatherAlertV2?) {
        // Hidden when there is no alert object or its alert list is empty; the value, even null,
        // is still passed on to the warning view.
        if (weatherAlertV2?.alerts.isNullOrEmpty()) {
            binding?.weatherWarning?.setGone()
        } else {
            binding?.weatherWarning?.setVisible()
        }
        binding?.weatherWarning?.setData(weatherAlertV2, atEnd = true)
    }

    private fun setWeatherInfo(realtimeInfo: WeatherRealtimeInfo?, isToday: Boolean) {
        binding ?: return
        // With null realtime info nothing is redrawn and isToday keeps its previous value, so the
        // earlier click behaviour stays in force.
        realtimeInfo ?: return
        val wind = realtimeInfo.wind
        // A missing wind block or field becomes zero, so a level and direction for zero are shown
        // instead of blank text.
        val windLevel = WeatherUtil.formatWindLevel(WeatherUtil.windLevelOf(nullToZero(wind?.speed)))
        val windDirection = WeatherUtil.windDirectionName(context, nullToZero(wind?.direction))
        val temperatureV2 = WeatherUtil.formatTemperature(realtimeInfo.temperature)

        val skycon = realtimeInfo.skycon

        //今天 气温下面是体感温度 其他日期 气温下面是空气质量
        binding?.weatherLayout?.apply {
            // Today shows the felt-temperature group and hides the air group; other days get the
            // reverse.
            groupAir.applyVisibility(!isToday, !isToday)
            groupFeltTemp.applyVisibility(isToday, isToday)
        }

        binding?.weatherLayout?.tvFeltTempV2?.text =
            "${TemperatureUtils.roundDisplayTemperature(nullToZero(realtimeInfo.apparentTemperature))}°"
        binding?.weatherLayout?.tvHumidityV2?.text =
            "${(nullToZero(realtimeInfo.humidity) * 100).toInt()}%"

        binding?.realtimeTemperature?.text = "${temperatureV2}°"
        binding?.weatherLayout?.tvWindV2Title?.text = windDirection
        binding?.weatherLayout?.tvWindV2?.text =
            ResourceHelper.getString(R.string.wind_lev_des).format(windLevel)

        binding?.realtimeSkyIcon?.setImageDrawable(
            ResourceUtils.getDrawable(
                context,
                SkyconUtil.getSkyiconDrawable(skycon)
            )
        )
        binding?.realtimeWeather?.text =
            SkyconUtil.getSkyconDescription(AdState.appContext, skycon)

        this.isToday = isToday
    }

    fun setData(weatherDailyInfo: WeatherDailyInfo?, dayIndex: Int) {
        binding ?: return
        weatherDailyInfo ?: return

        //今天 气温下面是体感温度 其他日期 气温下面是空气质量
        binding?.weatherLayout?.groupAir?.setVisible()
        binding?.weatherLayout?.groupFeltTemp?.setGone()
        isToday = false

        binding?.weatherWarning?.setGone()

        // Daily arrays are read at dayIndex + 1, so dayIndex 0 takes the second entry; an
        // out-of-range index yields null through getOrNull instead of throwing.
        val wind = weatherDailyInfo.wind?.getOrNull(dayIndex + 1)
        val humidity = weatherDailyInfo.humidity?.getOrNull(dayIndex + 1)
        val temperatures = weatherDailyInfo.temperature?.getOrNull(dayIndex + 1)
        val aqi = weatherDailyInfo.airQuality?.aqi?.getOrNull(dayIndex + 1)?.avg?.chn
        // With no AQI the number shows as "-", while aqiResult below falls back to 0, so the level
        // text for 0 follows the dash.
        val pmValue = aqi?.toString() ?: "-"

        val skycon = weatherDailyInfo.skycon?.getOrNull(dayIndex + 1)?.value
        // If the day has no average wind, the wind views keep whatever text they showed last.
        wind?.avg?.let {
            val windLevel = WeatherUtil.formatWindLevel(WeatherUtil.windLevelOf(it.speed))
            val windDirection = WeatherUtil.windDirectionName(context, nullToZero(it.direction))
            binding?.weatherLayout?.tvWindV2Title?.text = windDirection
            binding?.weatherLayout?.tvWindV2?.text =
                ResourceHelper.getString(R.string.wind_lev_des).format(windLevel)
        }

        binding?.weatherLayout?.tvHumidityV2?.text =
            "${(nullToZero(humidity?.avg) * 100).toInt()}%"

        val aqiResult = nullToZeroInt(aqi)

        binding?.weatherLayout?.tvAirV2?.text =
            "$pmValue ${WeatherUtil.getPmLevelText(aqiResult)}"

        // A missing temperature entry likewise leaves the previous text; otherwise min 12.4 and
        // max 20.6 show as their rounded values joined as "min°~max°".
        temperatures?.let {
            val tempMin = TemperatureUtils.roundDisplayTemperature(nullToZero(it.min))
            val tempMax = TemperatureUtils.roundDisplayTemperature(nullToZero(it.max))
            binding?.realtimeTemperature?.text = "${tempMin}°~${tempMax}°"
        }
        binding?.realtimeSkyIcon?.setImageDrawable(
            ResourceUtils.getDrawable(
                context,
                SkyconUtil.getSkyiconDrawable(skycon)
            )
        )
        binding?.realtimeWeather?.text =
            SkyconUtil.getSkyconDescription(AdState.appContext, skycon)

    }

    /**
     * Entry point for live data. Unlike the daily overload, it updates the alert banner and sets
     * the today flag from todayWeather.
     */
    fun setData(
        weatherAlertV2: WeatherAlertV2?,
        realtimeInfo: WeatherRealtimeInfo?,
        todayWeather: Boolean,
    ) {
        setAlert(weatherAlertV2)
        setWeatherInfo(realtimeInfo, todayWeather)
    }

    override fun getCardLabel(): String {
        return "card_dressing"
    }

    override fun getCardLaunchName(): String {
        return ""
    }

    override val uid: String
        get() = "C03"

    override var isHideByOrder: Boolean = false
}
