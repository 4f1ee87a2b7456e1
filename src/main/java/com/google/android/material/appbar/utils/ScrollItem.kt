package com.google.android.material.appbar.utils

import android.view.View

/** The scrolling sibling of the app bar: it takes the part of a fling that the header can't. */
class ScrollItem(private val view: View) {
    fun scroll(dy: Int) = view.scrollBy(0, dy)
}
