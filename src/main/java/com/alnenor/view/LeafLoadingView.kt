/*
 * A View subclass that adds no drawing, state or behaviour of its own.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LeafLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
}
