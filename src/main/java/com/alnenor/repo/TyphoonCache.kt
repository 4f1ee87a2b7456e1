/*
 * Keeps one JSON string in a single file under the internal cache directory. writeCache replaces
 * its text, readCache returns that text or null when the file is missing, and clearCache deletes
 * it from both cache directories.
 */
package com.alnenor.repo

import android.content.Context
import java.io.File

object TyphoonCache {
    const val CACHE_FILE_NAME = "typhoon_cache.json"

    fun writeCache(context: Context, data: String) {
        val file = File(context.cacheDir, CACHE_FILE_NAME)
        if (!file.exists()) {
            file.createNewFile()
        }
        file.writeText(data)
    }

    fun readCache(context: Context): String? {
        val file = File(context.cacheDir, CACHE_FILE_NAME)
        return if (file.exists()) {
            file.readText()
        } else {
            null
        }
    }

    fun clearCache(context: Context) {
        // The external copy is deleted too, though writeCache only ever writes the internal one.
        File(context.externalCacheDir, CACHE_FILE_NAME).delete()
        File(context.cacheDir, CACHE_FILE_NAME).delete()
    }


}
