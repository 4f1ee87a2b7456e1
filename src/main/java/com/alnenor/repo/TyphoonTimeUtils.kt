/*
 * Turns a typhoon entity's history, current and forecast points into one track sorted by
 * timestamp, makes that track denser in time, and estimates how long until a target location falls
 * inside the storm's wind radius. buildTrace converts and sorts the points, and interpolateTrace
 * adds linearly interpolated points between them. interpolateAt labels each point as original or
 * interpolated. estimateArrivalTime chains these steps and then calls findCrossingTime to estimate
 * the entry time. The object keeps no state, but the segment searches only work on a trace sorted
 * by ascending timestamp, which buildTrace supplies. Timestamps are in seconds and radius7 is in
 * kilometres, since it is multiplied by 1000 before being compared with distances in metres.
 */
package com.alnenor.repo

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.Point
import com.alnenor.entity.TyphoonEntity
import kotlin.math.sqrt

object TyphoonTimeUtils {

    /**
     * One point on the track; originalIndex is the point's position in its source history or
     * forecast list, and is -1 for the current point and for points that match no original
     * segment.
     */
    data class InterpolatedTracePoint(
        val latitude: Double, val longitude: Double,
        val radius7: Double, val timestamp: Long,
        val speed: Double, val power: Int, val strong: Int, val pressure: Int,
        val type: TracePointType, val isInterpolated: Boolean = false,
        val originalIndex: Int = -1
    )

    enum class TracePointType {
        HISTORY, CURRENT, FORECAST, INTERPOLATED_HISTORY, INTERPOLATED_CURRENT, INTERPOLATED_FORECAST
    }

    object IntervalPolicy {
        const val minInterval = 5
        const val defaultInterval = 15
        const val maxInterval = 60
        const val defaultRadius = 200.0
        const val defaultSpeed = 20.0

        /**
         * Many points favour coarser steps. For example, 30 points give 20 minutes, while 10
         * points spaced 4 hours apart on average also give 20 minutes, and 10 points spaced 7
         * hours apart give 15.
         */
        fun chooseInterval(pointCount: Int, avgIntervalHours: Double): Int {
            return when {
                pointCount > 50 -> 30
                pointCount > 20 -> 20
                avgIntervalHours > 6 -> 15
                avgIntervalHours > 3 -> 20
                else -> 30
            }.coerceIn(minInterval, maxInterval)
        }
    }

    /**
     * Takes only the first centre point and the first forecast's points. The sort is stable, so
     * points with equal timestamps stay in the order history, current, forecast.
     */
    fun buildTrace(typhoonEntity: TyphoonEntity): List<InterpolatedTracePoint> {
        val result = mutableListOf<InterpolatedTracePoint>()

        typhoonEntity.history.forEachIndexed { i, p ->
            result.add(p.toTracePoint(TracePointType.HISTORY, i))
        }

        typhoonEntity.centerPoints?.firstOrNull()?.let { p ->
            result.add(p.toTracePoint(TracePointType.CURRENT, -1))
        }

        typhoonEntity.forecast?.firstOrNull()?.points?.let { points ->
            points.forEachIndexed { i, p ->
                result.add(p.toTracePoint(TracePointType.FORECAST, i))
            }
        }

        return result.sortedWith(TimestampComparator())
    }

    private fun Point.toTracePoint(type: TracePointType, index: Int): InterpolatedTracePoint {
        // An empty radius list falls back to 200, and a zero or negative speed falls back to 20,
        // so later interpolation never starts from a missing value.
        val radius = radius7.let { r ->
            if (r.isNotEmpty()) r.average() else IntervalPolicy.defaultRadius
        }
        val speed = this.speed.let { s ->
            if (s > 0) s else IntervalPolicy.defaultSpeed
        }
        return InterpolatedTracePoint(
            latitude, longitude, radius, time, speed,
            power, strong, pressure, type, false, index
        )
    }

    /**
     * Mean gap between consecutive points, in hours. For example, points at 0 h, 6 h and 12 h give
     * 6.0.
     */
    private fun averageIntervalHours(trace: List<InterpolatedTracePoint>): Double {
        if (trace.size < 2) return 0.0
        return trace.zipWithNext { a, b ->
            (b.timestamp - a.timestamp) / 3600.0
        }.average()
    }

