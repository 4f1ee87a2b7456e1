/*
 * A card that shows the legend for the current map layer: a gradient image with minimum and
 * maximum labels. Its layout is inflated by a coroutine in the lifecycle scope at construction,
 * and that job is kept so changeLayerType can wait for inflation before it touches the binding.
 * After inflation the card adds the layout and registers itself with the hosting activity's
 * lifecycle. From then on each resume refreshes the temperature labels for types 5 and 6. The
 * shared type field links changeLayerType to onResume.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.activity.databinding.MapLayerExplainBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.getStringFromContext
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.TemperatureUtils
import com.alnenor.utils.AbTestUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class MapLayerExplain @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    CardView(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * Stays null until inflation finishes. It also stays null if inflation returns nothing or no
     * lifecycle scope is found.
     */
    private var binding: MapLayerExplainBinding? = null
    /**
     * The last layer type passed to changeLayerType. onResume reads it.
     */
    private var type = 0
    /**
     * Null when there is no lifecycle scope. join is then skipped, and queued actions run at once
     * and find no binding.
     */
    private var job: Job? = null

    init {
        getLifecycleScopeOrNull()?.launch {
            // Guards against inflating and adding the layout twice if this coroutine runs again.
            if (binding != null) {
                return@launch
            }

            val coroutineLayoutInflater = CoroutineLayoutInflater(context)
            val binding = coroutineLayoutInflater.inflate(
                R.layout.map_layer_explain,
                MapLayerExplainBinding::bind,
                this@MapLayerExplain
            )
            // inflate may return null; binding then stays null and later updates are skipped.
            if (binding != null) {
                // The root is added and the binding published before the observer is registered,
                // so the first onResume call already has a binding to update.
                addView(binding.root)
                this@MapLayerExplain.binding = binding
                binding.root.findFragmentActivity()?.lifecycle?.addObserver(this@MapLayerExplain)
            }
        }.also {
            job = it
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only the labels are recomputed; the image stays as changeLayerType set it. For example,
        // type 5 shows the rounded -50 with "°" and "+" plus the rounded 50 with "°", using
        // whatever TemperatureUtils returns at resume time.
        super<DefaultLifecycleObserver>.onResume(owner)

        binding?.let { binding ->
            if (this@MapLayerExplain.type == 5) {
                binding.mapLayerExplainMin.text =
                    TemperatureUtils.roundDisplayTemperatureFloat(-50f).toString() + "°"
                binding.mapLayerExplainMax.text =
                    "+" + TemperatureUtils.roundDisplayTemperatureFloat(50f).toString() + "°"
            } else if (this@MapLayerExplain.type == 6) {
                binding.mapLayerExplainMin.text =
                    TemperatureUtils.roundDisplayTemperatureFloat(-50f).toString() + "°"
                binding.mapLayerExplainMax.text =
                    "+" + TemperatureUtils.roundDisplayTemperatureFloat(50f).toString() + "°"
            }
        }
    }

    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        // Each call starts its own coroutine on the main dispatcher. join returns at once if
        // inflation has already finished.
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            action()
        }
    }

    fun changeLayerType(type: Int) {
        waitForJobAndExecute {
            // The type is stored before the binding check, so it is recorded even when no layout
            // exists.
            this@MapLayerExplain.type = type
            val localBinding = binding
            // With no binding, nothing is updated and the visibility is not changed.
            if (localBinding == null) {
                return@waitForJobAndExecute
            }

            // Types 0 and 2 share the rain legend. Any type not listed here keeps the previous
            // image and labels but still makes the card visible.
            when (type) {
                0 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_rain_48h)
                    localBinding.mapLayerExplainMin.text =
                        context.getString(R.string.rain_light)
                    localBinding.mapLayerExplainMax.text =
                        context.getString(R.string.hourly_level_6)
                }
                2 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_rain_48h)
                    localBinding.mapLayerExplainMin.text = context.getString(R.string.rain_light)
                    localBinding.mapLayerExplainMax.text =
                        context.getString(R.string.hourly_level_6)
                }
                1 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_air)
                    localBinding.mapLayerExplainMin.text = context.getString(R.string.pm_level_1)
                    localBinding.mapLayerExplainMax.text = context.getString(R.string.pm_level_5)
                }
                5, 6 -> {
                    // Only the image depends on the test flag; both branches use the same -50 to
                    // +50 labels.
                    if (AbTestUtils.isTempTileStyle) {
                        localBinding.mapLayerExplainIv
                            .setImageResource(R.drawable.layer_explain_tem_v2)
                    } else {
                        localBinding.mapLayerExplainIv
                            .setImageResource(R.drawable.layer_explain_tem)
                    }

                    localBinding.mapLayerExplainMin.text =
                        TemperatureUtils.roundDisplayTemperatureFloat(-50f).toString() + "°"
                    localBinding.mapLayerExplainMax.text =
                        "+" + TemperatureUtils.roundDisplayTemperatureFloat(50f).toString() + "°"
                }
                7 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_humidity)
                    localBinding.mapLayerExplainMin.text = " 0 "
                    localBinding.mapLayerExplainMax.text = "100%"
                }
                8 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_visibility)
                    // The visibility legend uses fixed Chinese labels for low and high instead of
                    // string resources.
                    localBinding.mapLayerExplainMin.text = "低"
                    localBinding.mapLayerExplainMax.text = "高"
                }
                17 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.bg_gradient_prob)
                    localBinding.mapLayerExplainMin.text = " 0 "
                    localBinding.mapLayerExplainMax.text = "100%"
                }
                18 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.bg_gradient_qual)
                    localBinding.mapLayerExplainMin.text = " 0 "
                    localBinding.mapLayerExplainMax.text = "100%"
                }
                13 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_cloudiness)
                    localBinding.mapLayerExplainMin.text = " 0 "
                    localBinding.mapLayerExplainMax.text = "100%"
                }
                14 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_earthquake)
                    localBinding.mapLayerExplainMin.text =
                        getStringFromContext(R.string.weak)
                    localBinding.mapLayerExplainMax.text =
                        getStringFromContext(R.string.strong)
                }
                15 -> {
                    localBinding.mapLayerExplainIv
                        .setImageResource(R.drawable.layer_explain_wind)
                    // The wind scale uses fixed labels from 0 to 52.
                    localBinding.mapLayerExplainMin.text = "0"
                    localBinding.mapLayerExplainMax.text = "52"
                }
            }

            // Runs for every type, including ones not matched above, so the card shows once a
            // binding exists.
            visibility = VISIBLE
        }
    }
}
