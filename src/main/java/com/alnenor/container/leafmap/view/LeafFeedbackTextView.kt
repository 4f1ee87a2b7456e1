/*
 * A text view whose look follows its selected state: setSelected switches the text color between
 * white when selected and the feedback color when not, with 15sp either way. The init block
 * applies the unselected color, the selector background and centered gravity, so the view starts
 * in the unselected look.
 */
package com.alnenor.container.leafmap.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alnenor.huawei.R

class LeafFeedbackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(ContextCompat.getColor(context, R.color.color_leaf_feed_bac))
        setBackgroundResource(R.drawable.leaf_feed_back_selector)
        gravity = Gravity.CENTER

    }

    override fun setSelected(selected: Boolean) {
        // The super call runs first, so the selector background picks up the new state before the
        // text color changes.
        super.setSelected(selected)

        if (selected){
            setTextColor(ContextCompat.getColor(context, R.color.white_withe))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        }else{
            setTextColor(ContextCompat.getColor(context, R.color.color_leaf_feed_bac))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)

        }
    }
}
