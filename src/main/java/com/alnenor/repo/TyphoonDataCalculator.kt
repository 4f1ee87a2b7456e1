/*
 * Builds a TyphoonResponse from typhoon track data and keeps the results for one observer location
 * up to date. calculate fills in missing forecast radius7 values. It then calls mergeTyphoons,
 * which folds the new entities into the old list by id and updates existing objects in place. For
 * each active typhoon, it takes a center point from getTyphoonCenterPoints, measures the haversine
 * distance in meters to the observer, and either flags the typhoon as within the averaged radius7
 * circle or gets an arrival estimate from TyphoonTimeUtils. recalculate repeats only the center,
 * distance and warning steps when the observer coordinates change, and all times are Unix seconds.
 */
package com.alnenor.repo

import com.amap.api.maps.model.LatLng
import com.alnenor.entity.Point
import com.alnenor.entity.TyphoonEntity
import com.alnenor.entity.TyphoonResponse
import com.alnenor.utils.AppLog
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Holds no state of its own; every function works on the lists and entities passed in, and several
 * of them change those objects directly.
 */
object TyphoonDataCalculator {
    /**
     * Mean Earth radius in meters, so haversineDistance returns meters; that is why radius7
     * averages are multiplied by 1000 before they are compared with it.
     */
    private const val EARTH_RADIUS = 6371000.0
    /**
     * Replaces a null or empty radius list with four zeros so that average() gives 0.0 instead of
     * NaN; a non-empty list is returned as the same object.
     */
    fun defaultIfEmpty(list: List<Int>?): List<Int> = if (list.isNullOrEmpty()) arrayListOf(0, 0, 0, 0) else list
    /**
     * With no new data, the old entities are returned unchanged, so their distance and latency
     * keep the values from the last merge; the comparator below calls last() outside the try, so
     * each history must be non-empty on that path.
     */
    fun  calculate(response: ArrayList<TyphoonEntity>?, newTyphoonList: ArrayList<TyphoonEntity>?, myLat: Double, myLon: Double): TyphoonResponse {
        // 1. 如果没有新数据，直接返回旧数据
        if (newTyphoonList == null) {
            if (response == null) {
                // Both inputs null gives a response with the defaults of TyphoonResponse.
                return TyphoonResponse()
            }
            val result = TyphoonResponse(typhoonEntities = response)
            // time 取最后历史点最新的台风的最后历史点时间
            val latest = response.maxWithOrNull { o1, o2 ->
                o1.history.last().time.compareTo(o2.history.last().time)
            }
            // maxWithOrNull returns null only for an empty list, and in that case time keeps its
            // default.
            if (latest != null) {
                result.time = latest.history.last().time
            }
            return result
        }

        // Any exception, including last() on an empty history, returns a response built from the
        // old list.
        return try {
            // 2. 数据补全：补全 forecast 里的 radius7 字段
            fillMissingForecastPoints(newTyphoonList)

            // 3. 合并新旧数据（核心逻辑：更新 forecast，追加新 history，更新计算字段）
            val mergedList = mergeTyphoons(response, newTyphoonList, myLat, myLon)

            // 4. 构造返回对象
            val result = TyphoonResponse(typhoonEntities = mergedList)
            // The response time is the newest last-history time over all merged typhoons; for
            // example, last points at 1000 and 4600 give 4600.
            val latest = mergedList.maxWithOrNull { o1, o2 ->
                o1.history.last().time.compareTo(o2.history.last().time)
            }
            if (latest != null) {
                result.time = latest.history.last().time
            }
            result
        } catch (e: Exception) {
            // The merge changes old entities in place before any failure point, so the old list
            // returned here can already hold some updates.
            e.printStackTrace()
            if (response == null) TyphoonResponse() else TyphoonResponse(typhoonEntities = response)
        }
    }

