/*
 * Shows a rain card only when the repository's current minutely data predicts rain, and otherwise
 * collapses its container. When shown, the card gets the minutely and realtime data, 12 dp side
 * and 6 dp vertical margins, and a wrap-content height. When hidden, the container gets height 0
 * and is set gone, so it leaves no space in the list. The model itself is not read.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutIndexRainCardBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import androidx.core.view.updateLayoutParams
import com.alnenor.entity.weather.WeatherMinutelyInfo
import com.alnenor.extension.Density
import com.alnenor.repo.ForecastDataRepo
import weather.lifeindex.RainGearItem
import app.recycler.ViewBinder

class LifeIndexRainCardPresenter(val layout: FrameLayout, val context: Context = layout.context) :
    ViewBinder<FrameLayout, RainGearItem>(layout) {

    /**
     * Bound once per presenter, so each bind reuses the same view references.
     */
    private val binding = LayoutIndexRainCardBinding.bind(layout)
    override fun bind(model: RainGearItem) {
        val dp12 = Density.dipToPxInt(12, context).toInt()
        val weatherResult = ForecastDataRepo.instance.currentWeatherData?.result

        if (hasRain(weatherResult?.minutely)) {
            binding.rainCard.setNoShadow(true)
            weatherResult?.let {
                binding.rainCard.setData(it.minutely, it.realtime, false)
            }
            binding.flContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(dp12, dp12 / 2, dp12, dp12 / 2)
            }

            binding.rainCard.setVisible()
            binding.flContent.setVisible()

            // Restores wrap-content height, which the else branch sets to 0 if an earlier bind hid
            // the card.
            binding.flContent.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            binding.flContent.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 0
            }
            binding.flContent.setGone()
        }
    }

    // Rain is expected when radar or gfs data shows precipitation above 0.03 in the next two hours
    fun hasRain(minutelyInfo: WeatherMinutelyInfo?): Boolean {
        minutelyInfo?.run {
            if (TextUtils.equals(
                    datasource,
                    "radar"
                ) || TextUtils.equals(datasource, "gfs")
            ) {
                // One entry above 0.03 is enough, and exactly 0.03 does not count. Null entries
                // are skipped. Other data sources or a null list give false.
                precipitation2h?.forEach {
                    if (it != null && it > 0.03) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
