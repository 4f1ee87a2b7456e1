/*
 * Applies the result of a Glide drawable load to a WeatherBackground on the view's UI thread. On
 * success it sets the drawable as the background, marks the current skycon as loaded and clears
 * the loading flag. On failure, or if applying the drawable throws, it posts
 * applyBackgroundFallback with the same resId.
 */
package com.alnenor.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnenor.utils.AppLog

class GlideRequestListener(
    private val background: WeatherBackground,
    private val resId: Int
) : RequestListener<Drawable> {

    /**
     * Returning true marks the failure as handled, so Glide does not pass it on to the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        AppLog.logWarn("WeatherBackground", "Glide load failed: ${e?.message}, fallback to direct resource loading")
        // Glide 加载失败，回退到直接资源加载
        background.post {
            background.applyBackgroundFallback(resId)
        }
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // 在UI线程中更新背景
        background.post {
            // A failure while applying the drawable falls back to the direct resource path, just
            // as a load failure does.
            try {
                background.background = resource
                background.setLoadedSkycon(background.getSkycon())
                background.setLoading(false)
                AppLog.logDebug("WeatherBackground", "Background loaded successfully via Glide for weather: ${background.getSkycon()}")
            } catch (e: Exception) {
                AppLog.logError("WeatherBackground", "Failed to set background from Glide: ${e.message}")
                // 尝试回退方案
                background.applyBackgroundFallback(resId)
            }
        }
        // Returning true stops Glide from also giving the drawable to the target, so the posted
        // block above is the only place it is applied.
        return true
    }
}
