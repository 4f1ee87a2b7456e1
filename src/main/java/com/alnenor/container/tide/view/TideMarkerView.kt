/*
 * A FrameLayout that inflates the tide marker layout into itself when constructed and exposes the
 * marker image so callers can change it; the overloaded constructors allow creation from code or
 * XML.
 */
package com.alnenor.container.tide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.alnenor.activity.databinding.LayoutTideMarkerBinding

class TideMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val binding = LayoutTideMarkerBinding.inflate(LayoutInflater.from(context), this)
    val ivMarkerView: ImageView = binding.ivMarkerView
}
