/*
 * Holds one typhoon's identity, intensity, landfall and distance data as a list item, and turns it
 * into localized text and track point lists for drawing. The text getters read numeric fields
 * (landTime in epoch milliseconds, latency in seconds, distance in meters) and fill ResourceHelper
 * string templates, and getSummaryText joins several of them into one underscore-separated line.
 * The track getters merge historyPoints, the points held by landInfos and forecastPoints into new
 * lists. They rewrite a first longitude of exactly ±180 as 179.9999 on the shared point object,
 * and the two land-merging getters also sort by time. Callers fill the fields first, and every
 * getter recomputes its result on each call.
 */
package com.alnenor.bean

import android.content.Context
import base.ListItemModel
import com.alnenor.entity.ForecastPathEntity
import com.alnenor.entity.LandInfo
import com.alnenor.entity.TyphoonNameInfo
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.DistanceFormatter
import app.resource.ResourceHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class Typhoon : ListItemModel() {
    var active: Boolean = false
    @JvmField
    var id: String? = null
    var markId: String? = null
    var strongLevel: Int = 0
    @JvmField
    var location: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var nameInfo: String? = null
    @JvmField
    var isTyphoonMarkerInfoWindowShowing: Boolean = false
    var currentClickType: Int = 0
    @JvmField
    var currentClickTyphoonPoint: TyphoonPoint? = null
    /**
     * Seconds until the typhoon affects the current place, decoded by latencyText: -1 means it
     * will not affect here, and -2 or lower means it is moving away.
     */
    var latency: Long = 0
    var enName: String? = null
    var strong: String? = null
    var moveSpeed: String? = null
    @JvmField
    var power: String? = null
    var radius7: String? = null
    var radius10: String? = null


    /**
     * Setting a non-zero epoch-millisecond value also refreshes landTimeStr, for example "08-15
     * 14:30". Setting 0 leaves landTimeStr with its previous value.
     */
    var landTime: Long = 0
        set(landTime) {
            field = landTime
            if (landTime != 0L) {
                // The formatter is built on each call and uses the device's default time zone.
                val sdf = SimpleDateFormat("MM-dd HH:mm")
                landTimeStr = sdf.format(Date(landTime))
            }
        }

    @JvmField
    var landAdress: String? = null

    var landLocation: String? = null

    var nameInfoEntity: TyphoonNameInfo? = null

    @JvmField
    var landTimeStr: String? = null


    var forecastPaths: ArrayList<ForecastPathEntity> = ArrayList<ForecastPathEntity>()

    var landInfos: ArrayList<LandInfo>? = null

    @JvmField
    var forecastPoints: ArrayList<TyphoonPoint> = ArrayList<TyphoonPoint>()
    @JvmField
    var historyPoints: ArrayList<TyphoonPoint> = ArrayList<TyphoonPoint>()
    @JvmField
    var centerPoints: List<TyphoonPoint> = ArrayList()

    /**
     * Distance in meters. The text getters convert it with toInt(), and distanceText then
     * truncates it to whole kilometers.
     */
    var distance: Long = 0
    var latencyPoints: List<TyphoonPoint>? = null

    /**
     * Produces name_strong_[landAdress,]time-to-landing_power级_distance_latency. The address and
     * its comma are included only when landAdress is non-empty. A null strong or power is appended
     * as the text null.
     */
    fun getSummaryText(): String {
        val summary = StringBuffer()
        summary.append(this.displayName)
        summary.append("_")
        summary.append(strong)
        summary.append("_")
        if (landAdress != null && !landAdress.equals("", ignoreCase = true)) {
            summary.append(landAdress + ",")
        }
        summary.append(formatTimeToLanding(landTime)).append("_")
            .append(power + "级").append("_").append(distanceText)
            .append("_").append(latencyText)
        return summary.toString()
    }

    /**
     * Returns a localized countdown to endtime, the landing-now text at exactly zero, or the
     * landed text once the moment has passed. A landTime of 0 is treated as the epoch and
     * therefore reads as landed.
     */
    fun formatTimeToLanding(endtime: Long): String {
        var result = ""
        val cal = Calendar.getInstance()
        try {
            cal.setTime(Date(endtime))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example: 3,725,000 ms gives allsec 3725, which becomes 1 hour, 2 minutes and 5 seconds.
        // Units with a zero count are omitted, so a gap of under one second yields an empty
        // string.
        val ms = cal.getTimeInMillis() - System.currentTimeMillis()

        if (ms == 0L) {
            return ResourceHelper.getString(R.string.typhoon_landing_now)
        }
        if (ms < 0) {
            return ResourceHelper.getString(R.string.typhoon_landed)
        }

        val allsec = ms / 1000

        val hour = allsec / 3600
        if (hour > 0) result = hour.toString() + ResourceHelper.getString(R.string.time_hour)
        val minute = (allsec - hour * 3600) / 60
        if (minute > 0) result += minute.toString() + ResourceHelper.getString(R.string.time_minute)
        val sec = (allsec - hour * 3600 - minute * 60)
        if (sec > 0) result += sec.toString() + ResourceHelper.getString(R.string.time_second)

        return result
    }

    /**
     * 获取距离描述（公里）
     */
    val distanceText: String
        get() {
            var textInfo: String
            // The template is chosen by whether location is enabled. Integer division truncates
            // the kilometers, so 12,999 m shows as 12.
            if (LocationClient.getInstance().isEnabled) {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_self),
                    (distance.toInt() / 1000).toString()
                )
            } else {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_here),
                    (distance.toInt() / 1000).toString()
                )
            }
            return textInfo
        }

    /**
     * 获取带台风名称的距离描述
     */
    fun getDistanceTextWithName(name: String): String {
        var textInfo: String
        if (DataProvider.getInstance().isMetricUnit()) {
            if (LocationClient.getInstance().isEnabled) {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_with_name_self),
                    name, (distance.toInt() / 1000).toString()
                )
            } else {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_with_name_here),
                    name, (distance.toInt() / 1000).toString()
                )
            }
        } else {
            if (LocationClient.getInstance().isEnabled) {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_with_name_self_uk),
                    name, WeatherUtil.metersToMiles(distance.toInt()).toString()
                )
            } else {
                textInfo = String.format(
                    ResourceHelper.getString(R.string.typhoon_distance_with_name_here_uk),
                    name, WeatherUtil.metersToMiles(distance.toInt()).toString()
                )
            }
        }
        return textInfo
    }

    /**
     * 获取格式化后的距离描述
     */
    fun getDistanceTextMetric(isEn: Boolean): String {
        var textInfo: String
        if (isEn) {
            textInfo = String.format(
                ResourceHelper.getString(R.string.typhoon_distance_self),
                DistanceFormatter.formatDistance(distance.toInt())
            )
        } else {
            textInfo = String.format(
                ResourceHelper.getString(R.string.typhoon_distance_here),
                DistanceFormatter.formatDistance(distance.toInt())
            )
        }
        return textInfo
    }

    /**
     * 获取影响时间描述
     *
     * @return 描述
     */
    val latencyText: String
        get() {
            var timeInfo: String? = null
            try {
                val latency = this.latency
                // The negative codes are checked before any arithmetic, so -1 and anything at or
                // below -2 never reach the hour and minute split.
                if (latency == (-1).toLong()) {
                    timeInfo = ResourceHelper.getString(R.string.typhoon_not_affect_here)
                    return timeInfo
                }
                if (latency == (-2).toLong()) {
                    timeInfo = ResourceHelper.getString(R.string.typhoon_moving_away)
                    return timeInfo
                } else if (latency < -2) {
                    timeInfo = ResourceHelper.getString(R.string.typhoon_moving_away)
                    return timeInfo
                }
                val hour = (latency / (60 * 60)).toInt()
                val minute = (latency % (60 * 60) / 60).toInt()
                val second = (latency % 60).toInt()
                // Example: latency 0 or 1 reads as influencing now. A latency of 45 gives "45"
                // seconds, while 90 gives only "1" minute.
                if (second <= 1 && hour == 0 && minute == 0) {
                    timeInfo = ResourceHelper.getString(R.string.typhoon_influencing_now)
                } else {
                    val time = StringBuilder()
                    if (hour > 0) {
                        time.append(hour.toString() + ResourceHelper.getString(R.string.hour))
                    }
                    if (minute > 0) {
                        time.append(minute.toString() + ResourceHelper.getString(R.string.miniute))
                    }
                    // Seconds appear only when there are no hours or minutes. For example, 3725
                    // shows as 1 hour 2 minutes, and the 5 seconds are dropped.
                    if (second > 1 && hour == 0 && minute == 0) {
                        time.append(second.toString() + ResourceHelper.getString(R.string.second))
                    }
                    timeInfo = String.format(
                        ResourceHelper.getString(R.string.typhoon_influence_soon),
                        time.toString()
                    )
                }
            } catch (e: Throwable) {
                timeInfo = ""
            }
            return timeInfo ?: ""
        }

    val historyAndForecastPoints: List<TyphoonPoint>
        /**
         * 获取历史台风路径和预测路径
         */
        get() {
            // History points come first and forecast points follow, with no sorting or land points
            // added.
            val points: MutableList<TyphoonPoint> = ArrayList()
            points.addAll(historyPoints)
            points.addAll(forecastPoints)
            if (!points.isEmpty()) {
                //解决180经度问题
                if (points.get(0).lng.toDouble() != 180.0 && points.get(0).lng
                        .toDouble() == -180.0
                ) {
                    points.get(0).lng = "179.9999"
                } else if (points.get(0).lng.toDouble() == 180.0) {
                    points.get(0).lng = "179.9999"
                }
            }
            return points
        }

    /**
     * 获取台风标记名称
     */
    val displayName: String
        get() {
            // Local copies turn null fields into empty strings so the comparisons below need no
            // null checks.
            var name: String? = name
            var enName: String? = enName
            if (name == null) name = ""
            if (enName == null) enName = ""
            var isEnglishName = false
            // An enName of "-" or "_" is treated as having no English name.
            if (enName != "-" && enName != "_") {
                if (enName != null && enName.length > 0) isEnglishName = true
            }
            val unknown = ResourceHelper.getString(R.string.typhoon_his_name_unknown)
            val unnamed = ResourceHelper.getString(R.string.typhoon_strong_level_1_text_content)
            // A six-character id falls back to the unknown-name text, and any other id falls back
            // to the unnamed text. Otherwise the Chinese name wins over the English one. For
            // example, name "-" with a six-character id returns unknown.
            if (id != null && id!!.length == 6) {
                if (name == "-" || name == "_") {
                    return unknown
                } else if (!name.isEmpty()) {
                    return name
                } else if (isEnglishName) {
                    return enName
                } else {
                    return unknown
                }
            } else {
                if (name == "-" || name == "_") {
                    return unnamed
                } else if (!name.isEmpty()) {
                    return name
                } else if (isEnglishName) {
                    return enName
                } else {
                    return unnamed
                }
            }
        }

    /**
     * 获取本地化台风名称
     */
    fun getLocalizedDisplayName(context: Context): String {
        val isEnglish = AppUtils.isEnglish(context)
        var name: String? = name
        var enName: String? = enName
        if (name == null) name = ""
        if (enName == null) enName = ""
        var isEnglishName = false
        if (enName != "-" && enName != "_") {
            if (enName != null && enName.length > 0) isEnglishName = true
        }
        val unknown = ResourceHelper.getString(R.string.typhoon_his_name_unknown)
        val unnamed = ResourceHelper.getString(R.string.typhoon_strong_level_1_text_content)
        if (id != null && id!!.length == 6) {
            if (name == "-" || name == "_") {
                return unknown
            } else if (!name.isEmpty() && !isEnglish || !isEnglishName) {
                return if (!name.isEmpty()) name else unknown
            } else {
                return enName
            }
        } else {
            if (name == "-" || name == "_") {
                return unnamed
            } else if (!name.isEmpty() && !isEnglish || !isEnglishName) {
                return if (!name.isEmpty()) name else unnamed
            } else {
                return enName
            }
        }
    }

    /**
     * 获取历史路径所有点信息（含登陆点）
     */
    val hisPoints: List<TyphoonPoint>
        get() = getHisPointsWithLand()

    /**
     * Each land point replaces any history point with the same time before it is appended. Land
     * points without pointInfo are skipped.
     */
    fun getHisPointsWithLand(): List<TyphoonPoint> {
        val points: MutableList<TyphoonPoint> = ArrayList()
        points.addAll(historyPoints)

        if (landInfos != null) {
            for (landInfo in landInfos!!) {
                val tPoint: TyphoonPoint? = landInfo.pointInfo

                if (tPoint == null) {
                    continue
                }

                // Removal is checked against the list as it grows, so a later land point with the
                // same time also removes an earlier land point.
                points.removeIf { it.getTime() == tPoint.getTime() }

                points.add(tPoint)
            }
        }

        // The longitude fix runs before sorting. It therefore touches whatever is first in
        // insertion order: the first history point, or the first land point when history is empty.
        if (!points.isEmpty()) {
            //解决180经度问题
            if (points.get(0).lng
                    .toDouble() != 180.0 && points.get(0).lng
                    .toDouble() == -180.0
            ) {
                points.get(0).lng = "179.9999"
            } else if (points.get(0).lng
                    .toDouble() == 180.0
            ) {
                points.get(0).lng = "179.9999"
            }
        }

        // sortBy is stable, so points with equal times keep their insertion order.
        if (points.size > 1) {
            points.sortBy { obj: TyphoonPoint -> obj.getTime() }
        }
        return points
    }

    /**
     * 获取路径所有点信息（历史点、登陆点和预测点）
     */
    val points: List<TyphoonPoint>
        get() = getPointsWithLand()

    /**
     * Same merge as getHisPointsWithLand, with forecastPoints appended after the land points.
     * Forecast points are not deduplicated against land point times, and the final sort
     * interleaves all three sources by time.
     */
    fun getPointsWithLand(): List<TyphoonPoint> {
        val points: MutableList<TyphoonPoint> = ArrayList()
        points.addAll(historyPoints)

        if (landInfos != null) {
            for (landInfo in landInfos!!) {
                val tPoint: TyphoonPoint? = landInfo.pointInfo

                if (tPoint == null) {
                    continue
                }

                //删除对应的点
                points.removeIf { it.getTime() == tPoint.getTime() }

                points.add(tPoint)
            }
        }

        points.addAll(forecastPoints)

        if (!points.isEmpty()) {
            //解决180经度问题
            if (points.get(0).lng
                    .toDouble() != 180.0 && points.get(0).lng
                    .toDouble() == -180.0
            ) {
                points.get(0).lng = "179.9999"
            } else if (points.get(0).lng
                    .toDouble() == 180.0
            ) {
                points.get(0).lng = "179.9999"
            }
        }

        if (points.size > 1) {
            points.sortBy { obj: TyphoonPoint -> obj.getTime() }
        }
        return points
    }

    /**
     * 获取登陆时间
     *
     * @return 日期
     */
    val timeToLanding: String
        get() = formatTimeToLanding(landTime)
}
