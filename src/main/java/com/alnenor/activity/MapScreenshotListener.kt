/*
 * Turns a map screenshot into a share image. It crops a box centred on the marker's screen point
 * and puts the crop into the share layout. It then measures and draws that layout at the container
 * width and shows the result. Only the one-argument callback does any work.
 */
package com.alnenor.activity

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.AMap.OnMapScreenShotListener
import com.amap.api.maps.model.Marker
import com.alnenor.extension.Density
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils

/**
 * 地图截屏回调
 *
 */
class MapScreenshotListener(
    private val map: AMap,
    private val marker: Marker,
    private val activity: EarthquakeListActivity
) : OnMapScreenShotListener {

    override fun onMapScreenShot(bitmap: Bitmap?) {
        val b = bitmap ?: return
        val targetPoint = map.projection.toScreenLocation(marker.position)
        val width = ScreenUtils.getSafeScreenWidth(activity)
        val size = width - Density.dipToPxInt(28, activity).toInt()
        val halfSize = size / 2
        // The box is the screen width less 28 dp wide, and its height is that width divided by
        // 1.08. For example, a 1080 px width less 84 px gives a box of 996 by 922.
        val halfSize2 = (size / 1.08f).toInt() / 2
        val bitmapRect = Rect(
            targetPoint.x - halfSize, targetPoint.y - halfSize2,
            targetPoint.x + halfSize, targetPoint.y + halfSize2
        )
        // intersect clips the box to the bitmap. If they do not overlap at all, the whole
        // screenshot is used.
        if (!bitmapRect.intersect(0, 0, b.width, b.height)) bitmapRect.set(0, 0, b.width, b.height)
        val newBitmap =
            Bitmap.createBitmap(b, bitmapRect.left, bitmapRect.top, bitmapRect.width(), bitmapRect.height())
        activity.shareBinding.ivMapScreenshot.setImageBitmap(newBitmap)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(activity.binding.layoutContainer.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val shareViewBitmap = ImageUtils.measureAndCaptureView(activity.shareBinding.root, widthSpec, heightSpec)
        shareViewBitmap?.run {
            activity.layoutShare.display(this, null)
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
    }
}
