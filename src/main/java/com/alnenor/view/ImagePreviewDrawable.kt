/*
 * A Drawable that scales a bitmap to cover its bounds, cuts the overflow evenly from both sides
 * and draws with bitmap filtering.
 */
package com.alnenor.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** Draws a share preview bitmap centre-cropped to the bounds; draws nothing without a bitmap. */
class ImagePreviewDrawable(private val bitmap: Bitmap?) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val src = Rect()

    override fun draw(canvas: Canvas) {
        val b = bitmap ?: return
        // Empty bounds or a zero-size bitmap would leave no sensible scale, so nothing is drawn.
        if (bounds.isEmpty || b.width == 0 || b.height == 0) return
        // The larger ratio makes the bitmap cover the bounds: a 400×200 bitmap in 100×100 bounds
        // gives scale 0.5, a 200×200 source area and src (100, 0, 300, 200).
        val scale = maxOf(bounds.width().toFloat() / b.width, bounds.height().toFloat() / b.height)
        val w = (bounds.width() / scale).toInt()
        val h = (bounds.height() / scale).toInt()
        src.set((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        canvas.drawBitmap(b, src, bounds, paint)
    }

    /**
     * -1 tells the framework there is no intrinsic size when the bitmap is null.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
