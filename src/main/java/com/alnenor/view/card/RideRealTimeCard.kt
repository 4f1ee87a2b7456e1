/*
 * A ConstraintLayout card that shows a location row above a realtime weather row with temperature,
 * felt temperature, air quality, sky condition and wind. setInitText hides the weather group and
 * shows a plain message in the location text, while setLocation shows the place name and reveals
 * the group again. setData fills the weather views. The air quality line count is checked in a
 * posted task, after the new text has been laid out.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppInitializer
import com.alnenor.activity.databinding.MapRideRealTimeCardBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.dpToPx
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ResourceUtil
import kotlin.jvm.JvmOverloads
import tracking.ClickTracker

class RideRealTimeCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the binding's views become children of this
     * card as soon as it is constructed.
     */
    private val viewBinding = MapRideRealTimeCardBinding.inflate(LayoutInflater.from(context), this, true)

    // When the air quality text wraps, show it in the fallback view and drop the weather row's bottom margin
    private fun setData_airQualityLayout(airText: String) {
        // The text layout is null until the view has been measured, and null counts as zero lines,
        // so the single-line branch runs.
        if (viewBinding.airQuality.layout?.lineCount.intOrZero() > 1) {
            viewBinding.airQuality.setGone()
            viewBinding.airQualityBack.setVisible()
            viewBinding.airQualityBack.text = airText
            (viewBinding.llWeather.layoutParams as? LayoutParams)?.run {
                bottomMargin = 0.dpToPx().toInt()
                viewBinding.llWeather.layoutParams = this
            }
        } else {
            (viewBinding.llWeather.layoutParams as? LayoutParams)?.run {
                bottomMargin = 10.dpToPx().toInt()
                viewBinding.llWeather.layoutParams = this
            }
            viewBinding.airQualityBack.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(info: WeatherRealtimeInfo?) {
        // A null info returns early, so every view keeps what the previous call set.
        if (info == null) return
        val temperatureText = WeatherUtil.toDisplayTemperature(info.temperature)
        val tempApparent = WeatherUtil.toDisplayTemperature(info.apparentTemperature)
        viewBinding.tvTemp.text = String.format(ResourceUtil.getString(R.string.tide_temp), temperatureText)
        viewBinding.tvBodyTemp.text =
            ResourceUtil.getString(R.string.felt_temp) + String.format(ResourceUtil.getString(R.string.tide_temp), tempApparent)
        // A missing airQuality, aqi or chn value becomes 0, and 0 hides the air quality view.
        val aqiNum: Int = info.airQuality?.aqi?.chn.intOrZero()
        if (aqiNum == 0) {
            viewBinding.airQuality.visibility = View.GONE
        } else {
            viewBinding.airQuality.visibility = View.VISIBLE
            val aqiLevel1Text: String = ResourceUtil.getString(R.string.air_quality)
            val airText = aqiLevel1Text + " " + WeatherUtil.getPmLevelText(aqiNum)
            viewBinding.airQuality.text = airText
            // Posting delays the line check until the view has been laid out with the new text.
            // Checking right away could read a stale or null layout.
            viewBinding.airQuality.post {
                setData_airQualityLayout(airText)
            }
        }
        val skycon: String? = info.skycon
        viewBinding.tvWeather.text = SkyconUtil.getSkyconDescription(AppInitializer.getContext(), skycon)
        // Missing wind, direction or speed values become 0.0. Only the first entry of the wind
        // level texts is shown after the direction name.
        viewBinding.tvWind.text = WeatherUtil.windDirectionName(
            context,
            info.wind?.direction.doubleOrZero(),
        ) + " " + WeatherUtil.windLevelTexts(
            context,
            info.wind?.speed.doubleOrZero(),
        ).getOrNull(0)
    }

    fun setInitText(text: String) {
        viewBinding.weatherGroup.setGone()
        viewBinding.location.tvLocation.text = text
        viewBinding.location.tvLocation.setTextColor(ResourceUtil.getColor(context, R.color.text33))
    }

    fun setLocation(locationString: String) {
        viewBinding.location.tvLocation.setTextColor(ResourceUtil.getColor(context, R.color.text33))
        viewBinding.location.tvLocation.text = locationString
        viewBinding.weatherGroup.setVisible()
    }

    fun setLocationClickListener(onClick: OnClickListener) {
        // Each click is reported to ClickTracker before the caller's listener runs. A later call
        // replaces the earlier listener.
        viewBinding.location.root.setOnClickListener {
            ClickTracker.trackClick(it)
            onClick.onClick(it)
        }
    }

    /**
     * The argument is a drawable resource id, passed straight to the location icon.
     */
    fun setLocationRes(it: Int) {
        viewBinding.location.ivImage.setImageResource(it)
    }
}
