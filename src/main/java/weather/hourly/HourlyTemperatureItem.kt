/*
 * Holds one hourly temperature reading with a mutable time that defaults to zero.
 */
package weather.hourly

import com.alnenor.entity.weather.HourlyTemperatureInfo

class HourlyTemperatureItem(var tempInfo: HourlyTemperatureInfo, var time: Long = 0)
