/*
 * A text view that, during construction, stores whether the textStyle attribute has the bold bit.
 * It then hands FontUtil.getDINProMedium a callback that turns on subpixel and anti-alias
 * rendering and sets the typeface it receives.
 */
package com.alnenor.view.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.util.FontUtil

class DipProMediumTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isBold: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle))
        isBold = isBoldFont(typedArray)
        // The typed array is recycled right after the style is read and before the font callback
        // is registered.
        typedArray.recycle()
        FontUtil.getDINProMedium(context) { typeface ->
            try {
                // OR keeps the view's existing paint flags and adds the two rendering flags.
                paintFlags = (paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                        or Paint.ANTI_ALIAS_FLAG)
                setTypeface(typeface)

            } catch (e: Throwable) {
                // An exception while setting the font is logged through printStackTrace, and the
                // view keeps its old typeface.
                e.printStackTrace()
            }
        }
    }


    private fun isBoldFont(typedArray: TypedArray): Boolean {
        var isBold = false
        try {
            val style = typedArray.getInt(0, 0)
            // Masking with BOLD makes bold-italic (3) count as bold, since 3 and 1 is 1; a missing
            // attribute reads as 0, giving false.
            isBold = style and Typeface.BOLD == Typeface.BOLD
        } catch (e: Exception) {
        }

        return isBold
    }
}
