/*
 * Keeps three string payloads, banner, entrance and feeds, each in one fixed file under the app's
 * cache directory, with a read and write pair per file. A write replaces the whole file. A read
 * returns null while the file is absent, such as before the first write or after the cache is
 * cleared.
 */
package com.alnenor.repo

import android.content.Context
import java.io.File

object LifeCacheRepo {
    /**
     * Names are relative to context.cacheDir, and each method rebuilds the File from them on every
     * call.
     */
    const val BANNER_CACHE_FILE = "life_banner_cache.json"
    const val ENTRANCE_CACHE_FILE = "life_entrance_cache.json"
    const val FEEDS_CACHE_FILE = "life_feeds_cache.json"

    fun readBannerCache(context: Context): String? {
        val file = File(context.cacheDir, BANNER_CACHE_FILE)
        // readText decodes as UTF-8, matching writeText's default.
        return if (file.exists()) file.readText() else null
    }

    fun writeBannerCache(context: Context, data: String) {
        val file = File(context.cacheDir, BANNER_CACHE_FILE)
        if (!file.exists()) file.createNewFile()
        file.writeText(data)
    }

    fun readEntranceCache(context: Context): String? {
        val file = File(context.cacheDir, ENTRANCE_CACHE_FILE)
        return if (file.exists()) file.readText() else null
    }

    fun writeEntranceCache(context: Context, data: String) {
        val file = File(context.cacheDir, ENTRANCE_CACHE_FILE)
        if (!file.exists()) file.createNewFile()
        file.writeText(data)
    }

    fun readFeedsCache(context: Context): String? {
        val file = File(context.cacheDir, FEEDS_CACHE_FILE)
        return if (file.exists()) file.readText() else null
    }

    fun writeFeedsCache(context: Context, data: String) {
        val file = File(context.cacheDir, FEEDS_CACHE_FILE)
        if (!file.exists()) file.createNewFile()
        file.writeText(data)
    }
}
