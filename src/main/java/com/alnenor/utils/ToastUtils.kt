/*
 * Shows short text toasts from any thread by posting to the main thread through HandlerUtils. Most
 * entry points funnel into showWithGravity, which drops blank text or a null context. showInternal
 * then uses ToastWrapper on Android 7.1.1 and a plain Toast with gravity elsewhere. The deprecated
 * show skips the gravity and null-context handling and posts a plain Toast.
 */
package com.alnenor.utils

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.widget.Toast
import ui.toast.BadTokenListener
import ui.toast.ToastWrapper

object ToastUtils {
    /**
     * 显示toast，默认显示在底部
     */
    fun showResource(context: Context?, stringId: Int) {
        // The string is resolved through ResourceUtil rather than the given context, and only then
        // checked for blankness.
        showWithGravity(ResourceUtil.getString(stringId), context)
    }

    /**
     * 显示toast，默认显示在底部
     */
    fun showText(context: Context?, text: String) {
        showWithGravity(text, context)
    }

    /**
     * 显示toast，Android 7.1.1上通过ToastWrapper展示
     */
    fun showWithGravity(
        text: String, context: Context? = null,
        duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM,
    ) {
        if (text.isNotBlank() && context != null) {
            HandlerUtils.postToMain(Runnable { showInternal(context, text, duration, gravity) })
        }
    }

    @Deprecated(
        "show with application context",
        ReplaceWith("showSafe()"),
    )
    /**
     * Requires a non-null context and ignores gravity; blank text shows nothing.
     */
    fun show(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isBlank()) {
            return
        }
        HandlerUtils.postToMain(Runnable { showSystemToast(context, text, duration) })
    }

    private fun showSystemToast(context: Context, text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }

    private fun showInternal(context: Context, text: String, duration: Int, gravity: Int) {
        // Only API 25 goes through ToastWrapper, whose listener logs the text when a bad token is
        // reported. A null wrapper means nothing is shown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            val wrapper = ToastWrapper.makeToast(context, text, duration)
            if (wrapper != null) {
                wrapper.setGravity(gravity, 0, 0)
                wrapper.attachListener(object : BadTokenListener {
                    override fun onBadTokenCaught(toast: Toast) {
                        LogUtils.logError("ToastUtils", text)
                    }
                })?.show()
            }
        } else {
            val toast = Toast.makeText(context, text, duration)
            val contentView = toast.view
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }

    // Call forms used across the app; all end in showWithGravity / showResource.
    fun show(context: Context?, stringId: Int) = showResource(context, stringId)
    /**
     * The text-first overloads take text before context, the reverse of showText and
     * showToastText, and pass duration and gravity straight through.
     */
    fun show(text: String, context: Context?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) =
        showWithGravity(text, context, duration, gravity)
    fun showToast(context: Context?, stringId: Int) = showResource(context, stringId)
    fun showToast(text: String, context: Context?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) =
        showWithGravity(text, context, duration, gravity)
    fun showToastRes(context: Context?, stringId: Int) = showResource(context, stringId)
    fun showToastText(context: Context?, text: String) = showWithGravity(text, context)
    fun showTextToast(text: String, context: Context?) = showWithGravity(text, context)
    fun showMessage(text: String, context: Context?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) =
        showWithGravity(text, context, duration, gravity)
    fun showToastAt(text: String, context: Context?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) =
        showWithGravity(text, context, duration, gravity)
    fun showToastWithGravity(text: String, context: Context?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) =
        showWithGravity(text, context, duration, gravity)
}
