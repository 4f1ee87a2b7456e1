package com.alnenor.util

import android.content.Context
import app.AppInitializer
import com.alnenor.huawei.R

/** AQI, wind and temperature display helpers for the older hourly/weekly views. */
object AqiColorUtil {
    @JvmStatic fun getAqiColor(aqi: Int): Int = WeatherUtil.getAqiColor(aqi)
    @JvmStatic fun getAqiColorString(aqi: Int): String = String.format("#%06X", 0xFFFFFF and getAqiColor(aqi))
    @JvmStatic fun getAqiLevel(aqi: Int): String = WeatherUtil.getPmLevelText(aqi)
    @JvmStatic fun getAqiText(aqi: Int): String = getAqiLevel(aqi)
    @JvmStatic fun getAqiLevelSuffix(aqi: Int): String = " " + getAqiLevel(aqi)

    @JvmStatic fun windLevel(speed: Number): Int = WeatherUtil.windLevelOf(speed.toDouble())
    @JvmStatic fun getWindLevel(speed: Number): Int = windLevel(speed)
    @JvmStatic fun getWindLevelText(level: Int): String =
        WeatherUtil.formatWindLevel(level) + AppInitializer.getContext().getString(R.string.wind_level)
    @JvmStatic fun windDirection(context: Context, degree: Number): String =
        WeatherUtil.windDirectionName(context, degree.toDouble())
    @JvmStatic fun getWindDirectionTexts(context: Context, degree: Number): Array<String> =
        arrayOf(windDirection(context, degree))

    /** The temperature in the unit the user chose, rounded. */
    @JvmStatic fun toDisplayTemperature(celsius: Number): Int = WeatherUtil.toDisplayTemperature(celsius.toDouble())

    /** The whole number at the start of a temperature text such as "-3°"; 0 when there is none. */
    @JvmStatic fun parseTemperature(text: String?): Int =
        text?.let { Regex("-?\\d+").find(it)?.value?.toIntOrNull() } ?: 0
}

