/*
 * A text view that records at construction whether textStyle includes bold. It then applies the
 * typeface delivered by FontUtil.getDINProRegular inside its callback, while adding the subpixel
 * and anti-alias paint flags.
 */
package com.alnenor.view.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.util.FontUtil

class DipProFontTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isBold: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle))
        isBold = isBoldFont(typedArray)
        // The array is released before the font request, because isBold already holds the only
        // value read from it.
        typedArray.recycle()
        FontUtil.getDINProRegular(context) { typeface ->
            try {
                // The flags are OR-ed in, so existing paint flags stay set.
                paintFlags = (paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                        or Paint.ANTI_ALIAS_FLAG)
                setTypeface(typeface)

            } catch (e: Throwable) {
                // Errors while applying the typeface are printed and not rethrown, leaving the
                // earlier typeface in place.
                e.printStackTrace()
            }
        }
    }


    private fun isBoldFont(typedArray: TypedArray): Boolean {
        var isBold = false
        try {
            val style = typedArray.getInt(0, 0)
            // The bit test treats bold-italic (3) as bold; when no style is given, getInt returns
            // 0, giving false.
            isBold = style and Typeface.BOLD == Typeface.BOLD
        } catch (e: Exception) {
        }

        return isBold
    }
}
