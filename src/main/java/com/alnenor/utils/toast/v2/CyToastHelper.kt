/*
 * Drives a single custom toast window on the main thread. show() cancels any current toast, builds
 * a ToastView from the config, adds it to a window manager and schedules hide after
 * config.duration. shown and shownManager hold the live view and its manager between show() and
 * cancel(). The shared hide Runnable lets cancel() drop any pending timeout. With no window
 * manager, or when addView fails, the text goes out as a platform Toast.
 */
package com.alnenor.utils.toast.v2

import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast

/**
 * Shows one toast at a time in a window of the current activity, and removes it after the
 * config's duration. Without a live activity the text goes out as a platform toast.
 */
class CyToastHelper(private val application: Application) {
    private val tracker = ToastActivityTracker.create(this, application)
    private val handler = Handler(Looper.getMainLooper())
    private var shown: View? = null
    private var shownManager: WindowManager? = null
    private val hide = Runnable { cancel() }

    fun isShowing(): Boolean = shown != null

    fun show(config: ToastConfig) {
        // Calls from other threads are re-posted, so view work, window work and the shown fields
        // are only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { show(config) }
            return
        }
        cancel()
        // A manager given in the config wins over the tracker's; an exception from the tracker
        // counts as no manager.
        val manager = config.windowManager ?: runCatching { tracker.windowManager }.getOrNull()
        if (manager == null) {
            Toast.makeText(application, config.text.content, Toast.LENGTH_SHORT).show()
            return
        }
        val context: Context = tracker.currentActivity ?: application
        // A layout whose root is not a ToastView, or no layout at all, falls back to the
        // system-style view.
        val toast = config.layout.layoutRes?.let { View.inflate(context, it, null) as? ToastView }
            ?: SystemStyleView.create(context)
        toast.getTextView().apply {
            text = config.text.content
            setTextColor(config.text.color)
            textSize = config.text.size.toFloat()
        }
        // The icon shows only when iconRes is set; otherwise the image is hidden.
        toast.image()?.let { image ->
            val icon = config.iconRes
            if (icon != null) image.setImageResource(icon)
            image.visibility = if (icon != null) View.VISIBLE else View.GONE
        }
        val params = WindowManager.LayoutParams().apply {
            width = toast.getToastWidth()
            height = toast.getToastHeight()
            gravity = config.position.gravity
            x = config.position.offsetX
            y = config.position.offsetY
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            format = PixelFormat.TRANSLUCENT
            // Not focusable and not touchable, so the toast takes no input from the window below.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            windowAnimations = android.R.style.Animation_Toast
        }
        try {
            manager.addView(toast.view(), params)
        } catch (e: RuntimeException) {
            Toast.makeText(application, config.text.content, Toast.LENGTH_SHORT).show()
            return
        }
        shown = toast.view()
        shownManager = manager
        config.callback?.invoke(toast)
        handler.postDelayed(hide, config.duration)
    }

    fun cancel() {
        handler.removeCallbacks(hide)
        // Clearing shown before removal makes a second cancel a no-op; errors from the removal are
        // ignored.
        val view = shown ?: return
        shown = null
        runCatching { shownManager?.removeViewImmediate(view) }
        shownManager = null
    }
}
