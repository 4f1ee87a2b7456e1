/*
 * Loads a bitmap for a URL through MapCacheHelper with disk and memory caching. The timeout comes
 * from the refresh interval for imageContentClassify. The calling thread blocks on submit().get()
 * until the load ends.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import glide.cache.MapCacheHelper
import map.layer.LayerTileHelper

internal suspend fun downloadGlowBitmap(context: Context, imageUrl: String, imageContentClassify: Int): Bitmap? {
    return try {
        MapCacheHelper.with(context)
            .asBitmap()
            .load(ImageCacheUrl(imageUrl))
            .apply(
                RequestOptions()
                    .timeout(LayerTileHelper.getRefreshIntervalMillis(imageContentClassify))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
            )
            .signature(ImageCacheKey(imageUrl))
            .submit()
            .get()
    } catch (e: Throwable) {
        // Any Throwable, including a timeout, is printed and turned into null, so callers only
        // need a null check.
        e.printStackTrace()
        null
    }
}
