/*
 * Shows a loading overlay with an animation, a retry button and a location-search link. Its layout
 * is inflated asynchronously in the view's lifecycle scope, and binding stays null until that
 * finishes. The public state changes run through waitForJobAndExecute so that they apply after
 * inflation. Clicks are forwarded to the registered EventClickListener. hide stops the animation
 * for good.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LoadingViewBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import tracking.ClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Main activity 加载view
 */
class MainLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * This is null when no lifecycle scope is found; binding is then never set and all
     * binding-based calls do nothing.
     */
    private var loadingJob: Job? = null
    interface EventClickListener {
        fun onRetry()
        fun onLocationSearch()
    }

    private var eventClickListener: EventClickListener? = null

    /**
     * hide clears this and nothing sets it back, so startAnimation has no effect after hide.
     */
    private var isActive = true
    private var binding: LoadingViewBinding? = null

    fun setOnEventClickListener(listener: EventClickListener?) {
        eventClickListener = listener
    }

    init {
        // Inflate the loading layout asynchronously and attach it once ready
        loadingJob = getLifecycleScopeOrNull(this)?.launch {
            val binding = CoroutineLayoutInflater(context).inflate(
                R.layout.loading_view,
                LoadingViewBinding::bind,
                this@MainLoadingView
            )
            // A null inflation result leaves binding null and adds no child view.
            if (binding != null) {
                this@MainLoadingView.binding = binding
                setupBinding(binding)
                addView(binding.root)
            }
        }
    }


    /**
     * Retry acts only when a listener is set. It shows the waiting text and hides the button
     * before it notifies the listener.
     */
    private fun onRetryClick(binding: LoadingViewBinding, v: View) {
        ClickTracker.trackViewClick(v)
        if (eventClickListener != null) {
            binding.dataloadingTip?.setText(R.string.loading_wait)
            binding.btnRetry?.visibility = View.GONE
            eventClickListener?.onRetry()
            TrackEventHelper.trackEventSimple("retry_click")
        }

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun hide() {
        isActive = false
        visibility = View.GONE
        binding?.lottie?.cancelAnimation()
    }

    private fun setupBinding(binding:LoadingViewBinding?) {
        // The visibility check is posted to run about 10 ms later, not at setup time, so a view
        // hidden meanwhile does not animate.
        postDelayed({
            playIfVisible()
        }, 10)
        if (binding != null) {
            binding.btnRetry?.setOnClickListener { v ->
                onRetryClick(binding, v)

            }
        }
    }

    private fun playIfVisible() {
        if (isVisible()) startAnimation()
    }

    fun isVisible(): Boolean {
        return getVisibility() == View.VISIBLE
    }

    fun startAnimation() {
        if (isActive) binding?.lottie?.playAnimation()
    }

    /**
     * If inflation has finished, action runs at once. Otherwise it runs on a main-thread coroutine
     * after join. With a null job the completed check fails and join is skipped, so action still
     * runs, but later.
     */
    fun waitForJobAndExecute(action: () -> Unit) {
        if (loadingJob?.isCompleted == true) {
            action.invoke()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                loadingJob?.join()
                action.invoke()
            }
        }
    }

    /**
     * This changes nothing unless the view is visible. It hides the search link, shows the retry
     * text and button, and clears the waiting state that onRetryClick set.
     */
    fun showRetryButton() {
        waitForJobAndExecute {
            if (isVisible()) {
                binding?.toLocationSearch?.visibility = View.GONE
                binding?.dataloadingTip?.setText(R.string.retry_tips)
                binding?.btnRetry?.visibility = View.VISIBLE
            }
        }
    }

    fun showToLocationSearch() {
        waitForJobAndExecute {
            if (isVisible()) {
                binding?.btnRetry?.visibility = View.GONE
                binding?.toLocationSearch?.visibility = View.VISIBLE
                // Each call replaces the previous click listener and does not add another one.
                binding?.toLocationSearch?.setOnClickListener {
                    ClickTracker.trackViewClick(it)
                    eventClickListener?.onLocationSearch()
                }
            }
        }
    }
}
