/*
 * Compares map coordinates and captures map images. The comparison methods treat null or zero
 * latitude or longitude as unusable, then check each axis against a fixed degree tolerance;
 * isNearbyLatLng reuses isNearlyEqual for this. The snapshot methods pass an AMap request to a
 * nested listener. That listener receives the bitmap asynchronously and hands it, or null, to the
 * caller's callback. The full-screen version first crops the shot to a rectangle centered on the
 * camera target.
 */
package com.alnenor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.alnenor.extension.Density
import com.alnenor.extension.parseDouble
import com.alnenor.util.ScreenUtils
import kotlin.math.abs

object MapUtils {

    //判断经纬度是否相近
    fun isNearlyEqual(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Boolean {
        // Both axes must be within 0.001 degrees, inclusive. For example, latitudes 39.9000 and
        // 39.9008 pass, but 39.9000 and 39.9015 do not.
        return abs(lng1 - lng2) <= 0.001 && abs(lat1 - lat2) <= 0.001
    }

    //判断经纬度是否相同
    fun isSameLatLng(latLng1: LatLng?, latLng2: LatLng?): Boolean {
        if (latLng1 == null || latLng2 == null) return false
        // A zero latitude or longitude counts as an unset position and never matches anything, not
        // even another zero.
        if (latLng1.latitude == 0.0 || latLng1.longitude == 0.0) return false
        if (latLng2.latitude == 0.0 || latLng2.longitude == 0.0) return false
        // The tolerance here is 0.00001 degrees, a hundred times tighter than in isNearlyEqual.
        return abs(latLng1.latitude - latLng2.latitude) <= 0.00001
                && abs(latLng1.longitude - latLng2.longitude) <= 0.00001
    }

    //比较"经度,纬度"格式的坐标字符串是否相近，格式不符时视为相同
    fun isSameCoordinateString(coord1: String?, coord2: String?): Boolean {
        val coords1 = coord1?.split(",")
        val coords2 = coord2?.split(",")
        // Input is "longitude,latitude", so index 1 becomes the latitude. For example,
        // "116.4,39.9" and "116.4005,39.9" differ by 0.0005 in longitude and count as the same.
        if (coords1 != null && coords1.size == 2 && coords2 != null && coords2.size == 2) {
            val latLng1 =
                LatLng(parseDouble(coords1[1]), parseDouble(coords1[0]))
            val latLng2 =
                LatLng(parseDouble(coords2[1]), parseDouble(coords2[0]))
            return if (latLng1.latitude == 0.0 || latLng1.longitude == 0.0) {
                false
            } else if (latLng2.latitude == 0.0 || latLng2.longitude == 0.0) {
                false
            } else {
                abs(latLng1.latitude - latLng2.latitude) <= 0.001 && abs(latLng1.longitude - latLng2.longitude) <= 0.001
            }
        }
        // Null input, or a string that does not split into exactly two parts such as "116.4",
        // falls through to here and is treated as matching.
        return true
    }

    //判断经纬度是否相近
    fun isNearbyLatLng(latLng1: LatLng?, latLng2: LatLng?): Boolean {
        if (latLng1 == null || latLng2 == null) return false
        if (latLng1.latitude == 0.0 || latLng1.longitude == 0.0) return false
        if (latLng2.latitude == 0.0 || latLng2.longitude == 0.0) return false

        return isNearlyEqual(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude)
    }

    /**
     * 获取地图区域视图快照
     *
     * @param map      地图
     * @param corner1  区域角点
     * @param corner2  区域角点
     * @param context  context
     * @param width    宽度  像素
     * @param height   高度  像素
     * @param callBack 回调Bitmap
     */
    fun takeRegionSnapshot(
        map: AMap,
        corner1: LatLng?,
        corner2: LatLng?,
        context: Context,
        width: Int, height: Int, callBack: (Bitmap?) -> Unit
    ) {
        // The corners and pixel size are passed through unchanged; the result arrives later
        // through MapSnapshotCallback, not as a return value.
        map.getMapRegionSnapshot(
            corner1, corner2,
            Size(width, height),
            MapSnapshotCallback(callBack)
        )
    }

    /**
     * Adapts AMap's snapshot listener to a single bitmap callback; each onMapTile call forwards
     * its bitmap, and onFinish adds nothing.
     */
    class MapSnapshotCallback(private val callBack: (Bitmap?) -> Unit) :
        AMap.OnMapSnapshotListener {
        override fun onMapTile(rect: Rect?, bitmap: Bitmap?, i: Int) {
            if (bitmap == null) {
                callBack.invoke(null)
                return
            }
            callBack.invoke(bitmap)
        }

        override fun onFinish() {}
    }

    /**
     * 获取当前地图的截图
     *
     * @param map      amap
     * @param callBack 回调
     */
    fun takeScreenShot(
        map: AMap,
        context: Context,
        marginDp:Int =28,
        heightRatio : Float = 0.768f ,
        callBack: (Bitmap?) -> Unit
    ) {
        // The screenshot is delivered asynchronously to ScreenShotCallback, which crops it before
        // calling back.
        map.getMapScreenShot(
            ScreenShotCallback(
                callBack,
                map,
                context,
                marginDp,
                heightRatio,)
        )
    }

    /**
     * 地图截图
     */
    class ScreenShotCallback constructor(
        private val callBack: (Bitmap?) -> Unit,
        private val aMap: AMap,
        private val activityContext: Context,
        private val marginDp:Int ,
        private val heightRatio : Float ,
    ) : AMap.OnMapScreenShotListener {
        override fun onMapScreenShot(bitmap: Bitmap?) {
            if (bitmap == null) {
                callBack.invoke(null)
                return
            }
            // Projects the camera target to screen pixels, so the crop is centered on the map
            // center rather than the bitmap center.
            val center = aMap.projection.toScreenLocation(aMap.cameraPosition.target)
            val width = ScreenUtils
                .getSafeScreenWidth(activityContext) - Density.dpToPx(marginDp).toInt()
            // Example: if the safe width is 1080 and dpToPx(28) gives 84, width is 996. Height is
            // then 996 × 0.768 = 764 after truncation, so the half sizes are 498 and 382.
            val height = (width * heightRatio).toInt()
            val halfWidth = width / 2
            val halfHeight = height / 2

            // 计算截取区域的左上角和右下角坐标
            val left = (center.x - halfWidth).coerceAtLeast(0)
            // Clamping keeps the rectangle inside the screenshot so createBitmap stays within the
            // source; near an edge the crop comes out smaller than width by height.
            val top = (center.y - halfHeight).coerceAtLeast(0)
            val right = (center.x + halfWidth).coerceAtMost(bitmap.width)
            val bottom = (center.y + halfHeight).coerceAtMost(bitmap.height)
            // 创建截取区域的矩形
            val rect = Rect(left, top, right, bottom)

            val screenBitmap= Bitmap.createBitmap(
                bitmap,
                rect.left,
                rect.top,
                rect.width(),
                rect.height())
            callBack.invoke(screenBitmap)
        }

        /**
         * Only the single-argument overload produces a result; this status variant does nothing.
         */
        override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {}
    }
}
