/*
 * Fetches realtime weather for a location on the ViewModel's coroutine scope and publishes only
 * the realtime section to observers through realtimeData; errors are printed, not surfaced.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.WeatherDataRepo
import kotlinx.coroutines.launch

class WeatherDataViewModel : ViewModel() {

    /**
     * Receives null when a successful payload lacks result or realtime.
     */
    val realtimeData = MutableLiveData<WeatherRealtimeInfo?>()

    fun getRealtimeData(latLng: LatLng) {
        viewModelScope.launch {
            val result = WeatherDataRepo.getInstance().getRealtimeWeather(latLng)
            if (result is HttpResult.Success) {
                try {
                    val realtimeInfo = result.value.result?.realtime
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher.
                    realtimeData.value = realtimeInfo
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (result is HttpResult.ThrowableProvider){
                result.throwable?.printStackTrace()
            }
        }
    }
}
