/*
 * Turns weather layer data into per-layer display numbers and dial angles, and renders a view into
 * a bitmap. getLayerValue is the entry point. It settles a target time per layer type, remembering
 * the last nonzero time in lastUpdateTimes and shifting it by timeOffset seconds. It then
 * dispatches to a getter that reads the realtime reading when that time is zero or negative, and
 * otherwise searches the matching hourly list for the first entry at or after it. The angle
 * functions map percentages, temperatures and visibility onto one arc from near 135° through 360°
 * to near 45°, and isDetailLayerEnabled combines a stored switch with detailLayerTypes, which
 * holds the same five types getLayerValue handles.
 */
package app.layer.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.weather.HourlyApparentTemperatureInfo
import com.alnenor.entity.weather.HourlyCloudRateInfo
import com.alnenor.entity.weather.HourlyHumidityInfo
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.HourlyVisibilityInfo
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TemperatureUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import org.threeten.bp.OffsetDateTime

object LayerDataHelper {

    const val TAG = "LayerDataHelper"

    /**
     * Measures the view with unconstrained specs so it takes its wanted size, lays it out at that
     * size and draws it into a new ARGB_8888 bitmap of the same dimensions. If the view measures
     * zero in either dimension, Bitmap.createBitmap throws rather than this returning null.
     */
    fun viewToBitmap(view: View): Bitmap? {

        //1.初始化bitmap宽高
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        //2.开始测量
        view.measure(measuredWidth, measuredHeight)
        // Layout is needed after measure so the view and its children have bounds when drawn,
        // since measure alone only records the measured size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        //3.生成一个同等大小的bitmap
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        //4.利用bitmap生成画布
        val canvas = Canvas(bitmap)
        //5.把view中的内容绘制在画布上
        view.draw(canvas)
        return bitmap
    }

    /**
     * Maps a percentage onto a 270° sweep: 0–83.33% covers 135° to 360° (225°, five sixths of the
     * sweep) and 83.33–100% covers 0° to 45°, so 50% gives 135 + 50/83.33 × 225 = 270°. Values at
     * or below 0 or at or above 100 return the fixed ends 135.5 and 45.5.
     */
    fun percentToAngle(pct: Int): Double {
        return when {
            pct <= 0 -> 135.5
            pct >= 100 -> 45.5
            pct > 0 && pct < 83.33333333333333 -> interpolate(pct, 0.0, 83.33333333333333, 135, 360) // 0-83.333% -> 135-360
            // Example: 90% gives (90 − 83.33)/16.67 × 45 = 18°.
            pct >= 83.33333333333333 && pct < 100 -> interpolate(pct, 83.33333333333333, 100.0, 0, 45) // 83.333%-100% -> 0-45
            else -> 135.5
        }
    }

    /**
     * Converts the level with TemperatureUtils.displayToCelsiusRounded and places the result on
     * the same arc at about 2.7° per degree, so −50 lands at 135°, 0 at 270° and 50 at 45°, with
     * each segment computed by its own helper. Results below −50 or above 50 clamp to 135.5 and
     * 45.5.
     */
    fun levelToAngle(level: Int): Double {
        val temp = TemperatureUtils.displayToCelsiusRounded(level)
        return when {
            temp < -50 -> 135.5
            temp in -50..-1 -> lowRangeToAngle(temp)
            temp in 0..32 -> midRangeToAngle(temp)
            temp in 33..50 -> highRangeToAngle(temp)
            temp > 50 -> 45.5
            else -> 135.5
        }
    }

    /**
     * Linear interpolation of level from levelMin..levelMax onto angleMin..angleMax with no
     * clamping, so callers must pick the segment first. Example: level 10 over 0..16.67 onto
     * 135..360 gives 135 + 0.6 × 225 = 270.
     */
    fun interpolate(
        level: Int,
        levelMin: Double,
        levelMax: Double,
        angleMin: Int,
        angleMax: Int,
    ): Double {
        return angleMin + (level - levelMin) / (levelMax - levelMin) * (angleMax - angleMin)
    }

