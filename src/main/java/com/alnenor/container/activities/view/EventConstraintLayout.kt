/*
 * Tells one listener about every touch that starts anywhere in this layout, before any child can
 * consume or intercept it; the caller sets the listener or clears it with null.
 */
package com.alnenor.container.activities.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout that reports each finger-down on it (or its children) before the children see it. */
class EventConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    interface OnTouchDownListener {
        fun onTouchDown()
    }

    private var onTouchDownListener: OnTouchDownListener? = null

    fun setOnTouchDownListener(listener: OnTouchDownListener?) {
        onTouchDownListener = listener
    }

    /**
     * The check runs before super, so the callback fires even when a child takes the gesture; only
     * ACTION_DOWN counts, so each gesture gives one call.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) onTouchDownListener?.onTouchDown()
        return super.dispatchTouchEvent(ev)
    }
}
