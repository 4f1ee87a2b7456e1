/*
 * Holds the pollutant type keys with their display titles and units, and loads an air-quality
 * forecast for a coordinate. getAqiForecast sends the request inside viewModelScope through
 * connect. It asks for data starting at the previous local midnight and publishes either the
 * success body or null into aqiForecastLiveData. The loading flag is toggled separately through
 * showLoading and dismissLoading, which use postValue so they may be called from any thread.
 */
package com.alnenor.container.air

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import kotlinx.coroutines.launch
import java.util.Calendar

class AirViewModel : ViewModel() {
    companion object {
        const val TYPE_AQI = "aqi"
        const val TYPE_PM25 = "pm25"
        const val TYPE_PM10 = "pm10"
        const val TYPE_CO = "co"
        const val TYPE_NO2 = "no2"
        const val TYPE_SO2 = "so2"
        const val TYPE_O3 = "o3"

        val aqiTypeTitle = mapOf(
            TYPE_AQI to "AQI",
            TYPE_PM25 to "PM2.5",
            TYPE_PM10 to "PM10",
            TYPE_CO to "CO",
            TYPE_NO2 to "NO2",
            TYPE_SO2 to "SO2",
            TYPE_O3 to "O3"
        )

        /**
         * Has no entry for TYPE_AQI, so looking up the unit of the overall index yields null.
         */
        val typeUnit = mapOf(
            TYPE_PM25 to "μg/m³ ",
            TYPE_PM10 to "μg/m³ ",
            TYPE_CO to "mg/m³",
            TYPE_NO2 to "μg/m³ ",
            TYPE_SO2 to "μg/m³",
            TYPE_O3 to "μg/m³"
        )
    }

    val aqiForecastLiveData = MutableLiveData<AqiForecastEntity?>()
    var showLoading = MutableLiveData<Boolean>()
    var showError = MutableLiveData<Boolean>()

    /**
     * Uses the device's default time zone and returns epoch seconds rather than milliseconds;
     * called at 15:30 on any day, it returns 00:00:00 of the day before divided by 1000.
     */
    fun getYesterdayMidnightTimestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1) // 减一天
        calendar.set(Calendar.HOUR_OF_DAY, 0) // 设置小时为0
        calendar.set(Calendar.MINUTE, 0) // 设置分钟为0
        calendar.set(Calendar.SECOND, 0) // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0) // 设置毫秒为0
        return calendar.timeInMillis / 1000
    }

    fun dismissLoading() {
        showLoading.postValue(false)
    }

    fun getAqiForecast(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.starPluckerApiService.getAqiForecast(
                    latitude = latitude,
                    longitude = longitude,
                    begin = getYesterdayMidnightTimestamp()
                )
            }
            // Failure sets the forecast to null, so null is the only failure signal this method
            // emits; value is assigned directly because viewModelScope resumes on the main
            // dispatcher.
            when (result) {
                is ApiResult.Success -> {
                    aqiForecastLiveData.value = result.value
                }

                is ApiResult.Failure -> {
                    aqiForecastLiveData.value = null
                }
            }
        }
    }

    fun showLoading() {
        showLoading.postValue(true)
    }
}
