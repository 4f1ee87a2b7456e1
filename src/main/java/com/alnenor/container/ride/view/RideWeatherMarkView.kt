/*
 * Custom ConstraintLayout that inflates the ride weather marker layout when built and exposes its
 * binding for callers to fill in.
 */
package com.alnenor.container.ride.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutRideWeatherMarkerBinding
import kotlin.jvm.JvmOverloads

/**
 * 骑行天气点标签
 */
class RideWeatherMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views directly to this view as their parent.
     */
    val binding: LayoutRideWeatherMarkerBinding = LayoutRideWeatherMarkerBinding.inflate(
        LayoutInflater.from(context), this,
    )
}
