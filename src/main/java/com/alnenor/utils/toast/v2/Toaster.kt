/*
 * Shows toasts through one CyToastHelper created by init. show turns its arguments into a
 * ToastConfig, while showConfig accepts a ready one. Until init runs, both do nothing because the
 * helper is still null.
 */
package com.alnenor.utils.toast.v2

import android.app.Application
import android.content.Context
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resource.ResourceHelper

object Toaster {
    private var uiToast = false
    fun init(application: Application, uiToast: Boolean) {
        context = application
        this.uiToast = uiToast
        helper = CyToastHelper(application)
    }

    /**
     * Application Context，在 [init] 中设置
     */
    lateinit var context: Context

    private var helper: CyToastHelper? = null

    /**
     * 最简单的Toast，只需要传入String文字即可
     *  @param text             Toast的文字
     *  @param gravity          Toast展示的位置，默认为底部[ToastGravity.BOTTOM].
     */
    fun show(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        gravity: ToastGravity = ToastGravity.BOTTOM,
        style: ToastStyle = ToastStyle.SYSTEM,
        layoutRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        windowManager: WindowManager? = null,
        callback: ((ToastView) -> Unit)? = null,
    ) {
        // Explicit text wins over textRes, and with neither the toast text is empty.
        val resultText: CharSequence =
            text ?: textRes?.let { ResourceHelper.getString(it) } ?: ""
        // Since layoutRes defaults to null, withLayout clears the builder's default layout unless
        // the caller passes one; duration stays at the 2000 ms default.
        val config = ToastConfig.Builder()
            .withText(resultText)
            .withPosition(gravity.position.build())
            .withStyle(style)
            .withIconRes(iconRes)
            .withLayout(layoutRes)
            .withWindowManager(windowManager)
            .withCallback(callback)
            .build()
        helper?.show(config)
    }

    /**
     * 通过[ToastConfig]展示Toast
     * @param config Toast的各项配置见: [ToastConfig]
     */
    fun showConfig(config: ToastConfig) {
        helper?.show(config)
    }
}
