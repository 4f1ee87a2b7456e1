/*
 * Shows a legend for a map layer: a colour-scale image with text labels for the low and high ends
 * of the scale. When a lifecycle scope is found, the layout is inflated asynchronously in that
 * scope. Until inflation finishes, changeLayerType only records the requested code; the code is
 * applied once the views exist. After inflation the view registers with the activity found from
 * its inflated root, so that onResume can redraw the temperature-style labels.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.activity.databinding.MapLayerExplainV2Binding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.TemperatureUtils
import kotlinx.coroutines.launch

/**
 * Implements DefaultLifecycleObserver so that it receives the activity's resume events once init
 * has registered it.
 */
class MapLayerExplainV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Stays null until asynchronous inflation finishes, and stays null for good if no lifecycle
     * scope is found; every view update returns early while it is null.
     */
    private var binding: MapLayerExplainV2Binding? = null

    /**
     * The last requested layer code; any code not matched in changeLayerType leaves the image and
     * labels as they were.
     */
    private var type = 0

    /**
     * Needed because type defaults to 0, which is also the rain code; without this flag, inflation
     * would apply the rain legend even though no layer was requested.
     */
    private var typeRequested = false

    init {
        // If no lifecycle scope is found, nothing is inflated, so later calls only store the type
        // and the view never shows content.
        getLifecycleScopeOrNull()?.launch {
            val inflater = CoroutineLayoutInflater(getContext())
            binding = inflater.inflate(R.layout.map_layer_explain_v2, MapLayerExplainV2Binding::bind, group = this@MapLayerExplainV2)
            binding?.root?.let {
                addView(it)
            }
            // Replays a changeLayerType call made before the binding existed, using the type
            // stored at that time.
            if (typeRequested) changeLayerType(type)
            // Registration happens only after inflation. If the activity is already resumed, the
            // lifecycle dispatches onResume right away, so the labels are redrawn at once.
            binding?.root?.findFragmentActivity()?.lifecycle?.addObserver(this@MapLayerExplainV2)
        }
    }

    fun changeLayerType(type: Int) {
        this.type = type
        typeRequested = true
        // Before the asynchronous inflation finishes, only the type is stored. It is applied once
        // inflation completes, and onResume later reads the stored type.
        val binding = binding ?: return
        // Several codes share a legend: 0 and 2 both show rain, and 7, 13, 17 and 18 all use
        // 0%–100% labels with different images.
        when (type) {
            0, 2 -> {
                binding.run {
                    ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_rain)
                    tvLeft.text = getContext().getString(R.string.rain_light)
                    tvRight.text = getContext().getString(R.string.hourly_level_6)
                }
            }
            5 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_temperature)
                // The ends come from -50 and 50 passed through TemperatureUtils, with a degree
                // sign added; only the right label gets an explicit "+" prefix.
                binding.tvLeft.text = "${TemperatureUtils.roundDisplayTemperatureFloat(-50.0f)}°"
                binding.tvRight.text = "+" + TemperatureUtils.roundDisplayTemperatureFloat(50.0f) + "°"
            }
            15 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_wind)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_zero)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_wind_max)
            }

            1 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_air)
                binding.tvLeft.text = getContext().getString(R.string.pm_level_1)
                binding.tvRight.text = getContext().getString(R.string.pm_level_5)
            }
            8 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_visibility)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_low)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_high)
            }
            7 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_humidity)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_zero_percent)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_hundred_percent)
            }
            17 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_glow_prob)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_zero_percent)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_hundred_percent)
            }
            18 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_glow_qual)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_zero_percent)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_hundred_percent)
            }
            6 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_dew)
                binding.tvLeft.text = "${TemperatureUtils.roundDisplayTemperatureFloat(-50.0f)}°"
                binding.tvRight.text = "+" + TemperatureUtils.roundDisplayTemperatureFloat(50.0f) + "°"
            }
            13 -> {
                binding.ivMapLayerExplain.setImageResource(R.drawable.map_layer_explain_cloudiness)
                binding.tvLeft.text = getContext().getString(R.string.map_layer_explain_zero_percent)
                binding.tvRight.text = getContext().getString(R.string.map_layer_explain_hundred_percent)
            }

        }
        // Set after any matched or unmatched code, but never reached before inflation, because of
        // the early return on a null binding.
        visibility = View.VISIBLE
    }

    /**
     * The lint warning is suppressed because these labels are built by string concatenation rather
     * than from formatted resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val binding = binding ?: return
        // Temperature and dew point labels depend on the current unit setting
        if (type == 5 || type == 6) {
            // These strings must match the type 5 and 6 branches of changeLayerType, or a resume
            // would change the label format.
            binding.tvLeft.text = "${TemperatureUtils.roundDisplayTemperatureFloat(-50.0f)}°"
            binding.tvRight.text = "+" + TemperatureUtils.roundDisplayTemperatureFloat(50.0f) + "°"
        }
    }
}
