package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutFeedBackMarkerBinding

/**
 * A weather-feedback marker on the home map: the reported weather icon, and the user's photo when
 * there is one.
 */
class FeedBackMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutFeedBackMarkerBinding = LayoutFeedBackMarkerBinding.inflate(LayoutInflater.from(context), this)
}
