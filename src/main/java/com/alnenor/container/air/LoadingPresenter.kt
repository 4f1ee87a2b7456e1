/*
 * Drives the loading overlay inside binding.airLoading: a spinning loading image, a status icon
 * that changes every two seconds, an error group whose retry text calls retryClick, and hiding of
 * the whole overlay. Every public method wraps its view changes in HandlerUtils.postToMain.
 * showLoading creates the animator and the icon job. They stop only when showContent,
 * cancelLoading or a later showLoading cancels them, because the job runs in its own Main scope
 * rather than a lifecycle-bound one.
 */
package com.alnenor.container.air

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.alnenor.activity.databinding.AirActivityBinding
import com.alnenor.extension.gone
import com.alnenor.extension.visible
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tracking.ClickTracker

class LoadingPresenter(val binding: AirActivityBinding, val retryClick: () -> Unit) {
    private var job: Job? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var iconIndex = 0
    private val iconResIds = listOf(
        R.drawable.notification_pm_good_color,
        R.drawable.notification_pm_light_color,
        R.drawable.notification_pm_middle_color,
        R.drawable.notification_pm_serve_color,
        R.drawable.notification_pm_serious_color

    )

    init {
        binding.airLoading.tvRetry.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            retryClick()
        }
    }

    fun showContent() = HandlerUtils.postToMain {
        job?.cancel()
        rotationAnimator?.cancel()
        binding.airLoading.loadingGroup.gone()
        binding.airLoading.errorGroup.gone()
        binding.airLoading.root.gone()
    }

    fun cancelLoading() = HandlerUtils.postToMain {
        binding.airLoading.loadingGroup.gone()
        binding.airLoading.errorGroup.gone()
        job?.cancel()
        iconIndex = 0
        rotationAnimator?.cancel()
        binding.airLoading.ivLoading.clearAnimation()
        binding.airLoading.root.gone()
    }

    /**
     * Leaves root visible, so the retry text stays on screen once loading gives way to the error
     * state.
     */
    fun showError() = HandlerUtils.postToMain {
        binding.airLoading.loadingGroup.gone()
        binding.airLoading.errorGroup.visible()
    }

    fun showLoading() = HandlerUtils.postToMain {
        binding.airLoading.loadingGroup.visible()
        binding.airLoading.errorGroup.gone()
        iconIndex = 0
        binding.airLoading.root.visible()
        rotationAnimator?.cancel()
        // The previous animator is cancelled first so repeated showLoading calls do not stack
        // rotations; it turns once per 1000 ms at a linear rate and repeats until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(binding.airLoading.ivLoading, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        // Cycles the status icon every two seconds while loading
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // The index is raised before the wait, so the first swap after 2 s shows icon 1,
                // then 2, 3 and 4, and the fifth swap wraps to 5 % 5 = 0.
                iconIndex++
                delay(2000)
                binding.airLoading.ivAirStatus.setImageResource(iconResIds[iconIndex % iconResIds.size])
            }
        }
    }
}
