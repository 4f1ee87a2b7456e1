/*
 * List row state for weather data. updateInterval defaults to 8 × 60 × 60 = 28800, enabled
 * defaults to false, and label has no default.
 */
package weather.lifeindex

import com.alnenor.entity.weather.WeatherDataInfo

class WeatherDataItem(
    viewType: Int,
    var updateInterval: Long = 8 * 60 * 60,
    var weatherData: WeatherDataInfo? = null,
    var label: String?,
    var enabled: Boolean = false
) : ViewStateBase(viewType) {
}
