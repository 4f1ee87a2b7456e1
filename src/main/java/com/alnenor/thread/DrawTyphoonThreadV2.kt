package com.alnenor.thread

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolygonOptions
import com.alnenor.bean.TyphoonPoint
import com.alnenor.entity.WindCircle

/**
 * 主要是为了绘制气旋
 */
class DrawTyphoonThreadV2 {

    /**
     * 按时间排序气旋点
     */
    internal class TyphoonTimeComparator : Comparator<TyphoonPoint> {

        /**
         * Orders points by ascending timeInSec, earliest first.
         */
        override fun compare(o: TyphoonPoint, o1: TyphoonPoint): Int {

            return compareValues(o.timeInSec, o1.timeInSec)
        }

    }

    /**
     * 按时间排序气旋点
     */
    internal class TyphoonTimeOrderComparator : Comparator<TyphoonPoint> {

        override fun compare(o: TyphoonPoint, o1: TyphoonPoint): Int {

            return compareValues(o.timeInSec, o1.timeInSec)
        }

    }


    /**
     * 绘制气旋扇形区域
     */
    suspend fun drawFanShape(
            radius: List<Int>,
            centerLatLng: LatLng,
            fillColor: Int,
            amap: AMap
    ): Boolean {
        // Entry i pairs with the angle chosen below, and each pair is 90 apart: (0,90), (270,360),
        // (90,180), (180,270).
        val angleArr = ArrayList<Int>()
        angleArr.add(0)
        angleArr.add(270)
        angleArr.add(90)
        angleArr.add(180)
        val windCircle = WindCircle()
        repeat(radius.size) {
            // Only the first four radii are used, and a radius of zero or less leaves that slot's
            // polygon unset.
            if (it < 4 && radius[it] > 0) {
                val angle: Int = when (it) {
                    0 -> 90
                    1 -> 360
                    2 -> 180
                    3 -> 270
                    else -> 0
                }
                // The radius is scaled by 100, so 30 becomes 3000.
                val pointsFan = buildCirclePointsFor(
                        centerLatLng,
                        radius[it] * 100,
                        angleArr[it],
                        angle
                )
                // The stroke is fully transparent, so only the fill shows.
                val polygon1 = PolygonOptions()
                        .addAll(pointsFan)
                        .zIndex(41f)
                        .strokeColor(Color.argb(0, 0, 0, 0))
                        .fillColor(context.getColor(fillColor))

                // Index 0 to 3 maps to polygon, polygon2, polygon3 and polygon4.
                when (it) {
                    0 -> {
                        windCircle.polygon = amap.addPolygon(polygon1)
                    }
                    1 -> {
                        windCircle.polygon2 = amap.addPolygon(polygon1)
                    }
                    2 -> {
                        windCircle.polygon3 = amap.addPolygon(polygon1)
                    }
                    3 -> {
                        windCircle.polygon4 = amap.addPolygon(polygon1)
                    }
                }
            }
        }
        // The circle is added even when every radius was skipped.
        return pathLayers.windCircles.add(windCircle)
    }

    /**
     * 绘制气旋icon和台风
     */
    suspend fun drawTyphoonIcons(
            typhoonPoint: TyphoonPoint,
            context: Context,
            latLng: LatLng,
            typhoonIcons: ArrayList<BitmapDescriptor>,
            amap: AMap
    ) {
        // Any failure is printed and not rethrown, so the caller continues.
        try {
            //绘制台风和周围的风圈
            drawTyphoonWindCircleAndIconFor(
                    typhoonPoint,
                    context,
                    latLng,
                    typhoonIcons,
                    amap
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
