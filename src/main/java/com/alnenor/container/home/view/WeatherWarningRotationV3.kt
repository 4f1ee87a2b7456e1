/*
 * Shows weather alerts in a rotating banner and resizes its pager to fit the selected alert. The
 * layout is inflated by a lazily started coroutine, and setData and setPageName queue their work
 * behind that job through waitForJobAndExecute. Page selections go through scheduleScroll, which
 * posts adjustPagerWidth. scrollPending and lastPosition are shared between these calls, so only
 * one width adjustment is queued at a time.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.activity.databinding.LayoutAlertContentV3Binding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.adapter.AlertInfoAdapterV3
import com.alnenor.extension.Density
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeatherWarningRotationV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept here so an adapter created later by setData receives the most recent name.
     */
    private var pageName: String? = null
    private var binding: LayoutAlertContentV3Binding? = null
    private var adapter : AlertInfoAdapterV3? = null
    /**
     * Set while an adjustPagerWidth call is posted, and cleared by every exit path of that call.
     */
    private var scrollPending = false
    /**
     * -1 means no position is recorded, so the next scheduleScroll for any position goes through.
     */
    private var lastPosition = -1
    /**
     * Created with LAZY start, so inflation does not begin until the job is joined.
     */
    private var initJob: Job? = null
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            scheduleScroll(position)
        }
    }

    init {
        // If no lifecycle scope is found, initJob stays null and binding is never set.
        initJob = getLifecycleScopeOrNull()?.launch( start = CoroutineStart.LAZY){
            CoroutineLayoutInflater(context).inflate(
                R.layout.layout_alert_content_v3,
                LayoutAlertContentV3Binding::bind,
                this@WeatherWarningRotationV3
            )?.let {
                binding = it
                addView(it.root)
                onInflated()
            }
        }
    }

    private fun onInflated(){}

    /**
     * Joining a lazy job also starts it, so the first call here triggers the inflation. If initJob
     * is null, join is skipped, and the action runs with binding still null, so its binding calls
     * have no effect.
     */
    private fun waitForJobAndExecute(action: () -> Unit) {
        if (initJob?.isCompleted == true) {
            action()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                initJob?.join()
                action()
            }
        }
    }

    fun setData(weatherAlert: WeatherAlertV2?, isPicAlert: Boolean = false, atEnd: Boolean = false) {
        waitForJobAndExecute {
            // A null alert object or a null alert list clears the banner and hides it, then exits
            // the whole action early.
            val itemsTemp = weatherAlert?.alerts ?: run {
                binding?.root?.setDatas(emptyList<WeatherAlertContent>())
                binding?.root?.setGone()
                return@waitForJobAndExecute
            }

            binding?.root?.setVisible()
            binding?.root?.setOrientation(RecyclerView.VERTICAL)
            // The adapter is built once, using the full alert object. Later calls only swap in the
            // new alert object and item list.
            if (adapter == null) {
                adapter = AlertInfoAdapterV3(pageName ?: "", weatherAlert, context, isPicAlert, atEnd)
                binding?.root?.setAdapter(adapter)
            } else {
                adapter?.alertData = weatherAlert
                binding?.root?.setDatas(itemsTemp)
            }

            // Unregistering first means repeated setData calls never leave the callback registered
            // more than once.
            binding?.root?.viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
            binding?.root?.viewPager2?.registerOnPageChangeCallback(pageChangeCallback)
            // The first width fit runs after 100 ms. Auto-looping starts only after 2 s, so the
            // first page is sized before rotation begins.
            HandlerUtils.postDelayedToMain({ scheduleScroll(0) }, 100)
            HandlerUtils.postDelayedToMain({
                binding?.root?.isAutoLoop(true)
                binding?.root?.start()
            }, 2000)
        }
    }


    private fun scheduleScroll(position: Int) {
        val viewPager2 = binding?.root?.viewPager2 ?: return
        val currentAdapter = adapter ?: return
        if (currentAdapter.itemCount <= 1) return
        // Only one width adjustment can be queued at a time. A repeat of the last position is
        // ignored. lastPosition is updated even if the adjustment later exits early, except when
        // the item is not laid out yet, which clears it so the retry can run.
        if (scrollPending || lastPosition == position) return
        scrollPending = true
        lastPosition = position

        viewPager2.post { adjustPagerWidth(viewPager2, this, position, currentAdapter) }
    }

    /**
     * Wrapped in waitForJobAndExecute so it is applied after any earlier queued action.
     */
    fun setPageName(pageName: String?) {
        waitForJobAndExecute {
            this.pageName = pageName
            adapter?.pageName = pageName ?: ""
        }
    }

    companion object {

        // Resizes the pager so that it fits the content width of the selected item.
        private fun adjustPagerWidth(
            viewPager2: ViewPager2,
            rotationView: WeatherWarningRotationV3,
            position: Int,
            adapter: AlertInfoAdapterV3
        ) {
            try {
                // The pager's first child is its internal RecyclerView. If it is absent, this call
                // gives up without a retry.
                val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
                if (recyclerView == null) {
                    rotationView.scrollPending = false
                    return
                }

                // Looping positions can exceed the item count. With 3 items, position 7 maps to 1.
                // coerceAtLeast(1) prevents a modulo by zero.
                val actualItemCount = adapter.itemCount.coerceAtLeast(1)
                val newPosition = position % actualItemCount
                val holder = recyclerView.findViewHolderForAdapterPosition(newPosition)
                if (holder !is AlertInfoAdapterV3.BannerViewHolder) {
                    rotationView.scrollPending = false
                    return
                }

                val itemView = holder.itemView
                val flContent = holder.binding.flContent
                // A 0x0 content view has not been laid out yet. Resetting lastPosition lets the
                // retry 50 ms later pass the repeat check in scheduleScroll.
                if (flContent.width == 0 && flContent.height == 0) {
                    rotationView.scrollPending = false
                    rotationView.lastPosition = -1
                    HandlerUtils.postDelayedToMain({ retryScroll(rotationView, position) }, 50)
                    return
                }

                // The width is unbounded and the height is fixed at its current value, so
                // measuredWidth is the content's natural width at that height.
                flContent.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(flContent.height, View.MeasureSpec.EXACTLY)
                )
                val desiredWidth = flContent.measuredWidth - Density.dipToPxInt(14, rotationView.context).toInt()
                if (desiredWidth <= 0) {
                    rotationView.scrollPending = false
                    return
                }

                val currentWidth = viewPager2.width
                // With density 2 and a measured width of 300 px: 300 − 28 = 272, and 272 + 32 =
                // 304 px. The result is raised to the item's minimum width if it is smaller.
                val targetWidth = (desiredWidth + (16 * rotationView.context.resources.displayMetrics.density).toInt())
                    .coerceAtLeast(itemView.minimumWidth)
                // Differences under 5 px are ignored, so near-equal widths do not cause a
                // relayout.
                if (kotlin.math.abs(currentWidth - targetWidth) < 5) {
                    rotationView.scrollPending = false
                    return
                }

                val layoutParams = viewPager2.layoutParams
                layoutParams.width = targetWidth
                viewPager2.layoutParams = layoutParams
                viewPager2.requestLayout()
                rotationView.scrollPending = false
            } catch (e: Exception) {
                e.printStackTrace()
                rotationView.scrollPending = false
            }
        }

        /**
         * Reuses the original position. The item count at retry time decides again whether any
         * work is done.
         */
        private fun retryScroll(rotationView: WeatherWarningRotationV3, position: Int) {
            rotationView.scheduleScroll(position)
        }
    }
}
