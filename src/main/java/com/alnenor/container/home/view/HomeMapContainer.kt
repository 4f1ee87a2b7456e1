/*
 * Holds a map and, whenever it is asked to intercept a touch, forbids itself and all ancestors
 * from intercepting. Gestures over it therefore stay with its children instead of being taken by a
 * scrolling parent.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * @Description 首页地图容器
 */
class HomeMapContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Setting the disallow flag on this view also stops the base class from calling this
        // method again for the rest of the gesture.
        requestDisallowInterceptTouchEvent(true)
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }
}
