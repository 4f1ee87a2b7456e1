package com.alnenor.bean.weather

import app.common.SkyconMapping
import com.alnenor.extension.orZero
import com.alnenor.util.WeatherUtil

class DaysWeatherInfo(
    val date: String?,
    val cvpr: Double,
    val humidity: Double,
    val lspr: Double,
    val mslp: Double,
    val nlwrt: Double,
    val t_2m: Double,
    var t_max: Double,
    var t_min: Double,
    val wind_dir: Double,
    val wind_speed: Double,
    var skycon: Int
) {
    /**
     * Looked up once at construction. An unknown skycon code gives "".
     */
    private var skyConString: String? =
        SkyconMapping.getSkyconCodeToNameMap().getOrDefault(skycon, "")


    /**
     * Looks the name up again only when the cached one is empty. A skycon change after a
     * successful lookup keeps the old name.
     */
    fun getSkyConString(): String {
        if (skyConString.isNullOrEmpty()) {
            skyConString =
                SkyconMapping.getSkyconCodeToNameMap().getOrDefault(skycon, "")
        }
        return skyConString ?: ""
    }

    fun getTMaxRounded(): Int {
        return WeatherUtil.toDisplayTemperature(orZero(t_max))
    }

    fun getTMinRounded(): Int {
        return WeatherUtil.toDisplayTemperature(orZero(t_min))
    }

    fun setSkyConString(str: String) {
        skyConString = str
    }
}
