/*
 * Shows weather alerts in a rotating view whose layout is inflated by a lazy coroutine that starts
 * on first use. setData and setPageName both go through waitForJobAndExecute, so their work runs
 * only after that inflation job finishes and binding is set. The adapter is built from the first
 * non-null alert list and reused afterwards, with later lists pushed into the root view. A null
 * list hides the view and clears its data.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.LayoutAlertContentBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.adapter.AlertInfoAdapter
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeatherWarningRotationV2 @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributes, defStyle) {
    private var binding: LayoutAlertContentBinding? = null
    private var adapter: AlertInfoAdapter? = null
    private var job: Job? = null
    private var pageName: String? = null

    init {
        // The job is LAZY, so inflation does not begin until join is called in
        // waitForJobAndExecute. With no lifecycle scope the job stays null and binding is never
        // set.
        job = getLifecycleScopeOrNull()?.launch(start = CoroutineStart.LAZY) {
            CoroutineLayoutInflater(context)
                .inflate(
                    R.layout.layout_alert_content,
                    LayoutAlertContentBinding::bind,
                    this@WeatherWarningRotationV2
                )
                ?.let {
                    binding = it
                    addView(it.root)
                    onBindingReady()
                }
        }
    }

    private fun waitForJobAndExecute(action: () -> Unit) {
        // A finished job has set the binding; otherwise join waits for it (or starts the lazy one).
        if (job?.isCompleted == true) {
            action()
        } else {
            // Joining also starts the lazily created inflation job
            CoroutineScope(Dispatchers.Main).launch {
                job?.join()
                action()
            }
        }
    }

    // Called once the inflated layout has been attached; nothing to do yet
    private fun onBindingReady() {
    }

    fun setData(weatherAlert: WeatherAlertV2?, isPicAlert: Boolean = false, atEnd: Boolean = false) {
        waitForJobAndExecute {
            val alerts = weatherAlert?.alerts
            if (alerts != null) {
                binding?.root?.setVisible()
                binding?.root?.setOrientation(RecyclerView.VERTICAL)
                // isPicAlert and atEnd take effect only when the adapter is first created. Later
                // calls replace only alertData, so the earlier flags are kept.
                if (adapter == null) {
                    adapter = AlertInfoAdapter(
                        pageName ?: "",
                        weatherAlert,
                        this@WeatherWarningRotationV2.context,
                        isPicAlert,
                        atEnd,
                    )
                    binding?.root?.setAdapter(adapter)
                } else {
                    adapter?.alertData = weatherAlert
                    binding?.root?.setDatas(alerts)
                }
                // Every call with alerts posts another start after 2000 ms, and binding is read
                // only when that post fires.
                HandlerUtils.postDelayedToMain({
                    binding?.root?.isAutoLoop(true)
                    binding?.root?.start()
                }, 2000)
            } else {
                binding?.root?.setGone()
                binding?.root?.setDatas(emptyList<WeatherAlertContent>())
            }
        }
    }

    fun setPageName(pageName: String?) {
        waitForJobAndExecute {
            this@WeatherWarningRotationV2.pageName = pageName
            // Keeps an existing adapter in step. If there is no adapter yet, the stored pageName
            // is passed in when setData builds it, with null becoming an empty string.
            adapter?.pageName = pageName ?: ""
        }
    }
}
