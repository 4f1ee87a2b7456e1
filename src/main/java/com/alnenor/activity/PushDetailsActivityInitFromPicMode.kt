/*
 * Fills the current-weather and hourly cards, first requesting a forecast by location only when
 * the shared reference is empty, and writing the result back into that reference.
 */
package com.alnenor.activity

import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.repo.ForecastDataRepo
import kotlin.jvm.internal.Ref

/**
 * 未传入天气数据时按位置请求, 然后填充实况卡片和逐小时卡片
 */
suspend fun PushDetailsActivity.loadPicModeWeather(weatherData: Ref.ObjectRef<WeatherDataInfo>, location: CLocation?) {
    if (weatherData.element == null) {
        val repo = ForecastDataRepo.getInstance()
        weatherData.element = repo.requestForecastWeather(location?.getLonlatString() ?: "")?.getOrNull()
    }
    // If the request failed or returned nothing, the element stays null and both cards are left
    // untouched.
    weatherData.element?.let { data ->
        binding.pushCurrentWeatherCard.setData(weatherData.element)
        binding.hourlyCard.setData(
            data.result?.hourly,
            data.cncast,
            data.tzshift,
        )
    }
}