    /**
     * Linear map of −50..0 onto 135..270°; −25 gives 135 + 25/50 × 135 = 202.5°. The math runs in
     * Float and is widened only at the end.
     */
    fun lowRangeToAngle(temp: Int): Double {
        val levelMin = -50f
        val levelMax = 0f
        val angleMin = 135f
        val angleMax = 270f
        return (angleMin + (temp - levelMin) / (levelMax - levelMin) * (angleMax - angleMin)).toDouble()
    }

    /**
     * Linear map of 0..33 onto 270..360°; 16 gives 270 + 16/33 × 90 ≈ 313.6°.
     */
    fun midRangeToAngle(temp: Int): Double {
        val levelMin = 0f
        val levelMax = 33f
        val angleMin = 270f
        val angleMax = 360f
        return (angleMin + (temp - levelMin) / (levelMax - levelMin) * (angleMax - angleMin)).toDouble()
    }

    /**
     * Linear map of 33.33..50 onto 0..45°, continuing the arc past 360°; 40 gives (40 −
     * 33.33)/16.67 × 45 = 18°.
     */
    fun highRangeToAngle(temp: Int): Double {
        val levelMin = 100f / 3f
        val levelMax = 50f
        val angleMin = 0f
        val angleMax = 45f
        return (angleMin + (temp - levelMin) / (levelMax - levelMin) * (angleMax - angleMin)).toDouble()
    }

    /**
     * Same arc as percentToAngle with 20 as the top, so 0–16.67 sweeps 135° to 360° and 16.67–20
     * sweeps 0° to 45°. Example: 18 gives (18 − 16.67)/3.33 × 45 = 18°.
     */
    fun visibilityToAngle(visibility: Int): Double {
        return when {
            visibility <= 0 -> 135.5// Invalid or unknown visibility, default to start angle
            visibility >= 20 -> 45.5// Very good visibility
            visibility > 0 && visibility < 16.666666666666668 -> interpolate(
                visibility,
                0.0,
                16.666666666666668,
                135,
                360
            )// 0 -> 135°, 16.666667 -> 360°
            visibility >= 16.666666666666668 && visibility < 20 -> interpolate(
                visibility,
                16.666666666666668,
                20.0,
                0,
                45
            )// 16.666667 -> 0°, 20 -> 45°
            else -> 135.5// Fallback, should not reach here
        }
    }

