/*
 * Compact drive-mode card showing the current temperature, a sky condition icon and a location
 * line. The layout is inflated and attached in init, and the card starts in no-address mode until
 * setLocation receives non-empty text. Root clicks are tracked before being forwarded to the
 * caller's listener.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.MapDriveRealTimeCardBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.huawei.R
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker

class DriveRealTimeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBinding: MapDriveRealTimeCardBinding

    private var isNoAddressMode = false

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views directly to this layout.
        viewBinding = MapDriveRealTimeCardBinding.inflate(inflater, this, true)
        setNoAddressMode(true)
    }

    fun setData(realtime: WeatherRealtimeInfo?) {
        // A null realtime value leaves the previous temperature and icon in place.
        realtime?.also {
            val tempStr = WeatherUtil.toDisplayTemperature(it.temperature)
            // The display temperature is inserted into the tide_temp format string.
            viewBinding.tvTemp.text = String.format(ResourceUtil.getString(R.string.tide_temp), tempStr)
            val skycon = it.skycon
            val icon = SkyconUtil.getSkyiconDrawable(skycon)
            viewBinding.ivSkyCon.setImageResource(icon)
        }
    }

    fun setLocation(text: String) {
        // Empty text is ignored, so the mode and any previous text stay as they were.
        if (text.isNotEmpty()) {
            setNoAddressMode(false)
            viewBinding.tvLocation.text = text
        }
    }

    fun setNoAddressMode(isNoAddress: Boolean) {
        isNoAddressMode = isNoAddress
        // No-address mode uses bold 20sp for the location line, while a real address uses normal
        // 16sp.
        if (isNoAddress) {
            viewBinding.tvLocation.textSize = 20f
            viewBinding.tvLocation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            viewBinding.tvLocation.textSize = 16f
            viewBinding.tvLocation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }

    fun setClickListener(onClick: View.OnClickListener) {
        viewBinding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            onClick.onClick(it)
        }
    }

    fun setHintText(text: String) {
        // The TextView shows this hint only while tvLocation has no text.
        viewBinding.tvLocation.hint = text
    }

    fun showGuideArrow(show: Boolean) {
        viewBinding.ivGuideArrow.applyVisibility(show, show)
    }
}
