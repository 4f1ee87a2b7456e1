package com.alnenor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.AppInitializer
import java.io.File
import java.io.FileOutputStream

/** Shrinks a picture to at most MAX_SIDE pixels on its longer side and saves it as a JPEG in the cache, off the main thread. */
object ImageCompressor {
    private const val MAX_SIDE = 1080
    private const val QUALITY = 80

    interface LoadCallback {
        fun onSuccess(uris: Uri?)
        fun onError()
    }

    fun compress(uri: Uri, callback: LoadCallback) {
        Thread({
            try {
                val resolver = AppInitializer.getContext().contentResolver
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
                val bitmap = resolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                }
                if (bitmap == null) {
                    callback.onError()
                    return@Thread
                }
                val out = File(AppInitializer.getContext().cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
                bitmap.recycle()
                callback.onSuccess(Uri.fromFile(out))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError()
            }
        }, "ImageCompressor").start()
    }
}
