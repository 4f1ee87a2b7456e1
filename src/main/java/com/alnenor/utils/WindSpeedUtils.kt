/*
 * Samples a 721x361 global wind bitmap at currentLocation, which callers must set first. Red and
 * green channels are decoded into U and V components scaled by the meta ranges, and the four
 * surrounding pixels are blended bilinearly to give speed and direction. findWindAtTime instead
 * returns the first hourly forecast entry at or after the meta timestamp.
 */
package com.alnenor.utils

import android.graphics.Bitmap
import android.graphics.PointF
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.entity.WindEntity
import com.alnenor.entity.weather.WindInfo
import com.alnenor.extension.orZero
import com.alnenor.extension.orZeroLong
import org.threeten.bp.OffsetDateTime
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.sqrt

object WindSpeedUtils {

  // 当前位置，用于从风场图中取值
  var currentLocation: LatLng? = null


  /**
   * Gives the angle of (x, y) from the positive x axis, counterclockwise, in the range -180 to 180
   * degrees.
   */
  fun toBearingDegrees(x: Double, y: Double): Double {
    return Math.toDegrees(atan2(y, x))
  }

  // 取颜色的绿色通道
  fun getGreen(color: Int): Int {
    // Example: for 0xFF3366CC, shifting by 8 and masking gives 0x66.
    return color shr 8 and 0xff
  }

  // 取颜色的红色通道
  fun getRed(color: Int): Int {
    return color shr 16 and 0xff
  }

  /**
   * Maps a channel byte linearly into its range: red 0 gives windSpeedComponent0 and red 255 gives
   * windSpeedComponent1. With a range of -20 to 20, red 128 gives about 0.08.
   */
  private fun pixelToWindVector(pixel: Int, meta: WindEntity): PointF {
    val v = PointF()
    val c = 255.0f

    // 1. 提取 U 分量并插值到 meta 的范围
    val uNormalized = getRed(pixel) / c
    v.x = (meta.windSpeedComponent0 + (uNormalized * (meta.windSpeedComponent1 - meta.windSpeedComponent0))).toFloat()

    // 2. 提取 V 分量并插值到 meta 的范围
    val vNormalized = getGreen(pixel) / c
    v.y = (meta.windSpeedComponent2 + (vNormalized * (meta.windSpeedComponent3 - meta.windSpeedComponent2))).toFloat()

    return v
  }

  fun interpolateWind(wind: Bitmap?, meta: WindEntity): Pair<Double, Double>? {
    if (wind == null) return null
    // The grid is 0.5 degrees per pixel: 721 columns span longitudes 0 to 360, and 361 rows span
    // latitudes 90 to -90.
    if (wind.width != 721 || wind.height != 361) return null

    val p = currentLocation ?: return null

    val scale = 2.0

    // Negative longitudes shift into 0..360. Longitude -120 becomes 240, so x is 480; latitude 30
    // gives y = 120.
    var lngOffset = p.longitude + 360
    val x = (if (p.longitude >= 0) p.longitude else lngOffset) * scale  // 范围 0~720
    val y = (90 - p.latitude) * scale  // 范围 0~360

    // The clamps keep x1 and y1 at most 720 and 360, inside the bitmap.
    val x0 = floor(x).toInt().coerceAtMost(719)
    val x1 = x0 + 1
    val y0 = floor(y).toInt().coerceAtMost(359)
    val y1 = y0 + 1

    val c00 = wind.getPixel(x0, y1)
    val c01 = wind.getPixel(x0, y0)
    val c10 = wind.getPixel(x1, y1)
    val c11 = wind.getPixel(x1, y0)

    // Each corner is weighted by the area of the rectangle opposite it. So c00 at (x0, y1) pairs
    // with w11 below, and the four weights sum to 1 inside a cell.
    val w00 = abs(x - x0) * abs(y - y1)
    val w01 = abs(x - x0) * abs(y - y0)
    val w10 = abs(x - x1) * abs(y - y1)
    val w11 = abs(x - x1) * abs(y - y0)

    val v00 = pixelToWindVector(c00, meta)
    val v01 = pixelToWindVector(c01, meta)
    val v10 = pixelToWindVector(c10, meta)
    val v11 = pixelToWindVector(c11, meta)

    val u = (v00.x * w11 + v01.x * w10 + v10.x * w01 + v11.x * w00)
    val v = (v00.y * w11 + v01.y * w10 + v10.y * w01 + v11.y * w00)

    // Speed is the magnitude of the blended U/V vector.
    val windSpeed = sqrt(u * u + v * v)
    val windDir = toBearingDegrees(u, v)
    // Negating maps the counterclockwise angle into 0..360 clockwise, then adding 270 rotates it.
    // For example, u=0, v=5 gives 90, then 270, then 180; u=5, v=0 gives 270.
    val displayDir = if (windDir > 0) 360 - windDir else -windDir
    val windDir1 = ((displayDir + 270) % 360.0)

    return Pair(windSpeed, windDir1)
  }

  //根据预报数据得到风速和风向
  fun findWindAtTime(meta: WindEntity?, model: WeatherDataModel?): Pair<Double, Double>? {
    // Entries whose datetime fails to parse count as time 0. The meta timestamp is in seconds, so
    // it is scaled to milliseconds for the comparison.
    val windInfo: WindInfo? = model?.result?.result?.hourly?.wind?.firstOrNull {
      val datetime = try {
        OffsetDateTime.parse(it.datetime).toInstant().toEpochMilli()
      } catch (ex: Throwable) {
        ex.printStackTrace()
        0L
      }
      datetime >= (meta?.timestamp.orZeroLong()) * 1000
    }
    windInfo.toString()
    // When nothing matches, speed and direction both go through orZero.
    return Pair(windInfo?.speed.orZero(), windInfo?.direction.orZero())
  }
}
