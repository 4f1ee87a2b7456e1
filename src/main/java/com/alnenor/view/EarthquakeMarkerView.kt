/*
 * Shows a small text badge, 21 dp square, whose background and label come from an earthquake
 * magnitude. init sets the size, centred white 11 dp text, the font and the elevation once, and
 * setMagnitude picks one of six backgrounds by upper-bound thresholds and writes the label.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil

class EarthquakeMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val size = Density.dipToPx(21, context).toInt()
        // A parent may replace these params if the view is added with params of its own.
        this.layoutParams = ViewGroup.LayoutParams(size, size)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        typeface = FontUtil.getDINProRegular(context)
        elevation = Density.dipToPx(2, context)
    }

    @SuppressLint("SetTextI18n")
    fun setMagnitude(magnitude: Double) {
        when {
            // Each bound is inclusive: 4.5 picks felt while 4.6 picks middle, and anything above
            // 7.9, such as 8.0, picks huge.
            magnitude <= 2 -> setBackgroundResource(R.drawable.bg_earthquake_marker_micro)
            magnitude <= 3 -> setBackgroundResource(R.drawable.bg_earthquake_marker_weak)
            magnitude <= 4.5 -> setBackgroundResource(R.drawable.bg_earthquake_marker_felt)
            magnitude <= 6 -> setBackgroundResource(R.drawable.bg_earthquake_marker_middle)
            magnitude <= 7.9 -> setBackgroundResource(R.drawable.bg_earthquake_marker_strong)
            else -> setBackgroundResource(R.drawable.bg_earthquake_marker_huge)
        }

        // Values of 10 or more show 9+; smaller ones print the Double as it is, so 5 shows 5.0.
        text = if (magnitude >= 10) "9+"
        else "$magnitude"
    }
}
