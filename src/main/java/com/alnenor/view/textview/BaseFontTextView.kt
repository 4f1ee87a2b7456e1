/*
 * A base text view whose subclasses supply the typeface. Calling init reads textStyle from the
 * layout attributes and chooses bold or regular through getFontTypeFace. It also adds the subpixel
 * and anti-alias paint flags. The constructor does not call init, so the caller must.
 */
package com.alnenor.view.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

abstract class BaseFontTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    abstract fun getFontTypeFace(isBold: Boolean): Typeface?

    private fun applyTypeface(view: TextView, isBold: Boolean) {
        // Any Throwable from getFontTypeFace or setTypeface is swallowed, so the view keeps its
        // previous typeface.
        try {
            // OR-ing adds the two flags and keeps the flags that are already set.
            view.paintFlags = (view.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                    or Paint.ANTI_ALIAS_FLAG)

            view.setTypeface(getFontTypeFace(isBold))

        } catch (e: Throwable) {
        }

    }

    fun init() {
        val typedArray =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle))
        val isBold = isBoldFont(typedArray)
        applyTypeface(this, isBold)
        // The array is recycled only after isBoldFont has read it; reading it after recycle is not
        // allowed.
        typedArray.recycle()
    }

    private fun isBoldFont(typedArray: TypedArray): Boolean {
        var isBold = false
        try {
            // Index 0 is textStyle, the only attribute requested, and a missing value defaults to
            // 0, which is not bold.
            val style = typedArray.getInt(0, 0)
            // This bit test counts BOLD_ITALIC as bold: 3 and 1 gives 1, which equals BOLD.
            isBold = style and Typeface.BOLD == Typeface.BOLD
        } catch (e: Exception) {
        }

        return isBold
    }

}
