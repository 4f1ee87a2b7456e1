/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by ImageCacheKey.cacheKey, dropping
 * least recently used entries once their combined byte count passes 256 MiB.
 */
package com.alnenor.cache

import android.graphics.Bitmap
import android.util.LruCache
import glide.cache.ImageCacheKey

object BitmapCache {

    private const val MAX_SIZE_BYTES = 256 * 1024 * 1024

    private val cache = object : LruCache<String, Bitmap>(MAX_SIZE_BYTES) {
        // Entries are measured in bytes, so size() and maxSize() report bytes; a 1000×1000
        // ARGB_8888 bitmap counts as 4,000,000.
        override fun sizeOf(key: String, bitmap: Bitmap) = bitmap.byteCount

        // 被移除的 Bitmap 不在此回收
        override fun entryRemoved(evicted: Boolean, key: String?, oldValue: Bitmap?, newValue: Bitmap?) {
        }
    }

    fun put(cacheKey: ImageCacheKey, bitmap: Bitmap) {
        if (!bitmap.isRecycled) {
            cache.put(cacheKey.toKey(), bitmap)
        }
    }

    fun get(cacheKey: ImageCacheKey): Bitmap? {
        return cache.get(cacheKey.toKey())
    }

    fun clear() {
        cache.evictAll()
    }

    fun size(): Int = cache.size()

    fun maxSize(): Int = cache.maxSize()

    private fun ImageCacheKey.toKey() = this.cacheKey
}
