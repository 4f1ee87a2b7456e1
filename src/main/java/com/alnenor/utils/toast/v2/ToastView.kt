package com.alnenor.utils.toast.v2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The view a toast shows: its root, text, optional icon and window size. */
interface ToastView {
    fun view(): View

    fun getTextView(): TextView

    fun image(): ImageView?

    fun getToastWidth(): Int

    fun getToastHeight(): Int
}
