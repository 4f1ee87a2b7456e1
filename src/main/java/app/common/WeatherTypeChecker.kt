/*
 * Classifies weather with case-insensitive substring checks on a skycon string, and maps a
 * precipitation intensity to a level from 0 to 4. A null skycon is treated as empty, so it never
 * matches.
 */
package app.common

import java.util.Locale

/**
 * 天气类型判断工具类
 *
 * 用于判断常见天气类型（如"雨"、"雪"）
 */
object WeatherTypeChecker {

    const val RAIN_LABEL = "RAIN"
    const val SNOW_LABEL = "SNOW"

    // ================================================================
    // 基础天气类型判断
    // ================================================================

    /**
     * 判断 skycon 是否包含“雨”
     */
    fun isRain(skycon: String?): Boolean =
        skycon.orEmpty().uppercase().contains(RAIN_LABEL)

    /**
     * 判断 skycon 是否包含“雪”
     */
    fun isSnow(skycon: String?): Boolean =
        skycon.orEmpty().uppercase().contains(SNOW_LABEL)

    /**
     * 判断 skycon 是否包含“雨”或“雪”
     */
    fun isRainOrSnow(skycon: String?): Boolean =
        isRain(skycon) || isSnow(skycon)

    // ================================================================
    // 降水强度判断
    // ================================================================

    /**
     * 按降水强度阈值获取降水等级（0 到 4）
     */
    fun getPrecipLevel(intensityMmPerHour: Double): Int = when {
        // The thresholds are checked in ascending order with strict upper bounds. For example, 1.5
        // is not below 0.0606 or 0.8989 but is below 2.87, so it gives level 2. A value of exactly
        // 0.0606 gives level 1.
        intensityMmPerHour < 0.0606 -> 0
        intensityMmPerHour < 0.8989 -> 1
        intensityMmPerHour < 2.87 -> 2
        intensityMmPerHour < 12.8638 -> 3
        else -> 4
    }

}
