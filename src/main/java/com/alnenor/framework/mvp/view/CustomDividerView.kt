/*
 * A FrameLayout that calls setFullSpan on itself every time it is attached to a window, and adds
 * no drawing of its own.
 */
package com.alnenor.framework.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alnenor.common.extensions.setFullSpan

class CustomDividerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        fun create(parent: ViewGroup): CustomDividerView {
            // Only the parent's context is used; the new view is not added to the parent.
            return CustomDividerView(parent.context)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setFullSpan(this)
    }
}
