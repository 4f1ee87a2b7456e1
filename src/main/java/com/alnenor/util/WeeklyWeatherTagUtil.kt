/*
 * Decides which single weather tag to show for a period, from average temperatures, paired hourly
 * temperatures, a temperature difference and hourly winds. Each build function checks one
 * condition and returns an AlertInfo with formatted resource text, or null when the condition
 * fails or formatting throws. pickTopAlert runs all four builders, collects the non-null results
 * and keeps the one with the smallest AlertType priority. The drop and rise helpers pair the two
 * hourly lists index by index. They supply the number shown in the cooling and warming texts,
 * which can differ from the average change that triggered the tag.
 */
package com.alnenor.util

import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WindInfo
import com.alnenor.extension.isTrue
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import kotlin.math.abs
import app.resource.ResourceHelper

/**
 * Description: 天气标签
 * 平均温度变化幅度至少 ±3C（临界也算）才展示升降温标签，幅度按逐小时展示温度计算。
 */
object WeeklyWeatherTagUtil {

    /**
     * 变化幅度 > 5C 视为极端；降温阈值取负值，与升温对称
     */
    private const val EXTREME_COOL_DIFF = -5.0
    /**
     * The bounds are inclusive: an average change of exactly -3.0 counts as cooling, and exactly
     * -5.0 counts as cooling but not extreme cooling.
     */
    private const val COOL_DIFF = -3.0
    private const val WARM_DIFF = 3.0
    private const val EXTREME_WARM_DIFF = 5.0
    /**
     * Sharp cooling also needs an average strictly below this value, while sharp warming accepts
     * exactly this value. Because of this, one average never qualifies for both cooling and
     * warming.
     */
    private const val NO_DIFFERENCE = 0.0

    /**
     * 高风阈值：达到该档位的时次数 ≥ STRONG_WIND_COUNT 才展示高风标签
     */
    private const val STRONG_WIND_LEVEL = 4
    /**
     * The wind rule needs at least 5 entries at level 4 or above; the maximum level is reported
     * only once that count is met.
     */
    private const val STRONG_WIND_COUNT = 5

    /**
     * 默认温差阈值 15C
     */
    private const val DEFAULT_STRONG_WIND_SPEED = 15.0

    /**
     * 预警信息
     * @param alertType 预警类型
     * @param alertText 预警文本
     */
    class AlertInfo(val alertType: AlertType, val alertText: String) {
        /**
         * component1 and component2 let callers destructure an AlertInfo into its type and text.
         */
        operator fun component1(): AlertType = alertType

        operator fun component2(): String = alertText

        /**
         * Returns a new instance with either field replaced and leaves the receiver unchanged.
         */
        fun copyWith(
            alertType: AlertType = this.alertType,
            alertText: String = this.alertText,
        ): AlertInfo {
            return AlertInfo(alertType, alertText)
        }

        /**
         * Two instances are equal only when both the type and the text match; hashCode combines
         * the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlertInfo) return false
            if (alertType != other.alertType) return false
            if (alertText != other.alertText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = alertType.hashCode()
            result = 31 * result + alertText.hashCode()
            return result
        }

        override fun toString(): String {
            return "KeyEventAlertInfo(alertType=$alertType, alertText=$alertText)"
        }
    }

    /**
     * 预警优先级
     */
    enum class AlertType(val priority: Int) {
        /**
         * A smaller priority wins in pickTopAlert, and each constant has a distinct value, so the
         * winner is never a tie.
         */
        EXTREME_COOL_DOWN(1),
        COOL_DOWN(2),
        EXTREME_WARM_UP(3),
        WARM_UP(4),
        TEMP_DIFF(5),
        STRONG_WIND(6)
    }

    /**
     * 计算展示温度的最大降温幅度（对应时次差值的最小值，无降温时为 0）
     * @param hist 前一组逐小时温度
     * @param future 后一组逐小时温度
     * @return 最大降温幅度（绝对值）
     */
    fun getMaxTemperatureDrop(
        hist: List<HourlyTemperatureInfo>?,
        future: List<HourlyTemperatureInfo>?
    ): Int {
        // Null, empty or unequal-length lists give 0, so the alert text then shows 0.
        if (hist.isNullOrEmpty() || future.isNullOrEmpty()) return 0
        if (hist.size != future.size) return 0

        // Entries are paired by index. Example: hist [20, 18] and future [17, 19] give differences
        // -3 and +1. The minimum is -3, so the result is 3. If every difference is positive, the
        // value is clamped to 0.
        val futureMaxDiff = hist.zip(future).minOf { (current, forward) ->
            val curTemp = TemperatureUtils.roundDisplayTemperature(current.value.orZero())
            val forTemp = TemperatureUtils.roundDisplayTemperature((forward.value).orZero())
            // 未来与当前的差值即是否降温，负值才是降温
            forTemp - curTemp
        }.coerceAtMost(0)
        return abs(futureMaxDiff)
    }

