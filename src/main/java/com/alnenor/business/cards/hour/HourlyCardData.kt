/*
 * Bundles one setData call's forecast, mode, time-zone offset, page and completion callback.
 */
package com.alnenor.business.cards.hour

import com.alnenor.entity.weather.WeatherHourlyInfo

data class HourlyCardData(
    val hourlyForecast: WeatherHourlyInfo?,
    val caiyunModel: Boolean,
    val tzShift: Long,
    val page: String = "",
    val callBack: () -> Unit = {},
)
