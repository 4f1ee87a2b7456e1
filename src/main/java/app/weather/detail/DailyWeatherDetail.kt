/*
 * Holds the data for one day's weather detail list item: sky condition, temperatures,
 * precipitation, AQI, wind, gust and hourly temperature lists. Almost every field is nullable, so
 * consumers must handle missing sections.
 */
package app.weather.detail

import base.ListItemModel
import app.interpolation.SplineInterpolator
import com.alnenor.entity.weather.DailyAqiInfo
import com.alnenor.entity.weather.DailyGustInfo
import com.alnenor.entity.weather.DailyPrecipitationInfo
import com.alnenor.entity.weather.DailyRealSkyConInfo
import com.alnenor.entity.weather.DailyTemperatureInfo
import com.alnenor.entity.weather.DailyWindInfo
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.extension.Density
import com.alnenor.utils.AdState

/**
 * The default for dayIndex converts 90dp to pixels through AdState's app context, so building this
 * object without a dayIndex needs that context to be ready. The delta and amount fields default to
 * zero, so a zero value can also mean the value was never set.
 */
class DailyWeatherDetail(
    var realSkyCon: DailyRealSkyConInfo?,
    var dayIndex: Int = Density.dipToPxInt(90, AdState.getAppContext()).toInt(),
    var lastYearTemperature: DailyTemperatureInfo? = null,
    var comparedTemperature: DailyTemperatureInfo? = null,
    var forecastTemperature: DailyTemperatureInfo? = null,
    val hourlyTemperatures: List<HourlyTemperatureInfo>?,
    val previousHourlyTemperatures: List<HourlyTemperatureInfo>?,
    val averageTemperature: DailyTemperatureInfo?,
    val minTemperature: DailyTemperatureInfo?,
    val precipitationTotal: DailyPrecipitationInfo?,
    val precipitationDay: DailyPrecipitationInfo?,
    val precipitationNight: DailyPrecipitationInfo?,
    val aqi: DailyAqiInfo?,
    val wind: DailyWindInfo?,
    val hourlyForecast: List<HourlyTemperatureInfo>?,
    var temperatureDelta: Float = 0f,
    var humidityDelta: Float = 0f,
    var rainfallAmount: Double = 0.0,
    var snowfallAmount: Double = 0.0,
    var zoomManager: SplineInterpolator? = null,
    val gustInfo: DailyGustInfo?
) : ListItemModel()