    /**
     * 计算展示温度的最大升温幅度（对应时次差值的最大值，无升温时为 0）
     * @param hist 前一组逐小时温度
     * @param future 后一组逐小时温度
     * @return 最大升温幅度
     */
    fun getMaxTemperatureRise(
        hist: List<HourlyTemperatureInfo>?,
        future: List<HourlyTemperatureInfo>?
    ): Int {
        if (hist.isNullOrEmpty() || future.isNullOrEmpty()) return 0
        if (hist.size != future.size) return 0

        // Using the same example, the differences -3 and +1 give a maximum of 1. An all-negative
        // set is clamped to 0.
        val futureMaxDiff = hist.zip(future).maxOf { (current, forward) ->
            val curTemp = TemperatureUtils.roundDisplayTemperature(current.value.orZero())
            val forTemp = TemperatureUtils.roundDisplayTemperature(forward.value.orZero())
            // 未来与当前的差值，为正时才是升温
            forTemp - curTemp
        }.coerceAtLeast(0)
        return futureMaxDiff
    }

    /**
     * 生成降温提示（平均降温超过 5C 或突变且降温为极端降温；降温 3-5C 为降温）
     */
    fun buildCoolDownAlert(
        isHist: Boolean,
        histTemps: List<HourlyTemperatureInfo>?,
        futureTemps: List<HourlyTemperatureInfo>?,
        histAvgTemps: Double?,
        futureAvgTemps: Double?
    ): AlertInfo? {
        val histAvgTemp = (histAvgTemps.orZero())
        val futureAvgTemp = (futureAvgTemps.orZero())
        val avgTempDiff = futureAvgTemp - histAvgTemp
        // When futureTemps is null, WeatherUtil.hasSharpCooling is skipped and there is no
        // sharp-cooling path. Sharp cooling also requires the average to have fallen.
        val isSharpCool = (if (futureTemps != null) {
            WeatherUtil.hasSharpCooling(histTemps, futureTemps)
        } else {
            null
        }).isTrue() && avgTempDiff < NO_DIFFERENCE
        // Example: averages 20 then 16 give -4, which is plain cooling. 20 then 14 give -6, which
        // is extreme. -2.9 gives no tag unless sharp cooling applies.
        val isExtremeCool = avgTempDiff < EXTREME_COOL_DIFF || isSharpCool
        val isCool = avgTempDiff >= EXTREME_COOL_DIFF && avgTempDiff <= COOL_DIFF

        if (!isExtremeCool && !isCool) return null

        // The number in the text is the largest hourly drop from getMaxTemperatureDrop, not the
        // average change.
        val result = getMaxTemperatureDrop(histTemps, futureTemps)
        val (type, resId) = if (isExtremeCool) {
            AlertType.EXTREME_COOL_DOWN to (if (isHist) R.string.today_extreme_cool_down_alert else R.string.today_extreme_cool_down_alert_future)
        } else {
            AlertType.COOL_DOWN to (if (isHist) R.string.today_cool_down_alert else R.string.today_cool_down_alert_future)
        }

        // Any exception from reading or formatting the string resource produces null, so no
        // cooling candidate is added.
        return try {
            AlertInfo(type, String.format(ResourceHelper.getString(resId), result))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 生成升温提示（平均升温超过 5C 或突变且升温为极端升温；升温 3-5C 为升温）
     */
    fun buildWarmUpAlert(
        isHist: Boolean,
        histTemps: List<HourlyTemperatureInfo>?,
        futureTemps: List<HourlyTemperatureInfo>?,
        histAvgTemps: Double?,
        futureAvgTemps: Double?,
    ): AlertInfo? {
        val histAvgTemp = (histAvgTemps.orZero())
        val futureAvgTemp = (futureAvgTemps.orZero())
        val avgTempDiff = futureAvgTemp - histAvgTemp

        // A null futureTemps skips WeatherUtil.hasSharpWarming. An unchanged average of exactly 0
        // still allows the sharp-warming path.
        val isSharpWarm = (if (futureTemps != null) {
            WeatherUtil.hasSharpWarming(histTemps, futureTemps)
        } else {
            null
        }).isTrue() && avgTempDiff >= NO_DIFFERENCE
        val isExtremeWarm = avgTempDiff > EXTREME_WARM_DIFF || isSharpWarm
        // Example: 3.0 and 5.0 are plain warming, 5.1 is extreme, and 2.9 gives nothing unless
        // sharp warming applies.
        val isWarm = avgTempDiff >= WARM_DIFF && avgTempDiff <= EXTREME_WARM_DIFF

        if (!isExtremeWarm && !isWarm) return null

        // The shown number comes from the largest hourly rise, found by pairing the hourly lists
        // index by index.
        val result = getMaxTemperatureRise(histTemps, futureTemps)
        val (type, resId) = if (isExtremeWarm) {
            AlertType.EXTREME_WARM_UP to (if (isHist) R.string.today_extreme_warm_up_alert else R.string.today_extreme_warm_up_alert_future)
        } else {
            AlertType.WARM_UP to (if (isHist) R.string.today_warm_up_alert else R.string.today_warm_up_alert_future)
        }

        return try {
            AlertInfo(type, String.format(ResourceHelper.getString(resId), result))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 大风：风速换算等级后，达到阈值等级的时次数 ≥ 阈值次数才输出
     */
    fun buildStrongWindAlert(isHist: Boolean, realWinds: List<WindInfo>?): AlertInfo? {
        if (realWinds.isNullOrEmpty()) return null
        var maxWindLevel = 0
        var strongCount = 0

        // Example: levels [4, 4, 5, 4, 4, 2] give a count of 5 and a maximum of 5, so the alert
        // shows level 5.
        realWinds.forEach { wind ->
            val level = WeatherUtil.windLevelOf(wind.speed.orZero())
            if (level > maxWindLevel) maxWindLevel = level
            if (level >= STRONG_WIND_LEVEL) strongCount++
        }

        // Fewer qualifying entries means no wind tag, however high the single maximum is.
        if (strongCount < STRONG_WIND_COUNT) return null

        return try {
            AlertInfo(
                AlertType.STRONG_WIND, if (isHist)
                    String.format(ResourceHelper.getString(R.string.today_strong_wind_alert), maxWindLevel)
                else
                    String.format(ResourceHelper.getString(R.string.today_strong_wind_alert_future), maxWindLevel)
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 温差：差值达到阈值（默认 15C）时输出提示，忽略正负号
     */
    fun buildTempDiffAlert(
        isHist: Boolean,
        tempDiffValue: Double,
        tempDiffValueThreshold: Double
    ): AlertInfo? {
        // The inclusive check lets 15.0 trigger. The comparison uses the absolute value, so the
        // sign is ignored, as it is for the displayed number.
        val enabled = abs(tempDiffValue) >= tempDiffValueThreshold
        if (!enabled) return null

        return try {
            // isHist only selects the wording; the threshold check is the same for both periods.
            val templ = if (isHist) R.string.today_temp_diff_alert else R.string.today_temp_diff_alert_future
            // 温差提示只取绝对值
            AlertInfo(
                AlertType.TEMP_DIFF, String.format(
                    ResourceHelper.getString(templ),
                    kotlin.math.abs(TemperatureUtils.roundDisplayTemperature(tempDiffValue))
                )
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 极端降温 > 降温 > 极端升温 > 升温 > 温差 > 大风
     * 从以上预警中选出优先级最高的那个
     * @param isHist 是近期还是远期
     */
    fun pickTopAlert(
        isHist: Boolean,
        histTemps: List<HourlyTemperatureInfo>?,
        futureTemps: List<HourlyTemperatureInfo>?,
        histAvgTemps: Double?,
        futureAvgTemps: Double?,
        tempDiffValue: Double,
        tempDiffValueThreshold: Double = DEFAULT_STRONG_WIND_SPEED,
        realWinds: List<WindInfo>?,
    ): AlertInfo? {
        // Cooling and warming can't both be present, because they need opposite signs of the
        // average change. That leaves at most three candidates.
        val candidates = mutableListOf<AlertInfo>()
        buildCoolDownAlert(isHist, histTemps, futureTemps, histAvgTemps, futureAvgTemps)
            ?.let { candidates.add(it) }
        buildWarmUpAlert(isHist, histTemps, futureTemps, histAvgTemps, futureAvgTemps)
            ?.let { candidates.add(it) }
        buildTempDiffAlert(isHist, tempDiffValue, tempDiffValueThreshold)
            ?.let { candidates.add(it) }
        buildStrongWindAlert(isHist, realWinds)
            ?.let { candidates.add(it) }
        // 找到等级最低的
        var topAlert: AlertInfo? = null
        // The strict comparison keeps the first alert seen for a priority. An empty candidate list
        // leaves topAlert null.
        var lowestValue = Int.MAX_VALUE
        candidates.forEach { alert ->
            if (alert.alertType.priority < lowestValue) {
                lowestValue = alert.alertType.priority
                topAlert = alert
            }
        }
        // Example: a cooling tag with priority 2 and a wind tag with priority 6 return the cooling
        // tag.
        return topAlert
    }
}
