/*
 * A text view that reads the textStyle attribute into isBold when it is constructed. It then
 * requests a typeface from FontUtil.getDINProBold and applies it in the callback, together with
 * the subpixel and anti-alias paint flags.
 */
package com.alnenor.view.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.util.FontUtil

class DipProBoldFontTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isBold: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle))
        isBold = isBoldFont(typedArray)
        // Only the style bit is needed, so the array is recycled before the font request.
        typedArray.recycle()
        FontUtil.getDINProBold(context) { typeface ->
            try {
                // OR-ing adds the flags without clearing any that are already set.
                paintFlags = (paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                        or Paint.ANTI_ALIAS_FLAG)
                setTypeface(typeface)

            } catch (e: Throwable) {
                // A failure is only printed, so the view keeps whatever typeface it had.
                e.printStackTrace()
            }
        }
    }


    private fun isBoldFont(typedArray: TypedArray): Boolean {
        var isBold = false
        try {
            val style = typedArray.getInt(0, 0)
            // textStyle is a bit set, so BOLD_ITALIC (3) also counts: 3 and 1 equals BOLD.
            isBold = style and Typeface.BOLD == Typeface.BOLD
        } catch (e: Exception) {
        }

        return isBold
    }
}
