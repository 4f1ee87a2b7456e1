package hourly.humidity

import com.alnenor.entity.weather.HourlyHumidityInfo

/**
 * Holds an optional HourlyHumidityInfo plus mutable humidity, timestamp and position, each zero by
 * default.
 */
class HourlyHumidityItem(
	val info: HourlyHumidityInfo? = null,
	var humidity: Float = 0F,
	var timestamp: Long = 0,
	var position: Int = 0,
)
