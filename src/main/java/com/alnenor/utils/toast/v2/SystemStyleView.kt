/*
 * Provides a ToastView backed by a single text view inflated from view_toast_system; view() and
 * getTextView() both return the same instance, and image() returns null.
 */
package com.alnenor.utils.toast.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.commonui.R
import com.alnenor.extension.dpToPxInt

/**
 * Toast的View，以系统默认Toast的样式
 */
class SystemStyleView : AppCompatTextView, ToastView {
    override fun view(): SystemStyleView {
        return this
    }

    override fun getTextView(): SystemStyleView {
        return this
    }

    /**
     * Reuses an earlier measurement; otherwise it measures with unspecified bounds and never
     * returns less than 70dp in pixels, so a view that fails to measure still reports a usable
     * height.
     */
    override fun getToastHeight(): Int {
        if (measuredHeight != 0) {
            return measuredHeight
        }
        try {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            this.measure(widthSpec, heightSpec)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return this.measuredHeight.coerceAtLeast(70.dpToPxInt().toInt())
    }

    override fun image(): ImageView? {
        return null
    }

    /**
     * Returns the WRAP_CONTENT layout constant, not a width in pixels.
     */
    override fun getToastWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    companion object {
        // The layout's root must be a SystemStyleView, or the cast throws ClassCastException.
        fun create(context: Context): SystemStyleView {
            return View.inflate(context, R.layout.view_toast_system, null) as SystemStyleView
        }
    }
}