    // 核心合并逻辑：更新对象，而非仅添加
    fun mergeTyphoons(oldList: ArrayList<TyphoonEntity>?,newList: ArrayList<TyphoonEntity>,myLat: Double,myLon: Double): ArrayList<TyphoonEntity> {
        // Only the references are copied: removing an entry leaves oldList intact, but updates to
        // an existing item also change the object inside oldList.
        val result = ArrayList<TyphoonEntity>()
        if (oldList != null) {
            result.addAll(oldList)
        }

        // Current time in seconds, the same unit as Point.time, which getTyphoonCenterPoints
        // compares against.
        val nowTime = System.currentTimeMillis() / 1000

        // If an id appears twice in newList, the first occurrence is added to the result and the
        // second is then treated as existing and merged into it.
        for (newItem in newList) {
            // 从结果集中查找是否已存在相同 id 的台风
            val existingItem = result.find { it.id == newItem.id }

            // 1. 找到对应的目标对象（新对象或旧对象），并进行"更新"操作
            val targetItem = if (existingItem != null) {
                // An active new entry updates the old object. An inactive one deletes the typhoon
                // from the result, so no calculation runs for it.
                if (newItem.active) {
                    // 直接修改 existingItem，而不是创建副本

                    // a. 更新基础属性，history 单独处理
                    existingItem.updateFrom(newItem)

                    // 校对 history 历史轨迹  追加最新
                    // 取 existingItem 最后一个历史点的时间，将 newItem 中比它新的点追加到 existingItem 中
                    val oldItemTime = if(existingItem.history.isNotEmpty()) {
                        // An empty stored history yields 0L, so every new history point is
                        // appended.
                        existingItem.history.last().time
                    } else 0L
                    newItem.history.forEach {
                        // Only points strictly newer than the stored last time are appended, in
                        // newItem's order; for example, stored last 1000 and new times 900, 1000,
                        // 1100 append only 1100.
                        if (it.time > oldItemTime) {
                            existingItem.history.add(it)
                        }
                    }

                    // b. 清空旧的预测信息，替换为最新的预测
                    if (existingItem.forecast != null) {
                        // The forecast is replaced, not merged; clearing keeps the existing list
                        // object, so other holders of it see the new contents.
                        existingItem.forecast?.clear()
                    }else{
                        existingItem.forecast = ArrayList()
                    }
                    newItem.forecast?.let { existingItem.forecast?.addAll(it) }
                    existingItem // 返回更新后的旧对象
                } else {
                    // 新数据说它失效了，直接从列表中移除旧对象
                    result.remove(existingItem)
                    null
                }
            } else {
                // 结果中没有，直接作为新台风加入
                if (newItem.active) {
                    // newItem itself joins the result, so later changes to it also show through
                    // the caller's newList.
                    result.add(newItem) // 引用直接加入，无需 copy
                    newItem // 返回新对象
                } else {
                    null
                }
            }

            // 2. 基于更新后的 targetItem 进行立即计算（位置、预警等）
            targetItem?.let { item ->
                // A. 计算台风中心点 (调用插值函数)
                val typhoonCenterList = getTyphoonCenterPoints(nowTime, item)
                // The list is never empty when getTyphoonCenterPoints returns normally, so get(0)
                // here succeeds.
                AppLog.logDebug("getTyphoonCenter", "typhoonCenterList=${typhoonCenterList?.get(0)?.latitude}")
                // 赋值给 item.centerPoints
                if (item.centerPoints == null) {
                    // centerPoints holds either one point (the center) or three points: the
                    // interpolated center followed by the two track points around nowTime.
                    item.centerPoints = ArrayList(3)
                } else {
                    item.centerPoints?.clear()
                }
                item.centerPoints?.addAll(typhoonCenterList)

                // Index 0 is always the point used as the current center for distance, warning and
                // summary fields.
                val centerPoints=typhoonCenterList[0]

                // B. 计算距离
                item.distance = haversineDistance(
                    centerPoints.latitude,
                    centerPoints.longitude,
                    myLat,
                    myLon
                ).toLong()

                // C. 计算预警状态 (latencyPoints)
                val levelRadius = if (centerPoints.radius7.isEmpty()) 0.0 else centerPoints.radius7.average()
                // latencyPoints is rebuilt on every pass. The warning test averages the center's
                // radius7 and converts it to meters: for example, [200, 200, 300, 300] averages
                // 250 and gives 250000 m. An empty radius7, which fillMissingForecastPoints does
                // not fill for history points, gives 0 and always leads to the arrival estimate.
                if (item.latencyPoints == null) {
                    item.latencyPoints = ArrayList(2)
                } else {
                    item.latencyPoints?.clear()
                }
                // 在当前点在7级风圈内
                // 距离台风中心的距离小于7级风圈
                if (levelRadius > 0 && item.distance < levelRadius * 1000) {
                    // 状态A：预警中
                    item.latencyPoints?.add(centerPoints)
                    // When the typhoon is within the circle, latency is 0 and latencyPoints holds
                    // the center. Otherwise latencyPoints stays empty and latency comes from
                    // estimateArrivalTime.
                    item.latency = 0L
                } else {
                    // 状态B：计算预计到达时间
                    item.latency = estimateArrivalTime(nowTime, item, myLat, myLon)
                }
                // The summary fields are copied across as written: moveSpeed from the point's
                // speed truncated to Int, power from pressure, and strong from the point's power;
                // recalculate does not refresh any of these five fields.
                item.moveSpeed = centerPoints.speed.toInt()
                item.power = centerPoints.pressure
                item.strong = centerPoints.power
                item.latitude = centerPoints.latitude
                item.longitude = centerPoints.longitude
            }
        }

        // Old typhoons keep their original order and new ones follow in newList order.
        return result
    }