    fun interpolateTrace(originalTrace: List<InterpolatedTracePoint>, customInterval: Int? = null): List<InterpolatedTracePoint> {
        // A single point or an empty trace is returned unchanged, and exactly two points use the
        // simpler per-pair interpolation.
        if (originalTrace.size < 2) return originalTrace
        if (originalTrace.size < 3) return interpolateByInterval(originalTrace, customInterval)

        val avgInterval = averageIntervalHours(originalTrace)
        val targetInterval = customInterval ?: IntervalPolicy.chooseInterval(originalTrace.size, avgInterval)

        val t = originalTrace.map { it.timestamp.toDouble() }.toDoubleArray()
        val lat = originalTrace.map { it.latitude }.toDoubleArray()
        val lon = originalTrace.map { it.longitude }.toDoubleArray()
        val rad = originalTrace.map { it.radius7 }.toDoubleArray()
        val spd = originalTrace.map { it.speed }.toDoubleArray()
        val pwr = originalTrace.map { it.power.toDouble() }.toDoubleArray()
        val strong = originalTrace.map { it.strong.toDouble() }.toDoubleArray()
        val press = originalTrace.map { it.pressure.toDouble() }.toDoubleArray()

        // Every field is interpolated over the same time grid, so index i refers to one instant in
        // all seven arrays.
        val newTimes = subdivideTimes(t, targetInterval)

        val interpolatedLat = interpolateValues(t, lat, newTimes)
        val interpolatedLon = interpolateValues(t, lon, newTimes)
        val interpolatedRad = interpolateValues(t, rad, newTimes)
        val interpolatedSpd = interpolateValues(t, spd, newTimes)
        val interpolatedPwr = interpolateValues(t, pwr, newTimes)
        val interpolatedStrong = interpolateValues(t, strong, newTimes)
        val interpolatedPress = interpolateValues(t, press, newTimes)

        return newTimes.indices.map { i ->
            val timestamp = newTimes[i].toLong()
            val segmentInfo = interpolateAt(originalTrace, timestamp)
            // Radius is clamped to at least 50 and the other values to at least 0; the integer
            // fields are truncated toward zero by toInt.
            InterpolatedTracePoint(
                interpolatedLat[i], interpolatedLon[i],
                interpolatedRad[i].coerceAtLeast(50.0),
                timestamp,
                interpolatedSpd[i].coerceAtLeast(0.0),
                interpolatedPwr[i].toInt().coerceAtLeast(0),
                interpolatedStrong[i].toInt().coerceAtLeast(0),
                interpolatedPress[i].toInt().coerceAtLeast(0),
                segmentInfo.interpolatedType, segmentInfo.isInterpolated, segmentInfo.originalIndex
            )
        }
    }

    /**
     * Keeps every original time and splits each longer gap into equal parts no longer than the
     * step. For example, a 3 h gap with a 20-minute step becomes 9 parts of 1200 s each, which
     * adds 8 inner times. A 50-minute gap becomes 2 parts of 25 minutes each, which adds 1 inner
     * time. Gaps no longer than the step, including zero gaps between duplicate times, add
     * nothing.
     */
    private fun subdivideTimes(times: DoubleArray, intervalMinutes: Int): DoubleArray {
        val result = mutableListOf<Double>()
        for (i in 0 until times.size - 1) {
            val start = times[i]
            val gap = times[i + 1] - start
            val step = intervalMinutes * 60.0
            result.add(start)

            if (gap > step) {
                val subDivisions = (gap / step).toInt()
                val subStep = gap / subDivisions
                for (j in 1 until subDivisions) {
                    result.add(start + j * subStep)
                }
            }
        }
        // The final original time is added here because the loop only adds the start of each
        // segment.
        result.add(times.last())
        return result.toDoubleArray()
    }

    private fun interpolateValues(times: DoubleArray, values: DoubleArray, newTimes: DoubleArray): DoubleArray {
        return newTimes.map { t ->
            val i = findSegmentIndex(times, t)
            // Times outside every segment take the nearest end value. The equality check avoids
            // dividing by zero when two original times coincide.
            when {
                i < 0 -> values.first()
                i >= times.size - 1 -> values.last()
                else -> {
                    val t1 = times[i]; val t2 = times[i + 1]
                    val v1 = values[i]; val v2 = values[i + 1]
                    if (t2 == t1) v1 else v1 + (v2 - v1) * (t - t1) / (t2 - t1)
                }
            }
        }.toDoubleArray()
    }

