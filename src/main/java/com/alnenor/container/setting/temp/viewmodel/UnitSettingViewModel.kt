/*
 * Holds the user's temperature, temperature point and wind unit choices as LiveData loaded from
 * the weather cache. It also builds a one-line, comma-separated summary of the current units. The
 * LiveData fields start empty, so observers get values only after initSetting is called.
 */
package com.alnenor.container.setting.temp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.ResourceHelper
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider

/**
 * 设置单位
 */
class UnitSettingViewModel : ViewModel() {

    val tempUnitCommon = MutableLiveData<Boolean>()
    val tempUnitPoint = MutableLiveData<Boolean>()
    val windUnit = MutableLiveData<Int>()

    companion object {
        fun getUnitSummary(): String {
            val tempUnitCommonDefault = DataProvider.weatherCacheProvider.tempUnitSetting
            val windUnitDefault = DataProvider.weatherCacheProvider.windUnitType
            val tempSummary = if (tempUnitCommonDefault) ResourceHelper.getString(R.string.unit_temp_common) else ResourceHelper.getString(R.string.unit_temp_uk)
            // The same temperature setting also picks the distance string, so the two units always
            // switch together.
            val distanceSummary = if (tempUnitCommonDefault) ResourceHelper.getString(R.string.unit_distance_km) else ResourceHelper.getString(R.string.unit_distance_uk)
            // Wind type 1 and 2 each map to their own string. Any other value falls back to the
            // meters string.
            val windSummary = when (windUnitDefault) {
                1 -> ResourceHelper.getString(R.string.wind_speed_unit_km)
                2 -> ResourceHelper.getString(R.string.unit_wind_mph)
                else -> ResourceHelper.getString(R.string.unit_wind_meters)
            }
            // Joined with a full-width comma in the order temperature, distance, wind.
            return "$tempSummary，$distanceSummary，$windSummary"
        }
    }

    fun initSetting() {
        tempUnitCommon.value = DataProvider.weatherCacheProvider.tempUnitSetting
        tempUnitPoint.value = DataProvider.weatherCacheProvider.tempUnitPointSetting
        windUnit.value = DataProvider.weatherCacheProvider.windUnitType
    }
}