    // 计算两点经纬度距离 (Haversine公式)
    fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Inputs are degrees; only the differences and the two latitudes are converted to radians.
        val lat1Rad = Math.toRadians(lat1)
        val lat2Rad = Math.toRadians(lat2)
        val deltaLat = Math.toRadians(lat2 - lat1)
        val deltaLon = Math.toRadians(lon2 - lon1)

        // a is the squared half-chord between the points; it lies from 0 for identical points to 1
        // for antipodes.
        val a = sin(deltaLat / 2) * sin(deltaLat / 2) +
                cos(lat1Rad) * cos(lat2Rad) *
                sin(deltaLon / 2) * sin(deltaLon / 2)

        // 2·atan2(√a, √(1−a)) is the central angle; for example, one degree of latitude at equal
        // longitude gives about 111195 m.
        return EARTH_RADIUS * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    // 风圈半径插值：任一列表为空时取另一列表的平均值，否则取当前点平均值加上偏移
    fun interpolateRadiusValue(nextRadius: List<Int>, currentRadius: List<Int>, offset: Double): Int {
        // An empty list on one side makes the other list's average the result, without the offset.
        // If both are empty the average is NaN, and toInt turns that into 0. For example, current
        // [100, 100, 120, 120] with offset 15 gives 110 + 15 = 125.
        return (if (nextRadius.isEmpty()) {
            currentRadius.average()
        } else if (currentRadius.isEmpty()) {
            nextRadius.average()
        } else {
            currentRadius.average() + offset
        }).toInt()
    }

