/*
 * Holds an address string and the latest weather snapshot as LiveData; setAddress logs and
 * publishes the address, and getWeatherData copies the current weather data of the
 * ForecastDataRepo singleton into mLastForecastData.
 */
package com.alnenor.container.humidity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.utils.AppLog

class HumidityDetailViewModel : ViewModel() {

    var mAddress = MutableLiveData<String>()

    var mLastForecastData = MutableLiveData<WeatherDataInfo?>()

    fun setAddress(address: String?) {
        AppLog.logDebug("HumidityDetailViewModel", "setAddress=$address")
        // Assigning value must happen on the main thread; a null address is stored as null.
        mAddress.value = address
    }

    fun getWeatherData() {
        mLastForecastData.value = ForecastDataRepo.getInstance().currentWeatherData
    }
}