    /**
     * Returns the value of the first entry, in list order, whose parsed time is at or after
     * targetTime. It returns null for a null or empty list or when no entry qualifies. Because the
     * search stops at the first hit, it yields the nearest following hour only when the list is in
     * ascending time order. The other find functions and the hourly branch of getTemperatureValue
     * use the same search.
     */
    fun findHumidityAt(
        dataList: List<HourlyHumidityInfo>?,
        targetTime: Long,
    ): Double? {
        if (dataList.isNullOrEmpty())
            return null
        val humidityOf =
            dataList?.firstOrNull {
                // A null time becomes an empty string, so the parse throws. Any parse failure
                // substitutes the current clock, which makes that entry match whenever targetTime
                // is not later than now.
                val time = try {
                    OffsetDateTime.parse(it.component1() ?: "").toInstant().toEpochMilli()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                time >= targetTime
            }
        AppLog.logDebug("LayerDataHelper", "getTargetCloudiness2=${humidityOf?.component2()}")
        return humidityOf?.component2()
    }

    fun findVisibilityAt(
        dataList: List<HourlyVisibilityInfo>?,
        targetTime: Long,
    ): Double? {
        if (dataList.isNullOrEmpty())
            return null
        val visibilityOf =
            dataList?.firstOrNull {
                val time = try {
                    OffsetDateTime.parse(it.component1() ?: "").toInstant().toEpochMilli()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                time >= targetTime
            }
        AppLog.logDebug(
            "LayerDataHelper",
            "getTargetCloudiness2=${visibilityOf?.component2()}==${visibilityOf?.component1()}"
        )
        return visibilityOf?.component2()
    }

    /**
     * getTemperature uses this for the hourly dew point list. The matched value is passed through
     * WeatherUtil.toDisplayTemperature before it is returned.
     */
    fun findApparentTemperatureAt(dataList: List<HourlyApparentTemperatureInfo>?, targetTime: Long): Int? {
        if (dataList.isNullOrEmpty()) {
            return null
        }

        val apparentTemperatureOf =
            dataList.firstOrNull {
                val time = try {
                    OffsetDateTime.parse(it.datetime ?: "").toInstant()
                        .toEpochMilli()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                time >= targetTime
            }
        // When no entry matches, this returns null.
        return apparentTemperatureOf?.value?.let { WeatherUtil.toDisplayTemperature(it) }
    }

    fun findCloudRateAt(dataList: List<HourlyCloudRateInfo>?, targetTime: Long): Double? {
        if (dataList.isNullOrEmpty())
            return null
        val targetCloudiness =
            dataList.firstOrNull {
                val time = try {
                    OffsetDateTime.parse(it.datetime ?: "").toInstant().toEpochMilli()
                } catch (e: Throwable) {
                    System.currentTimeMillis()
                }
                time >= targetTime
            }
        AppLog.logDebug("LayerDataHelper", "getTargetCloudiness2=${targetCloudiness?.value}")
        return targetCloudiness?.value
    }

    /**
     * Returns the number shown for a layer type at a time. It returns null for a type other than
     * 5, 6, 7, 8 or 13, or when the getter finds nothing. A timeMillis of 0 reuses the last
     * nonzero time stored for that type, or 0 if none; any other value is stored first.
     * timeOffset, in seconds, is then subtracted as milliseconds. Example: with no stored time and
     * timeOffset 0, finalTime is 0 and the getter reads the realtime reading.
     */
    fun getLayerValue(
        timeMillis: Long,
        type: Int,
        data: LayerDataChangeInfo?,
    ): Int? {
        val finalTime = (if (timeMillis == 0L) {
            lastUpdateTimes.getOrDefault(type, 0L)
        } else {
            lastUpdateTimes[type] = timeMillis
            timeMillis
        }) - timeOffset * 1000
        return when (type) {
            5 -> getTemperatureValue(finalTime, data) // 温度
            6 -> getTemperature(finalTime, data) // 露点温度
            // Humidity and cloud rate are fractions scaled to percent and truncated, so 0.639
            // gives 63.
            7 -> getHumidity(finalTime, data)?.let { (it * 100).toInt() } // 湿度
            // Visibility passes through WeatherUtil.toSpeedUnit before truncation to Int.
            8 -> WeatherUtil.toSpeedUnit(getVisibility(finalTime, data)).toInt() // 能见度
            13 -> getCloudRate(finalTime, data)?.let { (it * 100).toInt() } // 云量
            else -> null
        }
    }

    /**
     * 获取云量
     * @param data LayerDataChangeInfo
     */
    fun getCloudRate(
        targetTime: Long,
        data: LayerDataChangeInfo?,
    ): Double? {
        // A zero or negative target time selects the realtime reading; a positive one searches the
        // hourly cloud rate list, and a missing hourly block gives null.
        if (targetTime <= 0) {
            AppLog.logDebug("LayerDataHelper", "getTargetCloudiness1=${data?.realtimeData?.cloudrate}")
            return data?.realtimeData?.cloudrate
        } else {
            val hourly: WeatherHourlyInfo? = data?.data?.result?.hourly
            return hourly?.let { findCloudRateAt(it.cloudrate, targetTime) }
        }
    }

    /**
     * 获取露点温度
     * @param data LayerDataChangeInfo
     */
    fun getTemperature(
        targetTime: Long,
        data: LayerDataChangeInfo?,
    ): Int? {
        if (targetTime <= 0) {
            // A missing realtime dew point is converted as 0.0, so this branch returns a number
            // rather than null.
            return WeatherUtil.toDisplayTemperature(data?.realtimeData?.dewPoint ?: 0.0)
        } else {
            val hourly: WeatherHourlyInfo? = data?.data?.result?.hourly
            return hourly?.let { findApparentTemperatureAt(it.dewPoint, targetTime) }
        }
    }

    /**
     * 获取湿度
     * @param data LayerDataChangeInfo
     */
    fun getHumidity(
        targetTime: Long,
        data: LayerDataChangeInfo?,
    ): Double? {
        if (targetTime <= 0) {
            return data?.realtimeData?.humidity
        } else {
            val hourly: WeatherHourlyInfo? = data?.data?.result?.hourly
            return hourly?.let { findHumidityAt(it.humidity, targetTime) }
        }
    }

    /**
     * 获取能见度
     * @param data LayerDataChangeInfo
     */
    fun getVisibility(
        targetTime: Long,
        data: LayerDataChangeInfo?,
    ): Double? {
        if (targetTime <= 0) {
            return data?.realtimeData?.visibility
        } else {
            val hourly: WeatherHourlyInfo? = data?.data?.result?.hourly
            return hourly?.let { findVisibilityAt(it.visibility, targetTime) }
        }
    }

    /**
     * 获取温度
     * @param data LayerDataChangeInfo
     * @return Int?
     */
    fun getTemperatureValue(
        targetTime: Long,
        data: LayerDataChangeInfo?,
    ): Int? {
        if (targetTime <= 0) {
            // As with dew point, a missing realtime temperature is converted as 0.0 instead of
            // yielding null.
            return WeatherUtil.toDisplayTemperature(data?.realtimeData?.temperature ?: 0.0)
        } else {
            val hourly: WeatherHourlyInfo? =
                data?.data?.result?.hourly
            val dataList: List<HourlyTemperatureInfo>? = hourly?.temperature
            if (dataList.isNullOrEmpty()) {
                return null
            }

            // Same first-at-or-after search as the find functions, with a parse failure again
            // standing in as the current time.
            val matchingPoint =
                dataList.firstOrNull {
                    val time = try {
                        OffsetDateTime.parse(it.component1() ?: "").toInstant().toEpochMilli()
                    } catch (e: Throwable) {
                        System.currentTimeMillis()
                    }
                    time >= targetTime
                }
            // When no hourly point matches, this returns null.
            return matchingPoint?.component2()?.let { WeatherUtil.toDisplayTemperature(it) }
        }
    }

    /**
     * 时间偏移（秒）
     */
    var timeOffset = 0L

    /**
     * 上次更新时间
     */
    @JvmField
    val lastUpdateTimes = HashMap<Int, Long>()

    /**
     * With both defaults, 0 is compared against −1, so the result is false.
     */
    fun matchesValue(
        value: Int = 0,
        target: Int = -1,
    ): Boolean {
        return value == target
    }

    // isDetailLayerType 判断的图层类型
    @JvmField
    val detailLayerTypes = mutableListOf(6, 5, 7, 13, 8)

    /**
     * detailLayerTypes is mutable and exposed as a field, so any change to it alters this check
     * for every caller.
     */
    fun isDetailLayerType(type: Int = 0): Boolean {
        return detailLayerTypes.contains(type)
    }

    /**
     * Requires both the stored layer_data_detail_switch flag and membership in detailLayerTypes;
     * the switch is looked up on every call.
     */
    fun isDetailLayerEnabled(type: Int = 0): Boolean {
        // The preference defaults to true, also when the stored value is not a Boolean.
        return PreferenceStore.getInstance().get("layer_data_detail_switch", true) && isDetailLayerType(type)
    }
}
