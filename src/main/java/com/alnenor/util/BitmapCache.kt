/*
 * Keeps decoded bitmaps in memory in one LRU cache per level listed in CACHE_LEVELS (0, 1 and 15).
 * All levels share a budget of one seventh of the large memory class, split evenly, with sizes
 * counted in KB. Callers pass a URI string and a level. Only the last path segment of the URI is
 * used as the key, so URIs that end in the same segment share one entry within a level. getBitmap
 * and putBitmap are synchronized. The statistics getters add up each level's counters and are not
 * synchronized.
 */
package com.alnenor.util

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.LruCache
import android.util.SparseArray
import app.AppInitializer

class BitmapCache {
    /**
     * Indexed by the level value itself, not by position, so level 15 is stored under key 15.
     */
    private val caches: SparseArray<LruCache<String, Bitmap>> = SparseArray(CACHE_LEVELS.size)

    init {
        val activityManager: ActivityManager =
            AppInitializer.getApplicationCtx().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 分配内存 1/7
        val memoryClass: Int = activityManager.largeMemoryClass
        // Capacity is in KB, the same unit as sizeOf. Example: memoryClass 512
        // gives 524288 / 7 = 74898, then 24966 for each of the three levels.
        var cacheSize = (1024L * memoryClass / 7).toInt()
        // 各级别平分内存
        if (CACHE_LEVELS.isNotEmpty()) {
            cacheSize /= CACHE_LEVELS.size
        }
        for (i in CACHE_LEVELS.indices) {
            // Each level gets its own cache with the same KB capacity, so filling one level never
            // evicts entries from another.
            caches.put(CACHE_LEVELS[i], BitmapLruCache(cacheSize))
        }
    }

    @Synchronized
    fun getBitmap(level: Int, key: String): Bitmap? {
        val segment: String? = Uri.parse(key)?.lastPathSegment // 返回URI的路径中的最后一段
        if (segment != null) {
            // A level not in CACHE_LEVELS has no cache here, so the result is null.
            val cache = caches[level]
            return cache?.get(segment)
        }
        return null
    }

    fun getCacheSize(): Int {
        var size = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            // LruCache.size() is the sum of sizeOf values, so this total is in KB, not a count of
            // bitmaps.
            size += cache.size()
        }
        return size
    }

    fun getCacheEvictionCount(): Int {
        var evictionCount = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            evictionCount += cache?.evictionCount() ?: 0
        }
        return evictionCount
    }

    fun getCacheHitCount(): Int {
        var hitCount = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            hitCount += cache?.hitCount() ?: 0
        }
        return hitCount
    }

    fun getCacheMaxSize(): Int {
        var maxSize = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            // Adds up the per-level capacities. Integer division can make this a little less than
            // the one-seventh budget.
            maxSize += cache.maxSize()
        }
        return maxSize
    }

    fun getCacheMissCount(): Int {
        var missCount = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            missCount += cache?.missCount() ?: 0
        }
        return missCount
    }

    fun getCachePutCount(): Int {
        var putCount = 0
        for (z in CACHE_LEVELS) {
            val cache = caches[z]
            putCount += cache?.putCount() ?: 0
        }
        return putCount
    }

    @Synchronized
    fun putBitmap(level: Int, key: String, value: Bitmap) {
        val segment: String? = Uri.parse(key)?.lastPathSegment
        val cache = caches[level]
        if (segment != null) {
            // A bitmap larger than the whole level is not stored. Any older bitmap under the same
            // segment is removed instead, so a later get cannot return that stale image.
            if (value.allocationByteCount / 1024 <= cache.maxSize()) {
                cache.put(segment, value)
            } else {
                removeFromCache(cache, segment)
            }
        }
    }

    private fun removeFromCache(cache: LruCache<String, Bitmap>, segment: String) {
        cache?.remove(segment)
    }

    fun clear() {
        for (z in CACHE_LEVELS) {
            val maps = caches.get(z)
            if (maps != null) {
                // snapshot() returns a copy, so entries can be removed while iterating over its
                // keys.
                val map = maps.snapshot()
                for (key in map.keys) {
                    removeFromCache(maps, key)
                }
            }
        }
    }

    /**
     * sizeOf reports byteCount in KB, so a 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) weighs
     * 3906. A bitmap under 1024 bytes, or a null one, weighs 0.
     */
    private inner class BitmapLruCache(val maxSize: Int) : LruCache<String, Bitmap>(maxSize) {

        // 以 KB 为单位计算大小
        override fun sizeOf(key: String?, bitmap: Bitmap?): Int {
            val byteCount: Int = bitmap?.byteCount ?: 1
            return byteCount / 1024
        }

    }

    companion object {
        private val CACHE_LEVELS = intArrayOf(0, 1, 15)
        fun getCacheLevels(): IntArray {
            return CACHE_LEVELS
        }

        /**
         * Lets callers check a level before calling putBitmap, which reads that level's cache
         * without a null check.
         */
        fun containsLevel(level: Int): Boolean {
            return CACHE_LEVELS.contains(level)
        }

    }
}
