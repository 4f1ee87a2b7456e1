package com.alnenor.utils

import android.content.Context
import androidx.annotation.StringRes

/** Toasts a string resource, on the given context or the app's. */
object ToastHelper {
    fun show(context: Context?, @StringRes resId: Int) = ToastUtils.showResource(context, resId)
    fun show(@StringRes resId: Int) = CustomToast.show(resId)
    fun showToast(context: Context?, @StringRes resId: Int) = show(context, resId)
}
