/*
 * For each ride step, fetches weather at the step's last polyline point, keyed as
 * "longitude,latitude". Points already in the model's cache are reused directly; other points each
 * get one async request, and only successful responses are stored in the cache. The combined list
 * is posted to rideRouteWeather, and isInProcess is cleared last.
 */
package com.alnenor.container.ride.viewmodel

import app.AppInitializer
import com.alnenor.util.AppConstants
import com.amap.api.services.route.RideStep
import com.alnenor.container.ride.overlay.RideRouteOverlay
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.toCacheType
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadRideRouteWeather(rideSteps:List<RideStep>,
                                                model: RideWeatherViewModel,
                                                rideStep:List<RideStep>?){
    // The default constant is used both when the key is absent and when the stored value is null.
    val token = AppUtils.getCloudSp(context = AppInitializer.context).getString(AppConstants.tokenKey,"Y2FpeXVuIGFuZHJpb2QgYXBp") ?: "Y2FpeXVuIGFuZHJpb2QgYXBp"
    val result = mutableListOf<Pair<RideStep, RideWeatherViewModel.CachedWeatherData?>>()
    val cacheList = mutableListOf<Pair<RideStep,Deferred<RideWeatherViewModel.CachedWeatherData>>>()
    //缓存逻辑
    for (step in rideSteps) {
        // last() throws if a step's polyline is empty.
        val positions = step.polyline.last()
        val latLonPoint = RideRouteOverlay.toLatLng(positions)
        val position = "${latLonPoint.longitude},${latLonPoint.latitude}"
        // Longitude comes first in the key, e.g. "116.4,39.9".
        if (!model.cachedWeatherData.contains(position)) {
            //缓存中没有该位置的数据，异步请求
            val job = async {
                val weatherResult = connect {
                    getLocationWeatherResult(token, position)
                }
                val refreshWeatherTime = System.currentTimeMillis()

                // Without a rideStep list the index is null; a step missing from it gives -1.
                val type = (rideStep?.indexOf(step)).toCacheType()
                val weatherData = (weatherResult as? ApiResult.Success<*>)?.value as? WeatherDataInfo
                weatherData?.result?.refreshAll()
                if (weatherResult is ApiResult.Success<*>) {//如果结果是成功的，则缓存起来
                    model.cachedWeatherData[position] = RideWeatherViewModel.CachedWeatherData(weatherData = weatherData, timestamp = refreshWeatherTime, type = type)
                }
                weatherData?.result?.refreshAll()
                // A failed request still yields an entry here, with null weather data.
                RideWeatherViewModel.CachedWeatherData(weatherData = weatherData, timestamp = System.currentTimeMillis(), type = type)
            }
            cacheList.add(step to job)
        } else {
            result.add(step to model.cachedWeatherData.get(position))
        }
    }

    // Fetched steps are appended after all cached steps, in request order.
    cacheList.forEach {
        result.add(it.first to it.second.await())
    }
    model.rideRouteWeather.postValue(result)
    model.isInProcess = false
}
