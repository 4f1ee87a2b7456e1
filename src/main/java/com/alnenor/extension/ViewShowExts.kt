/*
 * Shows or hides a view; a hidden view is GONE, so it also frees its layout space.
 */
package com.alnenor.extension

import android.view.View

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()
