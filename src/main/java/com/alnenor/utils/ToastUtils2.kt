package com.alnenor.utils

import androidx.annotation.StringRes

/** Short app-styled toasts (through CustomToast). */
object ToastUtils2 {
    fun show(@StringRes resId: Int) = CustomToast.show(resId)
    fun show(text: String?) = CustomToast.show(text)
    fun showToast(@StringRes resId: Int) = CustomToast.show(resId)
    fun showToast(text: String?) = CustomToast.show(text)
    fun showToastRes(@StringRes resId: Int) = CustomToast.show(resId)
    /** Shows the message whose string resource id is [errorRes]. */
    fun showError(@StringRes errorRes: Int) = CustomToast.show(errorRes)
}
