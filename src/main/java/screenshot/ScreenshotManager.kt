/*
 * A single instance for the whole process, built on the application context. startListen records
 * the start time and registers an observer on external images. Each change notification, delivered
 * on the main looper, runs a query for the newest image and passes its path to the listener when
 * it qualifies. stopListen unregisters the observer. The listener can be swapped or cleared at any
 * time, and a null listener drops the event.
 */
package screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store while listening and reports each new image whose path names a
 * screenshot.
 */
class ScreenshotManager private constructor(private val context: Context) {

    interface Listener {
        fun onScreenshot(file: String?)
    }

    private var listener: Listener? = null
    private var startTime = 0L

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            latestScreenshot()?.let { listener?.onScreenshot(it) }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun startListen() {
        // Images added before this moment are not reported.
        startTime = System.currentTimeMillis()
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
    }

    fun stopListen() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    /** The newest image added since listening started, if its path contains "screenshot". */
    private fun latestScreenshot(): String? = try {
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { c ->
            if (!c.moveToFirst()) return@use null
            val path = c.getString(0) ?: return@use null
            // DATE_ADDED is in seconds, so it is scaled to milliseconds. The one-second slack
            // covers the rounding. With startTime 10,500 ms, an image at second 10 gives 10,000 ≥
            // 9,500 and is accepted.
            val added = c.getLong(1) * 1000
            if (added >= startTime - 1000 && path.contains("screenshot", true)) path else null
        }
    } catch (e: SecurityException) {
        // Without read permission the query throws, and the change is then treated as no
        // screenshot.
        null
    }

    companion object {
        @Volatile
        private var instance: ScreenshotManager? = null

        @JvmStatic
        fun getInstance(context: Context): ScreenshotManager =
            instance ?: synchronized(this) {
                // Keeping only the application context means the singleton does not hold an
                // Activity.
                instance ?: ScreenshotManager(context.applicationContext).also { instance = it }
            }
    }
}
