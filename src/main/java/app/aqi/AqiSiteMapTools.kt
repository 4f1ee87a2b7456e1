/*
 * Picks a map zoom level that fits a set of points on screen, then animates the camera there. Both
 * public methods compare a distance in metres with a screen extent in pixels multiplied by
 * getGroundResolution's metres per pixel. They scan from the closest zoom outward and stop at the
 * first level that fits. The callback runs when the 300 ms animation finishes or is cancelled, but
 * only if some level fits and an animation starts.
 */
package app.aqi

import app.range.MathUtils2
import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.alnenor.extension.Density
import com.alnenor.utils.AdState
import com.alnenor.utils.ScreenUtils
import com.alnenor.utils.orDefaultLatitude
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow

object AqiSiteMapTools {

    fun zoomToFitPair(aMap: AMap, pos: LatLng?, target: LatLng?, callback: (() -> Unit)? = null) {

        val width = ScreenUtils.getScreenWidth(AdState.appContext)
        val height = ScreenUtils.getScreenHeight(AdState.appContext)
        val heightRange = MathUtils2.bound(height,width) / 5

        val distance: Float = AMapUtils.calculateLineDistance(target, pos)
        // Zoom goes from 19 down to 3 in whole steps, so the first match is the most zoomed-in
        // level whose span over heightRange pixels exceeds the distance.
        for (zoom in 19 downTo 3) {
            val groundResolution = getGroundResolution(orDefaultLatitude(target?.latitude),zoom.toFloat())
            // Example: at latitude 0 and zoom 11 the resolution is about 76.4 m/px, so 200 px
            // spans about 15.3 km; at zoom 10 it spans about 30.6 km. A 20 km distance therefore
            // lands on zoom 10.
            if (distance < heightRange * groundResolution) {
                aMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(target, zoom.toFloat()),
                    300, object : AMap.CancelableCallback {
                        // The callback fires whether the animation completes or is interrupted, so
                        // the caller can rely on it either way.
                        override fun onFinish() {
                            callback?.invoke()
                        }

                        override fun onCancel() {
                            callback?.invoke()
                        }
                    })
                break
            }
        }
    }

    /**
     * 自定义计算高德地图屏幕显示范围（北东南西四个点）
     * @param context 上下文
     * @param aMap AMap对象
     * @param targetPoints 目标点列表
     * @param center 视角中心点
     * @param width 显示范围宽
     * @param height 显示范围高*/

    fun fitMarkersInView(
        context: Context,
        aMap: AMap,
        targetPoints: List<LatLng?>,
        center: LatLng?,
        width: Int,
        height: Int,
        callback: (() -> Unit)? = null
    ) {
        // With no centre or no points there is nothing to fit, but the callback is still invoked
        // so the caller is not left waiting.
        if (center == null || targetPoints.isEmpty()) {
            callback?.invoke()
            return
        }
        //入口预留空间
        val buffer = Density.dipToPxInt(65, context)
        //可视扫描区域宽高（预留入口）
        val extentHeight = height / 2 - buffer
        // Both extents are half-screen because distances are measured from the centre to one edge;
        // the width reserves the buffer on both sides.
        val extentWidth = width / 2 - 2 * buffer

        var distanceNS = 0f
        var distanceEW = 0f
        // Null points are skipped. Each point is projected onto the meridian and the parallel
        // through the centre, so its north-south and east-west distances are checked separately
        // against height and width. Only the largest of each is kept.
        for (pos in targetPoints) {
            pos?:continue
            val northSouth = AMapUtils.calculateLineDistance(
                LatLng(center.latitude, center.longitude), LatLng(pos.latitude, center.longitude)
            )
            val eastWest = AMapUtils.calculateLineDistance(
                LatLng(center.latitude, center.longitude), LatLng(center.latitude, pos.longitude)
            )
            distanceNS = if (northSouth > distanceNS) { northSouth } else { distanceNS }
            distanceEW = if (eastWest > distanceEW) { eastWest } else { distanceEW }
        }
        // Dividing by 5 gives levels 20.0 down to 2.0 in 0.2 steps; for example, zoom 93 gives
        // level 18.6.
        for (zoom in 100 downTo 10) {
            //0.2为步长
            val zoomLevel = zoom / 5f
            val groundResolution = getGroundResolution(center.latitude, zoomLevel)
            //取能容纳全部目标点的最大缩放级别
            if (distanceNS < extentHeight * groundResolution && distanceEW < extentWidth * groundResolution) {
                aMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(center, zoomLevel),
                    300,
                    object : AMap.CancelableCallback {
                        override fun onFinish() {
                            callback?.invoke()
                        }

                        override fun onCancel() {
                            callback?.invoke()
                        }
                    })
                break
            }
        }
    }


    /**
     * Web Mercator ground resolution in metres per pixel for 256-pixel tiles and an equatorial
     * radius of 6378137 m. At latitude 0 and level 0 it is about 156543 m/px. It halves with each
     * level up and is scaled by cos(latitude), so at 60° it is half the equatorial value.
     */
    fun getGroundResolution(center:Double , level:Float):Double{
        return cos(Math.toRadians(center)) * 2 * PI * 6378137 / (256 * 2.0.pow(level.toDouble()))
    }


}
