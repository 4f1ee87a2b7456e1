package com.alnenor.util

import android.view.View

/**
 * True only for VISIBLE; both INVISIBLE and GONE give false.
 */
fun View.isVisible() = this.visibility == View.VISIBLE
