/*
 * Turns a distance in meters into display text, using kilometers or miles depending on
 * DataProvider's metric setting. formatDistance truncates to whole units. formatDistancePrecise
 * rounds to one decimal and falls back to meters under one unit. formatDistanceCompact shows whole
 * units, or raw meters up to one unit.
 */
package com.alnenor.utils

import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import java.text.DecimalFormat
import kotlin.math.roundToInt

object DistanceFormatter {
  /**
   * The international mile in meters; it is the divisor for every miles conversion below.
   */
  const val METERS_PER_MILE = 1609.344

  /**
   * 格式化距离显示
   * @param meters 米为单位的距离
   * @return 格式化后的字符串
   */
  fun formatDistance(meters: Int): String {
    // Integer division truncates, so 1999 m gives "1" and anything under 1000 m gives "0".
    return if (DataProvider.instance.isMetricUnit()) {
      // 中国公制单位（公里）
      "${meters / 1000} ${ResourceUtil.getString(R.string.unit_distance_km_detail)}"
    } else {
      // 英制单位（英里）
      val miles = (meters / METERS_PER_MILE).toInt()
      "$miles ${ResourceUtil.getString(R.string.unit_distance_common_uk)}"
    }
  }

  /**
   * 格式化距离显示（精确到1位小数）
   * @param distance 米为单位的距离
   * @return 格式化后的字符串
   */
  fun formatDistancePrecise(distance: Float): String {
    val sb = StringBuilder()

    val isChinaUnit = DataProvider.instance.isMetricUnit()
    if (isChinaUnit) {
      if (distance >= 1000) {
        // Dividing by 100, rounding, then dividing by 10 keeps one decimal: 1234 m gives 12.34,
        // which rounds to 12 and prints as "1.2".
        val km = distance / 100.0
        val km2 = km.roundToInt()
        sb.append(DecimalFormat("#0.0").format(km2 / 10.0))
        sb.append(ResourceUtil.getString(R.string.unit_distance_km_detail))
      } else {
        sb.append(distance.roundToInt())
        sb.append(ResourceUtil.getString(R.string.drive_weather_unit_m))
      }
    } else {
      if (distance >= METERS_PER_MILE) {
        // Scaling by 10 before rounding keeps one decimal: 2000 m is 1.2427 miles, so 12.427
        // rounds to 12 and prints as "1.2".
        val miles = (distance / METERS_PER_MILE) * 10
        val miles2 = miles.roundToInt()
        sb.append(DecimalFormat("#0.0").format(miles2 / 10.0))
        sb.append(ResourceUtil.getString(R.string.unit_distance_common_uk))
      } else {
        // Imperial mode still shows meters under one mile, with the meter unit string.
        sb.append(distance.roundToInt())
        sb.append(ResourceUtil.getString(R.string.drive_weather_unit_m))
      }
    }

    return sb.toString()
  }

  /**
   * 格式化距离显示，不足1公里（或1英里）时以米显示
   */
  fun formatDistanceCompact(meters: Int): String {
    return if (DataProvider.instance.isMetricUnit()) {
      // The test is strictly greater, so exactly 1000 m prints as "1000" meters, not "1" km.
      if (meters > 1000) {
        "${meters / 1000} ${ResourceUtil.getString(R.string.unit_distance_km_detail)}"
      } else {
        "$meters ${ResourceUtil.getString(R.string.drive_weather_unit_m)}"
      }
    } else {
      if (meters > METERS_PER_MILE) {
        "${(meters / METERS_PER_MILE).toInt()} ${ResourceUtil.getString(R.string.unit_distance_common_uk)}"
      } else {
        "$meters ${ResourceUtil.getString(R.string.drive_weather_unit_m)}"
      }
    }
  }
}
