/*
 * Requests a 16-day forecast with alerts for a coordinate string. On success with a non-null
 * result, it refreshes that result, caches the response and updates the screen. An empty result or
 * a failed request closes the activity with a reason string.
 */
package com.alnenor.activity

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager

/**
 * 请求天气数据 : 异步
 * 成功后缓存并刷新界面,
 * 数据为空或请求失败时结束页面。
 */
suspend fun PushDetailsActivity.requestWeatherData(lonLat: String) {
    val result = connect {
        RestDataSource.normalWeatherService
            .getForecastWeatherWithSpan(
                location = lonLat,
                span = 16,
                alert = true,
                dailyStart = -1,
                userId = UserManager.getInstance().getUuid(),
                hourlySteps = 384,
                deviceId = AppUtils.getUUID(this),
            )
    }
    if (result is ApiResult.Success) {
        val response = result.value
        // The let block yields true only for a non-null result, so comparing with true turns a
        // null response or result into false.
        val success = response?.result?.let {
            it.refreshAll()
            ForecastDataRepo.getInstance().cacheCurrentWeather(response)
            updateWeatherUI(it, response)
            true
        } == true
        if (!success) {
            finishActivity("weatherDataEmpty")
        }
    }
    if (result is ApiResult.Failure) {
        finishActivity("request error${result.message}")
    }
}
