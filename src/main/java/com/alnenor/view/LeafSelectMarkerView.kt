/*
 * Inflates the leaf marker selection layout into this FrameLayout and exposes its flower image
 * view so callers can change it.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.alnenor.activity.databinding.LayoutLeafMarkerSelectBinding

class LeafSelectMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutLeafMarkerSelectBinding =
        LayoutLeafMarkerSelectBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read from the binding once, during construction.
     */
    val ivFlower: ImageView = binding.ivFlower
}
