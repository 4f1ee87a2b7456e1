package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.alnenor.extension.Density

/**
 * An unselected flower spot on the flower map: the flower picture in a small round marker.
 */
class FlowerMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        val size = Density.dipToPx(32, context).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        scaleType = ScaleType.CENTER_CROP
    }
}