    // 计算最近的中心点
    fun  getTyphoonCenterPoints(nowTime:Long, entity: TyphoonEntity): List<Point> {
        // The timeline joins the history with the first forecast track only; history.last() throws
        // on an empty history, and calculate catches that.
        AppLog.logDebug("getTyphoonCenter", "getTyphoonCenter start")
        // 计算当前时间点的近似位置
        val allPoints = mutableListOf<Point>()
        allPoints.addAll(entity.history)
        // 生成时间线点
        if(entity.forecast != null && entity.forecast!!.isNotEmpty()){
            allPoints.addAll(entity?.forecast!![0].points)
        }
        // The interpolation branch needs the latest observed point to lie outside the region and
        // isCenterInterpolationEnabled to return true; since that function returns false, the else
        // branch runs and the center is the last history point.
        val newPoint = entity.history.last()
        // 判断分区域
        if (!isInsideRegion(newPoint.latitude, newPoint.longitude) && isCenterInterpolationEnabled()) {
            // 遍历到达当前点的前一个点
            val iterator = allPoints.iterator()
            // The counter tracks the iterator's position so that the previous point can be read
            // back by index.
            var i = 0
            while (iterator.hasNext()) {
                val index = i++
                val nextPoint = iterator.next()

                // Index 0 and every point earlier than nowTime are skipped, so the first point at
                // or after nowTime becomes nextPoint.
                if (index==0 || nextPoint.time < nowTime) continue

                // prevPoint is the point right before nextPoint on the joined timeline; for
                // example, prev 1000, next 4600 and now 2800 give a ratio of 0.5.
                val prevPoint = allPoints[index-1]

                // 计算时间插值比例
                val ratio = (nowTime - prevPoint.time).toDouble() / (nextPoint.time - prevPoint.time)

                // 位置插值 (估算真实路径)
                val interpolatedLat = prevPoint.latitude + (nextPoint.latitude - prevPoint.latitude) * ratio
                // Latitude and longitude are blended linearly in degrees and do not follow a
                // great-circle path.
                val interpolatedLon = prevPoint.longitude + (nextPoint.longitude - prevPoint.longitude) * ratio
                // 参数插值 (强度和风圈)
                val interpolatedSpeed = prevPoint.speed + (nextPoint.speed - prevPoint.speed) * ratio
                // moveSpeed, power and pressure are blended as doubles and truncated to Int when
                // the point is built.
                val interMoveSpeedValue = prevPoint.moveSpeed + (nextPoint.moveSpeed - prevPoint.moveSpeed) * ratio
                val interStrength = prevPoint.power + (nextPoint.power - prevPoint.power) * ratio
                val interPressure = prevPoint.pressure + (nextPoint.pressure - prevPoint.pressure) * ratio

                // 风圈半径插值 (7级风圈)
                val interpolatedRadius7 = prevPoint.radius7.average() + (nextPoint.radius7.average() - prevPoint.radius7.average()) * ratio
                // Only the radius averages are blended; an empty list makes its average NaN, and
                // toInt turns that into 0.
                val interpolatedRadius10 = prevPoint.radius10.average() + (nextPoint.radius10.average() - prevPoint.radius10.average()) * ratio
                // 插入到 radius7 , 长度为4
                val radius7InterList = arrayListOf<Int>(interpolatedRadius7.toInt(), interpolatedRadius7.toInt(), interpolatedRadius7.toInt(), interpolatedRadius7.toInt())
                // All four entries get the same value, so any difference between the four radius
                // values is lost in the interpolated point.
                val radius10InterList= arrayListOf<Int>(interpolatedRadius10.toInt(), interpolatedRadius10.toInt(), interpolatedRadius10.toInt(), interpolatedRadius10.toInt())

                // 构造“当前位置”的虚拟点
                val interTyphoonPolint = Point(
                    latitude =  interpolatedLat,
                    longitude = interpolatedLon,
                    speed =  interpolatedSpeed,
                    pressure =  interPressure.toInt(),
                    radius10 = radius10InterList,
                    radius7 = radius7InterList,
                    moveSpeed = interMoveSpeedValue.toInt(),
                    power = interStrength.toInt(),
                    time = nowTime // 时间是 nowTime
                )
                // The returned order (interpolated, previous, next) is what mergeTyphoons and
                // recalculate rely on when they read index 0.
                return  listOf(interTyphoonPolint, prevPoint, nextPoint)
            }
            // When no point lies at or after nowTime, the latest history point is the center.
            return listOf(entity.history.last())
        }else{
            // Taken when the latest point lies inside the region or the interpolation switch is
            // off.
            return entity.history.last().let { listOf(it) }
        }
    }

