/*
 * Inflates the marker layout into this frame. Each time magnitude is set, it swaps the pin
 * background for the band the value falls in and writes the value as text.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutEarthquakeMarkerBinding
import com.alnenor.huawei.R

/**
 * The selected earthquake on the map: the magnitude in a pin whose colour follows the same bands
 * as EarthquakeMarkerView.
 */
class EarthquakeSelectMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated views to the frame.
     */
    private val binding = LayoutEarthquakeMarkerBinding.inflate(LayoutInflater.from(context), this)

    var magnitude: Double = 0.0
        set(value) {
            field = value
            binding.viewBg.setBackgroundResource(
                when {
                    // Each band includes its upper bound: 2.0 is micro, 2.1 weak, 7.9 strong and
                    // 8.0 huge.
                    value <= 2 -> R.drawable.bg_earthquake_marker_micro
                    value <= 3 -> R.drawable.bg_earthquake_marker_weak
                    value <= 4.5 -> R.drawable.bg_earthquake_marker_felt
                    value <= 6 -> R.drawable.bg_earthquake_marker_middle
                    value <= 7.9 -> R.drawable.bg_earthquake_marker_strong
                    else -> R.drawable.bg_earthquake_marker_huge
                }
            )
            // A Double prints with its fraction, so 5 shows as "5.0"; values of 10 and above show
            // "9+".
            binding.tvMagnitude.text = if (value >= 10) "9+" else "$value"
        }
}
