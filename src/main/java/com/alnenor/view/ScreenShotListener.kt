/*
 * Receives AMap screenshots and overlays the wind marker's layout, drawn from its drawing cache,
 * at the Point stored in that layout's tag. The result is shown in a ShareWindLayerWindow over the
 * activity's decor view. Without a cache or a Point tag, the plain map bitmap is shared instead.
 */
package com.alnenor.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.AMap
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.popwindow.ShareWindLayerWindow
import kotlin.math.max

class ScreenShotListener(private val binding: MainMapLayoutBinding, private val view: MainMapView) :AMap.OnMapScreenShotListener{
    override fun onMapScreenShot(bitmap: Bitmap) {
        var sharedBitmap: Bitmap? = bitmap
        // The old cache is destroyed before rebuilding so the overlay shows the layout's current
        // state rather than an earlier snapshot.
        binding.windMarker.windRootLayout.destroyDrawingCache()
        binding.windMarker.windRootLayout.isDrawingCacheEnabled = true
        binding.windMarker.windRootLayout.buildDrawingCache()
        val cacheDrawable = binding.windMarker.windRootLayout.drawingCache
        //合成 bitmap
        val tag = binding.windMarker.windRootLayout.getTag()
        if (cacheDrawable != null && tag is Point){
            val x = tag.x
            val y = tag.y
            // Height is the larger of the two bitmaps, for example a map of 800 and a marker of
            // 1000 gives 1000. Width stays the map's, so marker pixels past it are clipped.
            val combinedBitmap = Bitmap.createBitmap(
                bitmap.width,
                max(bitmap.height, cacheDrawable.height),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(combinedBitmap)
            canvas.drawBitmap(bitmap, 0f, 0f,null)
            canvas.drawBitmap(cacheDrawable, x.toFloat(), y.toFloat(), null)
            sharedBitmap = combinedBitmap
        }

        // The cast throws if the view's context is not an AppCompatActivity.
        val activity = this.view.context as AppCompatActivity
        val window =
            ShareWindLayerWindow(activity, activity.window.decorView)
        if (sharedBitmap != null) {
            window.showWithScreenshots(sharedBitmap, null)
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap, status: Int) {
    }
}