    // 插入到这个时间段内的每小时的点，每1个小时的点每个属性都单独计算好，得到1小时台风的不同预测值，最后每6个点保留1个
    // 注意给到的sourcePoints 是时间（秒）升序序列
    fun interpolatePoints(sourcePoints: ArrayList<Point>?, startIndex:Int = 0) {
        // Needs times in ascending seconds. Only gaps whose first point sits at or after
        // startIndex are filled.
        if (sourcePoints == null) return
        // 1. 使用 listIterator 边遍历边操作
        val iterator = sourcePoints.listIterator()

        // After an insertion, the cursor sits just before nextPoint, so the inserted points are
        // not visited again and nextPoint becomes the next currentPoint.
        while (iterator.hasNext()) {
            val currentPoint = iterator.next()
            // 检查是否有下一个点
            if (iterator.hasNext() && iterator.nextIndex()>startIndex) {
                // 为了获取下一个点进行计算，我们需要先看一眼下一个，然后退回来
                val nextPoint = iterator.next() // 指针移到下一个点

                // Gaps of one hour or less get no new points.
                val timeDiff = nextPoint.time - currentPoint.time
                // 只有间隔 > 1小时才插点，否则退回游标不插点

                if (timeDiff > 3600) {
                    // 需要插入点
                    val intervals = ceil(timeDiff.toDouble() / 3600).toInt()

                    // 预计算增量
                    val latInc = (nextPoint.latitude - currentPoint.latitude) / intervals
                    val longInc = (nextPoint.longitude - currentPoint.longitude) / intervals
                    // timeInc uses Long division; for example, a 6-hour gap of 21600 s gives
                    // intervals 6 and steps of 3600, while 7201 s gives ceil(2.0003) = 3
                    // intervals.
                    val timeInc = (nextPoint.time - currentPoint.time) / intervals
                    val speedInc = (nextPoint.moveSpeed - currentPoint.moveSpeed) / intervals.toDouble()
                    val pressureInc = (nextPoint.pressure - currentPoint.pressure ) / intervals.toDouble()
                    // Both power values are Int, as the Point construction below shows, so this is
                    // integer division; going from 10 to 13 over 6 intervals gives 0 per step, and
                    // every inserted point keeps 10.
                    val powerInc = (nextPoint.power - currentPoint.power) / intervals
                    val strongInc = (nextPoint.strong - currentPoint.strong ) / intervals
                    // These calls write the defaulted lists back into the original points, so an
                    // empty radius becomes [0, 0, 0, 0] in the source data too.
                    nextPoint.radius7 = defaultIfEmpty(nextPoint.radius7)
                    currentPoint.radius7 = defaultIfEmpty(currentPoint.radius7)
                    val radius7Inc = (nextPoint.radius7.average() - currentPoint.radius7.average()) / intervals.toDouble()
                    nextPoint.radius10 = defaultIfEmpty(nextPoint.radius10)
                    currentPoint.radius10 = defaultIfEmpty(currentPoint.radius10)
                    val radius10Inc = (nextPoint.radius10.average() - currentPoint.radius10.average()) / intervals.toDouble()

                    // 回退指针，准备在当前两点之间插入 (currentPoint 位置)
                    // 此时 iterator 当前指向的是 nextPoint (因为我们上面 call 过一次 next)
                    // 我们需要 add 在 current 和 next 之间。
                    // iterator.add 会在当前游标位置插入。所以我们需要把游标退回到 nextPoint 之前 (即 currentPoint 之后)。
                    iterator.previous() // 回到 nextPoint，准备调用 add 插入到它前面

                    // k runs from 1 to intervals − 1, so the endpoints are not duplicated; a
                    // 6-interval gap gets 5 new points.
                    for (k in 1 until intervals) {
                        // 创建新点
                        val newLat = currentPoint.latitude + k * latInc
                        val newLong = currentPoint.longitude + k * longInc
                        // The time offset is computed from the truncated Long step, so the last
                        // inserted time can fall short of the exact share.
                        val newTime = currentPoint.time + timeInc.toInt() * k
                        // speed is interpolated directly as a Double, separately from moveSpeed,
                        // which uses speedInc.
                        val newSpeedValue = currentPoint.speed + k * (nextPoint.speed - currentPoint.speed) / intervals.toDouble()
                        val newMoveSpeedValue =  currentPoint.moveSpeed + k *speedInc
                        // The pressure offset is truncated separately for each k.
                        val newPressureValue = currentPoint.pressure + (k * pressureInc).toInt()
                        val newPowerValue = currentPoint.power + k *powerInc
                        val newStrongValue = currentPoint.strong + k *strongInc
                        val interRadius7 = ArrayList<Int>()
                        // Neither list is empty at this point, so this is the current average plus
                        // k times the per-step change in the average.
                        val interRadius7Value = interpolateRadiusValue(nextPoint.radius7, currentPoint.radius7, k * radius7Inc)
                        // The new list has as many entries as the current point's radius7, and all
                        // of them carry the interpolated value.
                        for(radius7Value in currentPoint.radius7){
                            interRadius7.add(interRadius7Value)
                        }
                        val interRadius10 = ArrayList<Int>()
                        val interRadius10Value = interpolateRadiusValue(nextPoint.radius10, currentPoint.radius10, k * radius10Inc)
                        for(radius10Value in currentPoint.radius10){
                            interRadius10.add(interRadius10Value)
                        }

                        val newPoint = Point(
                            latitude = newLat,
                            longitude = newLong,
                            speed = newSpeedValue,
                            pressure = newPressureValue,
                            strong = newStrongValue,
                            radius10 = interRadius10,
                            radius7 = interRadius7,
                            moveSpeed = newMoveSpeedValue.toInt(),
                            power = newPowerValue,
                            time = newTime
                        )

                        // 在 nextPoint 之前插入，自动位于 currentPoint 之后
                        iterator.add(newPoint)
                    }
                } else {
                    // Moves the cursor back before nextPoint so that nextPoint is read as the next
                    // currentPoint.
                    iterator.previous()
                }
            }
        }
        // Points before startIndex were not interpolated, so they are kept as they are.
        val result = ArrayList<Point>(sourcePoints.take(startIndex))

        // Keeps indices startIndex, startIndex + 6 and so on, and the last point. With 6-hour
        // gaps that lands exactly on the original points: three points 6 h apart grow to 13 and
        // shrink back to indices 0, 6 and 12; points at 0, 6 and 9 h keep the 9 h point as well.
        for (i in startIndex until sourcePoints.size step 6) {
            result.add(sourcePoints[i])
        }
        // The comparison is by reference, so the last point is added only when the step-6 sampling
        // did not already pick that exact object.
        if (sourcePoints.isNotEmpty() && result.last() !== sourcePoints.last()) {
            result.add(sourcePoints.last())
        }

        // 3. 原地修改：清空原列表并添加结果
        sourcePoints.clear()
        // The list is changed in place, so every holder of sourcePoints sees the thinned sequence.
        sourcePoints.addAll(result)
    }

