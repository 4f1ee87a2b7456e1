/*
 * Shows the current wind as a level number, a rotated arrow and a direction name, in views
 * inflated from LayoutWindDirectionBinding into this layout.
 */
package com.alnenor.business.weather.wind.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutWindDirectionBinding
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.orZero
import com.alnenor.util.WeatherUtil

class WindDirectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: LayoutWindDirectionBinding

    init {
        binding = LayoutWindDirectionBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setWindInfo(info: WeatherDataInfo?) {
        // A null anywhere along the chain makes both the direction and the speed 0.
        val windDirection = info?.result?.realtime?.wind?.direction.orZero()
        val windSpeedLevel = WeatherUtil.windLevelOf(info?.result?.realtime?.wind?.speed.orZero())


        binding.tvWindLevel.text = windSpeedLevel.toString()

        // The arrow is turned 180 degrees past the reported direction, so direction 90 gives
        // rotation 270.
        binding.ivArrow.rotation = windDirection.toFloat() + 180
        binding.tvWindDirection.text = WeatherUtil.windDirectionName(context, windDirection)


    }
}
