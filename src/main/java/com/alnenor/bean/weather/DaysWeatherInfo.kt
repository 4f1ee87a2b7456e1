package com.alnenor.bean.weather

import app.common.SkyconMapping
import com.alnenor.extension.orZero
import com.alnenor.util.WeatherUtil
import com.google.gson.annotations.SerializedName

class DaysWeatherInfo(
    val date: String?,
    val cvpr: Double,
    val humidity: Double,
    val lspr: Double,
    val mslp: Double,
    val nlwrt: Double,
    val t_2m: Double,
    @SerializedName("t_max") var tMax: Double,
    @SerializedName("t_min") var tMin: Double,
    val wind_dir: Double,
    val wind_speed: Double,
    var skycon: Int
) {
    /**
     * Looked up once at construction. An unknown skycon code gives "". Looked up again only when
     * the cached one is empty; a skycon change after a successful lookup keeps the old name.
     */
    var skyConString: String = SkyconMapping.getSkyconCodeToNameMap().getOrDefault(skycon, "")
        get() {
            if (field.isNullOrEmpty()) {
                field = SkyconMapping.getSkyconCodeToNameMap().getOrDefault(skycon, "")
            }
            return field
        }

    val tMaxRounded: Int
        get() = WeatherUtil.toDisplayTemperature(orZero(tMax))

    val tMinRounded: Int
        get() = WeatherUtil.toDisplayTemperature(orZero(tMin))
}