    // 假设这是一个开关变量
    fun isCenterInterpolationEnabled(): Boolean = false

    /**
     * Latitudes outside 0 to 34 count as inside, which disables interpolation for them. Within
     * that band, "inside" means left of the boundary chain, that is, to its west.
     */
    fun isInsideRegion(lat:Double,lng:Double): Boolean {
        /**
         * polygonCoordinates 的坐标应该为 [lat, lng]
         */
        val polygonCoordinates = arrayListOf<LatLng>()
        // 纬度不在 0~34 范围内，直接返回 true
        if (lat !in 0.0..34.0) {
            // A latitude exactly 0 or 34 is still tested against the polygon.
            return true;
        }
        // 区域边界顶点
        polygonCoordinates.add(LatLng(0.0,105.0))
        // The vertices must stay in ascending latitude, because isPointInPolygon picks the edge
        // whose latitude span holds the point.
        polygonCoordinates.add(LatLng(4.5,113.0))
        polygonCoordinates.add(LatLng(11.0,119.0))
        polygonCoordinates.add(LatLng(18.0,119.0))
        polygonCoordinates.add(LatLng(22.0,127.0))
        polygonCoordinates.add(LatLng(34.0,127.0))
        return isPointInPolygon(polygonCoordinates, LatLng(lat, lng))
    }
    // 定义一个函数来判断点是否在多边形范围内
    fun isPointInPolygon(corners: List<LatLng>, point: LatLng): Boolean {
        // If no edge spans the point's latitude, the result stays true.
        var isInside = true
        // This is the number of edges in the open chain; the last vertex is not joined back to the
        // first.
        val size = corners.size - 1

        // Tests only the edge between consecutive vertices whose latitude span holds the point; the
        // vertices rise in latitude. With fewer than two corners the loop is empty and the result is true.
        for (i in 0..<size) {
            val current = corners[i]
            val next = corners[i + 1]

            // Spans are inclusive at both ends, so a point on a shared latitude, such as 18, uses
            // the lower edge that reaches it first.
            if (point.latitude < current.latitude || point.latitude > next.latitude) continue
            // Example on the edge from (18, 119) to (22, 127): the point (20, 115) gives 8·2 −
            // 4·(−4) = 32, which is true, and (20, 130) gives 16 − 44 = −28, which is false.
            isInside = isLeftOfEdge(point, current, next)
            break
        }
        return isInside
    }

    fun isLeftOfEdge(
        point: LatLng,
        corner1: LatLng,
        corner2: LatLng
    ): Boolean {
        val crossProduct =
            (corner2.longitude - corner1.longitude) * (point.latitude - corner1.latitude) -
                    (corner2.latitude - corner1.latitude) * (point.longitude - corner1.longitude)
        // The test is strict, so a point exactly on the edge counts as not left of it.
        return crossProduct > 0
    }

