/*
 * Carries one drive point's weather: its time in seconds, optional position, administrative
 * regions, weather detail and alerts. As a ClusterItem it gives map clustering a LatLng through
 * getPosition. The getters fill resource format strings, pick metric or imperial output from
 * DataProvider and look up sky condition text and drawables, falling back to empty or zero values
 * when a source field is null.
 */
package com.alnenor.bean.solvefen

import com.amap.api.maps.model.LatLng
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.weather.Admin
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.entity.ClusterItem
import com.alnenor.extension.intOrZero
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.WeatherLevelMap
import com.alnenor.utils.dateFormatHHmm
import com.alnenor.utils.dateFormat_M_D_HH_MM
import java.util.concurrent.TimeUnit

/**
 * 点位天气实体
 */
class SolveFenPointEntity(
    val time: Long,
    private val position: SolveFenLatLong?,
    val admins: List<Admin>?,
    val weather: DrivePointWeatherDetailEntity?,
    val alerts: List<WeatherAlertContent>?,
) : ClusterItem {
    //找到最高预警等级
    fun getMostSevereAlert(): WeatherAlertContent? {
        // Ranks each alert by its alertType in WeatherLevelMap.levelMap and keeps the lowest
        // number. Types missing from the map get Int.MAX_VALUE, so any mapped type beats them, and
        // null or empty alerts give null.
        return this.alerts?.minByOrNull {
            WeatherLevelMap.levelMap.getOrDefault(
                it.alertType,
                Int.MAX_VALUE
            )
        }
    }

    val position2 get() = position

    override fun getPosition(): LatLng {
        return LatLng(position?.latitude.orZero(), position?.longitude.orZero())
    }

    val cityName: String get() {
        var cityName = ResourceUtil.getString(R.string.drive_weather_city_segment)
        val municipality = SolveFenEntityKt.getMunicipality()
        // For a code in the municipality list the first admin names the city, otherwise the last
        // one does; replace drops every 市, not only a trailing one.
        if (municipality.contains(admins?.firstOrNull()?.code.orEmpty())) {
            cityName = String.format(
                cityName,
                this.admins?.firstOrNull()?.name.orEmpty().replace("市", "")
            )
        } else {
            if (this.admins?.lastOrNull()?.name?.endsWith("市") == true) {
                cityName =
                    String.format(cityName, this.admins?.lastOrNull()?.name.orEmpty().replace("市", ""))
            } else {
                cityName =
                    String.format(cityName, this.admins?.lastOrNull()?.name.orEmpty())
            }
        }
        return cityName
    }

    val temperatureText: String get() {
        // apply is inline, so this return leaves the getter itself; a null temperature skips it
        // and yields an empty string.
        weather?.temperature?.apply {
            return String.format(
                ResourceUtil.getString(R.string.drive_weather_city_temp),
                WeatherUtil.toDisplayTemperature(this.value).toString()
            )
        }
        return ""
    }

    fun getVisibilityText(): String {
        // Metric shows the visibility value as an int; otherwise it goes through km2Mile and then
        // toInt, which drops any fraction.
        return if (DataProvider.instance.isMetricUnit()) {
            String.format(
                ResourceUtil.getString(R.string.drive_weather_visible_des),
                weather?.visibility?.value.intOrZero().toString()
            )
        } else {
            String.format(
                ResourceUtil.getString(R.string.drive_weather_visible_des_uk),
                WeatherUtil.km2Mile(weather?.visibility?.value).toInt().toString()
            )
        }
    }

    fun getWindText(): String {
        // Null wind gives an empty string; otherwise the three parts are joined by spaces.
        val wind = weather?.wind ?: return ""
        return WeatherUtil.windDirectionName(
            AlnenorApplication.instance,
            wind.direction
        ) + " " + WeatherUtil.formatWindLevel(WeatherUtil.windLevelOf(wind.speed)) + " " + ResourceUtil.getString(
            R.string.wind_level
        )
    }

    val skyConCode: String get() {
        return this.weather?.skyCon?.value.orEmpty()
    }

    val skyConText: String get() {
        return SkyconUtil.getSkyconDescription(AlnenorApplication.instance, skyConCode)
    }

    val skyConIndex: Int get() {
        return SkyconUtil.getSkyiconDrawable(skyConCode)
    }

    fun getDateText(): String {
        // time is in seconds, so 1,000 becomes 1,000,000 ms before formatting; getTimeText does
        // the same.
        return dateFormatHHmm.format(TimeUnit.SECONDS.toMillis(time))
    }

    fun getTimeText(): String {
        return dateFormat_M_D_HH_MM.format(TimeUnit.SECONDS.toMillis(time))
    }
}
