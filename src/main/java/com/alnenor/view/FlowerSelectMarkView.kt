package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.alnenor.activity.databinding.LayoutFlowerMarkerSelectBinding

/**
 * The selected flower spot on the flower map: the flower picture in the selection frame.
 */
class FlowerSelectMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutFlowerMarkerSelectBinding.inflate(LayoutInflater.from(context), this)

    val ivFlower: ImageView
        get() = binding.ivFlower
}
