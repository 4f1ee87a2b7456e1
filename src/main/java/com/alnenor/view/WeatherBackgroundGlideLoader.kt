/*
 * Starts an asynchronous Glide load of a resource into a WeatherBackground, and
 * GlideRequestListener applies the result.
 */
package com.alnenor.view

import com.bumptech.glide.Glide
import com.alnenor.utils.AppLog

/**
 * 使用 Glide 加载天气背景图。
 */
fun WeatherBackground.setBackgroundResourceWithGlide(resId: Int) {
    try {
        val req = Glide.with(context)
            .load(resId)

        // The future returned by submit is not awaited, so results arrive only through the
        // listener.
        req.addListener(GlideRequestListener(this, resId)).submit()
    } catch (e: Throwable) {
        AppLog.logError("WeatherBackground", "Glide loading exception: ${e.message}")
        // 回退到旧方案
        post {
            applyBackgroundFallback(resId)
        }
    }
}
