/*
 * Custom ConstraintLayout that inflates the ride weather pop window layout into itself when built.
 * It exposes the generated binding so callers can fill in its views.
 */
package com.alnenor.container.ride.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutRideWeatherPopWindowBinding
import kotlin.jvm.JvmOverloads

/**
 * 骑行天气信息气泡
 */
class RideWeatherInfoMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true adds the inflated views to this layout as children straight away.
     */
    val binding: LayoutRideWeatherPopWindowBinding = LayoutRideWeatherPopWindowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )
}