    // 数据补全函数：预测点缺少 7级风圈半径时，填充固定值 200 并标记
    fun fillMissingForecastPoints(typhoonList: ArrayList<TyphoonEntity>) {
        // Runs before the merge, so the filled forecast lists are the ones copied into existing
        // entities; history points are not touched.
        for (typhoon in typhoonList) {
            // 遍历每一支预测路径
            typhoon.forecast?.forEach { zh ->
                // 遍历每一个预测时间点
                for (point in zh.points) {
                    // 逻辑：如果 radius7 为空
                    if (point.radius7.isEmpty()) {
                        // Each entry gets the value 200, and isRadius7Insert lets consumers tell
                        // filled-in radii from reported ones.
                        point.radius7 = arrayListOf(200, 200,200,200)
                        point.isRadius7Insert = true // 标记为补全
                    }
                }
            }
        }
    }

    // 预测到达时间
    fun estimateArrivalTime(nowTime: Long, typhoonCenter: TyphoonEntity, myLat: Double, myLon: Double): Long {
        // Delegates with the entity whose centerPoints were just refreshed, and passes times in
        // seconds.
        return TyphoonTimeUtils.estimateArrivalTime(
            typhoonEntity = typhoonCenter,
            targetLat = myLat,
            targetLon = myLon,
            currentTime = nowTime
        )
    }
    /**
     * 核心方法：利用已有的路径数据，针对新的坐标参数重新计算距离、预警和时间
     */
    fun recalculate(typhoonResponse: TyphoonResponse, latitude: String?, longitude: String?): TyphoonResponse {
        // The coordinates are compared as raw strings, so "30" and "30.0" count as different and
        // trigger a full recalculation.
        if (typhoonResponse.latitude == latitude && typhoonResponse.longitude == longitude) {
            return typhoonResponse
        }
        val myLat = latitude?.toDouble() ?: 0.0
        val myLon = longitude?.toDouble() ?: 0.0

        // 基准时间
        val nowTime = System.currentTimeMillis() / 1000

        // 3. 遍历每一个台风，进行距离、预警、时间的重新计算（不碰历史路径数据）
        typhoonResponse.typhoonEntities.forEach { item ->


            // 1. 再次调用插值函数，获取当前时刻（nowTime）台风的位置
            val typhoonCenterList = getTyphoonCenterPoints(nowTime, item)
            // Tracks and forecasts are only read from here on; centerPoints, distance,
            // latencyPoints and latency are the only entity fields rewritten.
            AppLog.logDebug("getTyphoonCenter", "recalculateTyphoonData typhoonCenterList=${typhoonCenterList?.get(0)?.latitude}")
            // 赋值给 item.centerPoints
            if (item.centerPoints == null) {
                // The same one- or three-point layout as in mergeTyphoons, with the center at
                // index 0.
                item.centerPoints = ArrayList(3)
            } else {
                item.centerPoints?.clear()
            }
            item.centerPoints?.addAll(typhoonCenterList)

            // 2. 取当前中心点
            val typhoonCenter =  typhoonCenterList[0]

            // --- 以下逻辑与 mergeTyphoons 中的逻辑一致 ---

            // A. 重新计算距离
            item.distance = haversineDistance(
                typhoonCenter.latitude,
                typhoonCenter.longitude,
                myLat,
                myLon
            ).toLong()

            // B. 重新计算预警状态 (latencyPoints)
            val level7Radius = if (typhoonCenter.radius7.isEmpty()) 0.0 else typhoonCenter.radius7.average()

            // Rebuilt on each call so that a warning from the previous location does not carry
            // over.
            if (item.latencyPoints == null) {
                item.latencyPoints = ArrayList(2)
            } else {
                item.latencyPoints!!.clear()
            }

            // 判断逻辑：距离是否小于七级风圈半径
            if (level7Radius > 0 && item.distance < level7Radius * 1000) {
                // 状态A：预警中 (在圈内) -> 标记为最近点
                item.latencyPoints!!.add(typhoonCenter)
                // Inside the averaged radius7 circle, in meters, latency is 0. Outside it,
                // latencyPoints stays empty and the arrival estimate is used.
                item.latency = 0L // 预警中，倒计时为0
            } else {
                // 状态B：安全 (在圈外) -> 计算预计受到影响的时间
                item.latency = estimateArrivalTime(nowTime, item, myLat, myLon)
            }
        }
        // Storing the strings makes a repeat call with the same coordinates return early; a null
        // coordinate is stored as an empty string.
        typhoonResponse.latitude = latitude ?: ""
        typhoonResponse.longitude = longitude ?: ""

        // The same object that was passed in is returned, now changed in place.
        return typhoonResponse
    }
}