    /**
     * Linear scan with inclusive bounds, so a time equal to a boundary belongs to the earlier
     * segment; returns -1 if no segment contains the time.
     */
    private fun findSegmentIndex(times: DoubleArray, t: Double): Int {
        for (i in 0 until times.size - 1) {
            if (t in times[i]..times[i + 1]) return i
        }
        return -1
    }

    /**
     * Returns the offset in seconds from startTime at which the target first comes within the wind
     * radius, 0 if the first point at or after startTime already covers it, and -1 if it is never
     * reached. For example, with dPrev at 300 km, dNext at 100 km and a larger radius of 200 km,
     * the ratio is (300 - 200) / 200 = 0.5. The crossing is therefore placed halfway in time
     * between the two points.
     */
    private fun findCrossingTime(trace: List<InterpolatedTracePoint>, targetLat: Double, targetLon: Double, startTime: Long): Long {
        val validPoints = trace.filter { it.timestamp >= startTime }
        if (validPoints.isEmpty()) return -1

        fun InterpolatedTracePoint.dist() = geoDistance(latitude, longitude, targetLat, targetLon)
        fun InterpolatedTracePoint.effectiveRadius() = radius7 * 1000

        if (validPoints.first().let { it.dist() <= it.effectiveRadius() }) return 0L

        for (i in 0 until validPoints.size - 1) {
            val prev = validPoints[i]; val next = validPoints[i + 1]
            val dPrev = prev.dist(); val dNext = next.dist()
            val maxRadius = maxOf(prev.effectiveRadius(), next.effectiveRadius())
            if (dPrev > maxRadius && dNext <= maxRadius) {
                val diff = dPrev - dNext
                if (diff <= 0) continue
                val ratio = (dPrev - maxRadius) / diff
                val crossingTimestamp = prev.timestamp + ((next.timestamp - prev.timestamp) * ratio).toLong()
                return crossingTimestamp - startTime
            }
        }
        return -1
    }

    data class SegmentInfo(val interpolatedType: TracePointType, val isInterpolated: Boolean, val originalIndex: Int)

    /**
     * An exact timestamp match keeps the original type. A time strictly between two points takes
     * the interpolated version of the earlier point's type and that point's originalIndex. Any
     * other time is labelled as an interpolated forecast point.
     */
    private fun interpolateAt(trace: List<InterpolatedTracePoint>, timestamp: Long): SegmentInfo {
        for (i in trace.indices) {
            if (trace[i].timestamp == timestamp) return SegmentInfo(trace[i].type, false, trace[i].originalIndex)
            if (i < trace.size - 1 && timestamp > trace[i].timestamp && timestamp < trace[i + 1].timestamp) {
                val interpolatedType = when (trace[i].type) {
                    TracePointType.HISTORY -> TracePointType.INTERPOLATED_HISTORY
                    TracePointType.CURRENT -> TracePointType.INTERPOLATED_CURRENT
                    TracePointType.FORECAST -> TracePointType.INTERPOLATED_FORECAST
                    else -> trace[i].type
                }
                return SegmentInfo(interpolatedType, true, trace[i].originalIndex)
            }
        }
        return SegmentInfo(TracePointType.INTERPOLATED_FORECAST, true, -1)
    }

    /**
     * Ranks points by plain differences in degrees, treating latitude and longitude alike, and
     * returns null for an empty trace.
     */
    fun findNearestPoint(trace: List<InterpolatedTracePoint>, lat: Double, lon: Double): InterpolatedTracePoint? {
        return trace.minByOrNull {
            planarDistance(it.latitude, it.longitude, lat, lon)
        }
    }

