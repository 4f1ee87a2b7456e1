/*
 * LinearLayout that stops ancestor views from intercepting touches, leaving gestures to its own
 * children.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TestMapContainer @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0

) : LinearLayout(context, attr, defStyleAttr) {


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Repeated on each intercept check because a new down event clears this flag.
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }
}
