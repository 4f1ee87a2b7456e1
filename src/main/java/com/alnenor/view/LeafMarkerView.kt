/*
 * Image view showing a grey leaf icon in a fixed 36dp square with 4dp padding on every side,
 * leaving 28dp for the drawable.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R

class LeafMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        val iconSize = dipToPxInt(36, context).toInt()
        // Size is set at construction, so the marker already carries layout params when it is
        // added without its own.
        layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)

        val padding = dipToPxInt(4, context).toInt()
        setPadding(padding, padding, padding, padding)

        setImageResource(R.drawable.icon_leaf_grey)
    }
}
