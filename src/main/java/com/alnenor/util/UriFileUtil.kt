/*
 * Turns a picked Uri into a readable file path. File Uris return their path. Other Uris are copied
 * by stream into cacheDir/upload under their display name, and any failure yields null.
 */
package com.alnenor.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** A local file path for a picked Uri; content Uris are copied into the app's cache. */
object UriFileUtil {
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            var name = uri.lastPathSegment?.substringAfterLast('/') ?: "upload"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                // Keeps only the last segment of the display name and rejects empty, "." and "..",
                // so the copy stays inside the upload folder; "a/b/photo.jpg" becomes "photo.jpg".
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0).substringAfterLast('/').takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
            }
            // Files with the same name overwrite each other in this folder.
            val file = File(File(context.cacheDir, "upload").apply { mkdirs() }, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
