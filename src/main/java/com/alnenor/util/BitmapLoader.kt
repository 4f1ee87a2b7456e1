package com.alnenor.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Bitmap decoding, scaling and image loading for cards and hand-drawn views. */
object BitmapLoader {
    /** The resource scaled to [height] pixels high. */
    @JvmStatic fun decodeSampledBitmap(res: Resources, resId: Int, height: Int): Bitmap =
        ImageUtils.decodeResourceToHeight(res, resId, height)

    /** The resource scaled so its longer side is [size] pixels. */
    @JvmStatic fun decodeScaledResource(res: Resources, resId: Int, size: Int): Bitmap =
        ImageUtils.decodeResourceToSize(res, resId, size)

    @JvmStatic fun load(context: Context, resId: Int, size: Int): Bitmap = decodeScaledResource(context.resources, resId, size)

    @JvmStatic fun drawableToBitmap(drawable: Drawable, width: Int): Bitmap = ImageUtils.drawableToScaledBitmap(drawable, width)

    /** The bottom [height] rows of [bitmap]. */
    @JvmStatic fun cropToHeight(bitmap: Bitmap, height: Int): Bitmap = ImageUtils.cropBitmapBottom(bitmap, height)

    @JvmStatic fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap = ImageUtils.blurBitmap(context, bitmap, radius)

    /** Loads [url] into [view], showing [placeholderRes] while loading and on failure. */
    @JvmStatic fun loadImage(context: Context, url: String?, view: ImageView, placeholderRes: Int) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view)
    }

    /** Shows [resId], or [defaultRes] when [resId] is -1. */
    @JvmStatic fun loadImageRes(context: Context, view: ImageView, resId: Int, defaultRes: Int) {
        Glide.with(context).load(if (resId == -1) defaultRes else resId).into(view)
    }
}