    private fun planarDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = lat1 - lat2; val dLon = lon1 - lon2
        return sqrt(dLat * dLat + dLon * dLon)
    }

    private fun geoDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        // Both distance values are in metres, which is why the radii in this object are multiplied
        // by 1000 before comparison.
        return AMapUtils.calculateLineDistance(LatLng(lat1, lon1), LatLng(lat2, lon2))
    }

    private fun lerp(a: Double, b: Double, t: Double): Double = a + (b - a) * t

    /**
     * The gap is computed in minutes and compared with the interval in minutes. For example, a
     * 60-minute gap with a 15-minute interval gives 4 steps, which adds points at 15, 30 and 45
     * minutes. A 20-minute gap gives 1 step and adds nothing. Unlike interpolateTrace, this path
     * does not clamp the interpolated values.
     */
    private fun interpolateByInterval(trace: List<InterpolatedTracePoint>, customInterval: Int? = null): List<InterpolatedTracePoint> {
        if (trace.size < 2) return trace
        val result = mutableListOf<InterpolatedTracePoint>()
        val interval = customInterval ?: IntervalPolicy.defaultInterval
        for (k in 0 until trace.size - 1) {
            val p1 = trace[k]; val p2 = trace[k + 1]
            result.add(p1)
            val intervalSeconds = (p2.timestamp - p1.timestamp) / 60.0
            if (intervalSeconds > interval) {
                val steps = (intervalSeconds / interval).toInt().coerceAtLeast(1)
                for (i in 1 until steps) {
                    val ratio = i.toDouble() / steps
                    val interpolatedType = when (p1.type) {
                        TracePointType.HISTORY -> TracePointType.INTERPOLATED_HISTORY
                        TracePointType.CURRENT -> TracePointType.INTERPOLATED_CURRENT
                        TracePointType.FORECAST -> TracePointType.INTERPOLATED_FORECAST
                        else -> p1.type
                    }
                    result.add(InterpolatedTracePoint(
                        lerp(p1.latitude, p2.latitude, ratio),
                        lerp(p1.longitude, p2.longitude, ratio),
                        lerp(p1.radius7, p2.radius7, ratio),
                        p1.timestamp + ((p2.timestamp - p1.timestamp) * ratio).toLong(),
                        lerp(p1.speed, p2.speed, ratio),
                        lerp(p1.power.toDouble(), p2.power.toDouble(), ratio).toInt(),
                        lerp(p1.strong.toDouble(), p2.strong.toDouble(), ratio).toInt(),
                        lerp(p1.pressure.toDouble(), p2.pressure.toDouble(), ratio).toInt(),
                        interpolatedType, true, p1.originalIndex
                    ))
                }
            }
        }
        // The loop adds only the first point of each pair, so the last point is added here.
        result.add(trace.last())
        return result
    }

    private class TimestampComparator : Comparator<InterpolatedTracePoint> {
        override fun compare(a: InterpolatedTracePoint, b: InterpolatedTracePoint): Int = compareValues(a.timestamp, b.timestamp)
    }

    // Seconds until the target enters the wind circle, 0 if already inside, -1 or -2 if it is not reached.
    fun estimateArrivalTime(typhoonEntity: TyphoonEntity, targetLat: Double, targetLon: Double, currentTime: Long): Long {
        // currentTime must be in the same seconds unit as the point timestamps.
        val originalTrace = buildTrace(typhoonEntity)
        if (originalTrace.isEmpty()) return -1

        val interpolatedTrace = interpolateTrace(originalTrace)

        val nearest = findNearestPoint(interpolatedTrace, targetLat, targetLon) ?: return -1
        val distToTarget = nearest.let { geoDistance(it.latitude, it.longitude, targetLat, targetLon) }
        val effectiveRadius = nearest.radius7 * 1000

        // The closest point has already passed, so the check uses the earliest point at or after
        // currentTime instead. The method returns -2 if no such point exists or if the target lies
        // outside that point's radius.
        if (nearest.timestamp < currentTime) {
            val futurePoints = interpolatedTrace.filter { it.timestamp >= currentTime }
            val futureNearest = futurePoints.minByOrNull {
                it.timestamp - currentTime
            } ?: return -2

            val futureDistToTarget = futureNearest.let { geoDistance(it.latitude, it.longitude, targetLat, targetLon) }
            val futureRadius = futureNearest.radius7 * 1000

            if (futureDistToTarget <= futureRadius) {
                // findCrossingTime can still return -1 here if no crossing is found on the
                // remaining track.
                return findCrossingTime(interpolatedTrace, targetLat, targetLon, currentTime)
            }
            return -2
        }

        if (distToTarget <= effectiveRadius) {
            return findCrossingTime(interpolatedTrace, targetLat, targetLon, currentTime)
        }

        // The closest approach is still ahead, but the target stays outside the radius at that
        // point.
        return -1
    }

    /**
     * The forecast and history checks both include interpolated points, and CURRENT points count
     * as neither.
     */
    fun InterpolatedTracePoint.isForecast(): Boolean = type == TracePointType.FORECAST || type == TracePointType.INTERPOLATED_FORECAST
    fun InterpolatedTracePoint.isHistory(): Boolean = type == TracePointType.HISTORY || type == TracePointType.INTERPOLATED_HISTORY
}
