/*
 * Turns a map screenshot into a share image by cropping a box around the camera target and setting
 * the crop into one of two share layouts. That layout is rendered to a bitmap and passed to
 * layoutShare.display. If flowerPlaceDialog is showing, it is dismissed, needResumeDialog is set
 * and the dialog share layout is used; otherwise the simple share layout is used.
 */
package com.alnenor.activity

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.amap.api.maps.AMap
import com.alnenor.extension.Density
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils

class ScreenshotListener(private val map: AMap, private val activity: FlowerMapActivity) : AMap.OnMapScreenShotListener {
    override fun onMapScreenShot(bitmap: Bitmap?) {
        bitmap?.let {
            val center = map.projection.toScreenLocation(map.cameraPosition.target)
            // The box is the safe screen width minus 28 dp wide and 1.2 times that tall, centred
            // on the target's screen point; for example, 1000 px wide gives 1200 px tall.
            val width = ScreenUtils.getSafeScreenWidth(activity) - Density.dipToPxInt(28, activity).toInt()
            val height = 1.2f
            val rect = Rect(
                center.x - width / 2,
                center.y - (width * height).toInt() / 2,
                center.x + width / 2,
                center.y + (width * height).toInt() / 2
            )
            // Clips the box to the bitmap; if they do not overlap at all, the whole bitmap is
            // used, which keeps createBitmap within bounds.
            if (!rect.intersect(0, 0, it.width, it.height)) rect.set(0, 0, it.width, it.height)
            val screenShotMapBmp = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
            if (activity.flowerPlaceDialog.isShowing) {
                activity.flowerPlaceDialog.dismiss()
                activity.needResumeDialog = true
                activity.dialogShareBinding.ivMapScreenshot.setImageBitmap(screenShotMapBmp)
                // The layout is measured at exactly the content width with unlimited height, so
                // the capture is as tall as the layout needs.
                val shareBitmap = ImageUtils.measureAndCaptureView(activity.dialogShareBinding.root,
                    View.MeasureSpec.makeMeasureSpec(activity.binding.layoutContent.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                shareBitmap?.let { bm ->
                    activity.layoutShare.display(bm, null)
                }
            } else {
                activity.simpleShareBinding.ivMapScreenshot.setImageBitmap(screenShotMapBmp)
                val shareBitmap = ImageUtils.measureAndCaptureView(activity.simpleShareBinding.root,
                    View.MeasureSpec.makeMeasureSpec(activity.binding.layoutContent.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                shareBitmap?.let { bm ->
                    activity.layoutShare.display(bm, null)
                }
            }
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
    }
}
