/*
 * Turns a typhoon record into the display-side Typhoon bean through getResult, which builds the
 * history, forecast, center and latency point lists. Each landfall entry is matched to a history
 * point within five minutes of its time, or else gets a point interpolated between the history
 * points around it. insertLandInfo writes that point into each LandInfo in place. Because
 * getResult reruns this matching on its own list, every call changes the entity's LandInfo
 * objects. The center time comes from the first center point, or else the last history point, and
 * it splits the first forecast's points into the history track and the forecast track.
 */
package com.alnenor.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.extension.orZero
import java.util.concurrent.TimeUnit
import kotlin.math.abs

data class TyphoonEntity(
    /**
     * 是否有效
     */
    @SerializedName("active")
    val active: Boolean = false,

    /**
     * 台风英文名
     */
    @SerializedName("enname")
    var enname: String = "",

    /**
     * 预报点信息
     */
    @SerializedName("forecast")
    var forecast: ArrayList<Forecast>? = arrayListOf(),

    /**
     * 历史轨迹点
     */
    @SerializedName("history")
    val history: ArrayList<Point> = arrayListOf(),

    /**
     * 台风id
     */
    @SerializedName("id")
    val id: String = "",

    /**
     * 台风名字
     */
    @SerializedName("name")
    var name: String = "",

    /**
     * 台风距离
     */
    @SerializedName("distance")
    var distance: Long = 0,

    /**
     * 距离更新间隔
     */
    @SerializedName("latency")
    var latency: Long = 0,

    /**
     * 移动速度
     */
    @SerializedName("moveSpeed")
    var moveSpeed: Int = 0,

    /**
     * 中心风力
     */
    @SerializedName("power")
    var power: Int = 0,

    /**
     * 台风强度等级
     */
    @SerializedName("strong")
    var strong: Int = 0,

    /**
     * 中心位置纬度
     */
    @SerializedName("latitude")
    var latitude: Double = 0.0,

    /**
     * 中心位置经度
     */
    @SerializedName("longitude")
    var longitude: Double = 0.0,

    /**
     * 命名信息
     */
    @SerializedName("name_info")
    var nameInfo: TyphoonNameInfo? = null,

    /**
     * 台风登陆点
     */
    @SerializedName("land")
    var landInfos: ArrayList<LandInfo>? = arrayListOf(),

    /**
     * 中心点列表
     */
    @SerializedName("centerPoints")
    var centerPoints: ArrayList<Point>? = ArrayList(3),

    /**
     * 延时点列表
     */
    @SerializedName("latencyPoints")
    var latencyPoints: ArrayList<Point>? = ArrayList(2)
) : TyphoonGenerationAdapter<Typhoon> {


    /**
     * 构建近点插入的的台风中心点
     */
    private fun insertLandInfo(typhoonEntity: TyphoonEntity) {
        // For each landfall, history is sorted by distance in time, so the first element is the
        // closest point. An empty history leaves landPoint null and sends the entry to
        // interpolation.
        typhoonEntity.landInfos?.forEach { landInfo ->
            // 找到最近的历史点
            val sortedPoints = typhoonEntity.history.sortedBy { point ->
                abs(point.time - landInfo.time)
            }
            // The threshold is 300 seconds, so times are in seconds. For example, a landfall at
            // 1000 with its nearest point at 1200 (200 apart) reuses that point, while a nearest
            // point at 1400 (400 apart) leads to interpolation.
            val landPoint = if (abs(sortedPoints.firstOrNull()?.time.orZero() - landInfo.time)
                < TimeUnit.MINUTES.toSeconds(5)
            ) {
                sortedPoints.firstOrNull()
            } else {
                null
            }
            if (landPoint != null) {
                // 近点
                val pointInfo = landPoint.getResult()
                // The nearest point's data is kept but its coordinates are replaced by the
                // landfall coordinates, and isInsertPoint false records that no synthetic point
                // was built.
                pointInfo.lat = landInfo.latitude.toString()
                pointInfo.lng = landInfo.longitude.toString()
                pointInfo.isLandInfo = true
                landInfo.pointInfo = pointInfo
                landInfo.isInsertPoint = false
            } else {
                // 无近点，构建登陆点
                landInfo.pointInfo = interpolateLandPoint(landInfo, typhoonEntity.history)
                landInfo.isInsertPoint = true
            }
        }
    }

    /**
     * 插值法构建登陆点
     */
    private fun interpolateLandPoint(landInfo: LandInfo, history: ArrayList<Point>): TyphoonPoint {
        // before is the last earlier point in list order and after is the first later one, so this
        // assumes history is ascending by time. A point exactly at the landfall time falls into
        // neither.
        val targetTime = landInfo.time

        // 1. 找出前后点
        val before = history
            .filter { it.time < targetTime }
            .lastOrNull()

        val after = history
            .filter { it.time > targetTime }
            .firstOrNull()

        return if (before != null && after != null) {
            // ---------- 有前后点：插值 ----------
            val ratio = (targetTime - before.time)
                .toDouble() / (after.time - before.time)

            val interpolatedSpeed = before.speed +
                    (after.speed - before.speed) * ratio
            val interpolatedMoveSpeed = before.moveSpeed +
                    (after.moveSpeed - before.moveSpeed) * ratio
            val interpolatedPower = before.power +
                    (after.power - before.power) * ratio
            val interpolatedStrong = before.strong +
                    (after.strong - before.strong) * ratio
            val interpolatedPressure = before.pressure +
                    (after.pressure - before.pressure) * ratio
            // 半径取各方向平均值后插值
            val interpolatedRadius7 =
                (before.radius7.average() + (after.radius7.average() - before.radius7.average()) * ratio).toInt()
            val interpolatedRadius10 =
                (before.radius10.average() + (after.radius10.average() - before.radius10.average()) * ratio).toInt()

            val point = Point(
                longitude = landInfo.longitude,
                latitude = landInfo.latitude,
                moveSpeed = interpolatedMoveSpeed.toInt(),
                power = interpolatedPower.toInt(),
                pressure = interpolatedPressure.toInt(),
                radius10 = arrayListOf(
                    interpolatedRadius10,
                    interpolatedRadius10, interpolatedRadius10, interpolatedRadius10
                ),
                radius7 = arrayListOf(
                    interpolatedRadius7,
                    interpolatedRadius7, interpolatedRadius7, interpolatedRadius7
                ),
                speed = interpolatedSpeed,
                strong = interpolatedStrong.toInt(),
                time = landInfo.time
            ).getResult()
            point.isLandInfo = true
            point
        } else {
            // ---------- 没有前后点：用近点数据 ----------
            val nearest = before ?: after

            // With at most one neighbour, moveSpeed, power and strong come from the receiver
            // entity's own fields, not from the nearest point or from the entity passed to
            // insertLandInfo. Pressure and speed fall back to 0 when history is empty.
            val point = Point(
                longitude = landInfo.longitude,
                latitude = landInfo.latitude,
                moveSpeed = moveSpeed,
                power = power,
                pressure = nearest?.pressure.orZero(),
                speed = nearest?.speed.orZero(),
                strong = strong,
                time = landInfo.time
            ).getResult()
            point.isLandInfo = true
            point
        }
    }

    /**
     * 用另一台风的名称与登陆信息更新当前台风
     */
    fun updateFrom(typhoon: TyphoonEntity) {
        // The name is replaced only when the incoming one is non-empty, and nameInfo only when it
        // is non-null, but enname is always overwritten, even with an empty string.
        if (!TextUtils.isEmpty(typhoon.name)) {
            name = typhoon.name
        }
        enname = typhoon.enname
        typhoon.nameInfo?.let {
            nameInfo = it
        }
        // The incoming landfall list is matched against the incoming record's history before being
        // adopted. It is the same list reference, so the matching fills its elements, and a null
        // list clears landInfos.
        val newLandInfos = typhoon.landInfos
        insertLandInfo(typhoon)
        landInfos = newLandInfos
    }

    /**
     * Despite the parameter name, this is called with strong. Levels 1 to 6 map to category names,
     * and any other value gives an empty string.
     */
    private fun getStrong(power: Int): String {
        return when (power) {
            1 -> "热带低压"
            2 -> "热带风暴"
            3 -> "强热带风暴"
            4 -> "台风"
            5 -> "强台风"
            6 -> "超强台风"
            else -> ""
        }
    }

    override fun getResult(): Typhoon {
        val result = Typhoon()
        result.distance = distance
        result.latency = latency
        // id
        result.id = id
        // 名称
        result.name = name
        result.enName = enname
        // 有效
        result.active = active
        // 移动速度
        result.moveSpeed = moveSpeed.toString()
        // 台风风力（轴心）
        result.power = power.toString()
        // 台风等级
        result.strong = getStrong(strong)
        // 台风等级数值
        result.strongLevel = strong
        // 是否登陆
        // 如果有登陆
        landInfos?.let {
            // Landfall points are rebuilt against this entity's history on every call. landTime
            // converts seconds to milliseconds, and only the first landfall supplies the address
            // and time.
            insertLandInfo(this)
            result.landInfos = it
            // 只取第一条
            result.landAdress = landInfos?.firstOrNull()?.landaddress.orEmpty()
            result.landTime = landInfos?.firstOrNull()?.time.orZero() * 1000
        }

        result.location = "$latitude,$longitude"
        result.nameInfoEntity = nameInfo

        // The text is "meaning(country)" only when both parts are non-empty, otherwise it is
        // empty.
        result.nameInfo = if (nameInfo?.meaning?.isNotEmpty() == true
            && nameInfo?.country?.isNotEmpty() == true
        ) {
            nameInfo?.let { "${it.meaning}(${it.country})" }.orEmpty()
        } else {
            ""
        }

        // 当前点：优先用实时点，没有再用历史点
        val centterPoint = centerPoints.let {
            // The first center point is preferred, then the last history point. With neither,
            // typhoonCenterTime is 0.
            if (it != null && it.isNotEmpty()) {
                it.firstOrNull()
            } else {
                history.lastOrNull()
            }
        }
        val typhoonCenterTime = centerPoints.let {
            if (it != null && it.isNotEmpty()) {
                it.firstOrNull()?.time.orZero()
            } else {
                history.lastOrNull()?.time.orZero()
            }

        }

        // Only the first forecast feeds historyPoints and forecastPoints. The resulting list keeps
        // history first, then earlier forecast points, then the center point, and it is not
        // re-sorted.
        val firstForecast = forecast?.firstOrNull()
        val historyPath = firstForecast?.points?.filter {
            it.time <= typhoonCenterTime
        }
        result.historyPoints = arrayListOf()


        result.historyPoints.addAll(history.map {
            it.getResult()
        }.toList())
        // 从预报点中找点
        historyPath?.forEach {
            val p = it.getResult()
            p.isForecast = false
            // A forecast point is added only if no history point has the same time, which takes a
            // linear scan per point.
            if (result.historyPoints.firstOrNull {
                    it.time == p.time
                } == null) {
                result.historyPoints.add(p)
            }
        }
        // 从最新点中找点
        if (result.historyPoints.firstOrNull {
                // The center point is appended only when no collected point's timeInSec equals the
                // center time.
                it.timeInSec == typhoonCenterTime
            } == null) {
            centterPoint?.let {
                val p = it.getResult()
                p.isForecast = false
                result.historyPoints.add(p)
            }
        }



        // Only the first forecast's points after the center time form the forecast track.
        val forecastPath = firstForecast?.points?.filter {
            // The comparison is strict, so a forecast point exactly at the center time goes only
            // to the history track.
            it.time > typhoonCenterTime
        }

        result.forecastPoints = arrayListOf()
        // 预测点
        if (firstForecast != null && forecastPath != null) {
            result.forecastPoints.addAll(forecastPath.map {
                val p = it.getResult()
                p.isForecast = true
                p.source = firstForecast.source
                p
            })
        }

        // Every forecast, the first one included, adds one path trimmed to points after the center
        // time. A path is still added when all its points are filtered out, leaving it empty.
        result.forecastPaths = arrayListOf()
        // 预测路径
        forecast?.forEach { forecastItem ->
            // 去掉历史预报
            val l = forecastItem.points.filter { it.time > typhoonCenterTime }.map { point ->
                point.getResult().also {
                    it.isForecast = true
                    it.source = forecastItem.source
                }
            }.toList()
            result.forecastPaths.add(ForecastPathEntity().apply {
                points = ArrayList(l)
                source = forecastItem.source
            })

        }


        // 中心点
        centerPoints?.let {
            // When a list is null, the result keeps whatever default Typhoon gives it.
            result.centerPoints = it.map { point ->
                point.getResult()
            }
        }

        latencyPoints?.let {
            result.latencyPoints = it.map { point ->
                point.getResult()
            }
        }

        return result
    }
}
