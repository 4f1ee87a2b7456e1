package com.alnenor.utils.toast.v2

/** How a toast looks: SYSTEM is the text-only look of the platform toast. */
enum class ToastStyle {
    SYSTEM
}
