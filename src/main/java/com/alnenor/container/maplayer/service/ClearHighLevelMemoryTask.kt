/*
 * Clears MapCacheHelper's memory cache; run does nothing and returns null when context is null.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import glide.cache.MapCacheHelper

class ClearHighLevelMemoryTask(
    private val context: Context?
) {
    suspend fun run(): Unit? {
        return context?.let { MapCacheHelper.get(it).clearMemory() }
    }
}
