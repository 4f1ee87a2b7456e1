/*
 * Holds the options for one toast, built only through ToastConfig.Builder, since the constructor
 * is private. Position, style, icon, duration, window manager and callback are taken as they are
 * at build time. Text and layout, however, are the builder's own mutable objects passed along.
 */
package com.alnenor.utils.toast.v2

import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.resource.ResourceHelper
import com.alnenor.commonui.R

/**
 * 包含 Toast 的所有配置
 */
class ToastConfig private constructor(
    val position: ToastPosition,
    val text: ToastText,
    val layout: ToastLayout,
    val style: ToastStyle,
    @DrawableRes val iconRes: Int?,
    val duration: Long,
    val windowManager: WindowManager?,
    val callback: ((ToastView) -> Unit)?,
) {

    /**
     * Toast 的文字 [CharSequence] .
     */
    class ToastText(var content: CharSequence, var color: Int, var size: Int)

    /**
     * layoutRes is nullable; passing null through withLayout replaces the builder's default
     * view_toast_system layout.
     */
    class ToastLayout(var layoutRes: Int?)

    class ToastPosition(val gravity: Int, val offsetX: Int, val offsetY: Int)

    /**
     * Starts from white text of size 16, the view_toast_system layout, SYSTEM style and a 2000 ms
     * duration; the color is resolved through ResourceHelper when the builder is created. Each
     * with-method mutates this builder and returns it for chaining.
     */
    class Builder {
        /**
         * Toast 的展示位置
         */
        var position = ToastPositionBuilder().build()

        /**
         * Toast 的文字 [ToastText]
         */
        val text = ToastText("", ResourceHelper.getColor(R.color.ui_color_white), DEFAULT_TEXT_SIZE)

        /**
         * 布局 [ToastLayout]
         */
        val layout = ToastLayout(R.layout.view_toast_system)

        /**
         * Toast 的样式 [ToastStyle]
         */
        var style = ToastStyle.SYSTEM

        @DrawableRes
        var iconRes: Int? = null

        /**
         * 展示时间
         */
        var duration: Long = DEFAULT_DURATION_MS

        var windowManager: WindowManager? = null

        var callback: ((ToastView) -> Unit)? = null

        /**
         * Passes the same ToastText and ToastLayout instances on every call, so calling withText,
         * withTextColor, withTextSize or withLayout after build also changes every config already
         * built from this builder.
         */
        fun build() = ToastConfig(
            position = position,
            text = text,
            layout = layout,
            style = style,
            iconRes = iconRes,
            duration = duration,
            windowManager = windowManager,
            callback = callback,
        )

        fun withWindowManager(windowManager: WindowManager?): Builder {
            this.windowManager = windowManager
            return this
        }

        fun withPosition(position: ToastPosition): Builder {
            this.position = position
            return this
        }

        fun withCallback(callback: ((ToastView) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        fun withStyle(style: ToastStyle): Builder {
            this.style = style
            return this
        }

        fun withTextColor(color: Int): Builder {
            text.color = color
            return this
        }

        fun withTextSize(size: Int): Builder {
            text.size = size
            return this
        }

        fun withLayout(layoutRes: Int?): Builder {
            layout.layoutRes = layoutRes
            return this
        }

        fun withText(content: CharSequence): Builder {
            text.content = content
            return this
        }

        fun withIconRes(@DrawableRes iconResId: Int?): Builder {
            iconRes = iconResId
            return this
        }
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 16

        /**
         * Toast的默认展示时长
         */
        const val DEFAULT_DURATION_MS = 2000L
    }
}
