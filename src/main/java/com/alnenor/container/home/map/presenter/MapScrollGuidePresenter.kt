/*
 * Shows a one-time vertical scroll hint on the map: after a delay measured from
 * PicScrollGuidePresenter.startTime, it inflates a guide stub, loops a Lottie animation and nudges
 * the map scroll view down 40dp and back. The Lottie frame listener checks on every frame whether
 * the user has scrolled. If so, it stops everything, marks the guide as shown in
 * PicScrollGuidePresenter and emits on its guideVisibility flow. Any emission on that shared flow
 * hides the Lottie. cancelScrollAnimation lets the owner stop the scroll animator.
 */
package com.alnenor.container.home.map.presenter

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setInvisible
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import com.alnenor.container.home.pic.presenter.PicScrollGuidePresenter
import com.alnenor.extension.Density
import com.alnenor.util.PreferenceStore
import com.alnenor.util.isVisible
import com.alnenor.utils.AbTestUtils
import com.alnenor.viewmodel.WeatherViewModel
import analytics.CommonEventTrack
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.pow

internal class MapScrollGuidePresenter(val binding: MapFragmentViewBinding) {
    private val guideTimeoutMillis = 10_000L
    private val weatherViewModel by binding.root.activityViewModels<WeatherViewModel>()
    private var animator: ValueAnimator? = null

    init {
        if (AbTestUtils.isMapScrollGuideTest() && !PicScrollGuidePresenter.mapVerticalGuideShown) {
            scheduleGuide()
        }
        binding.root.getLifecycleScopeOrNull()?.let { scope ->
            PicScrollGuidePresenter.guideVisibility.onEach { pageShown ->
                hideGuideIfShown()
            }.launchIn(scope)
        }
    }

    private fun scheduleGuide() {
        // The hint is timed to about 10s after startTime, with a 200ms floor. For example, if
        // startTime was 3000ms ago the wait is 7000ms, and if it was 12000ms ago the wait is
        // clamped to 200ms.
        val waitTimeMS = (guideTimeoutMillis - (
            System.currentTimeMillis() -
                PicScrollGuidePresenter.startTime
            )).coerceAtLeast(200L)
        binding.mapScrollView.postDelayed({
            // The scroll state is checked only when the delay fires, so a user who has already
            // scrolled never sees the guide.
            if (!binding.mapScrollView.isUserScrollEd) {
                try {
                    // ViewStub.inflate throws once the stub has been inflated; the catch lets the
                    // code carry on with the Lottie view that is already there.
                    binding.mapGuideLayoutStub.inflate()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                binding.scrollGuideLottie?.repeatCount = ValueAnimator.INFINITE
                PreferenceStore.getInstance().put("key_show_map_vertical_guide", true)
                binding.scrollGuideLottie?.playAnimation()

                if (weatherViewModel.homeTabType.value == 2) {
                    CommonEventTrack.trackSoftguidePageScrollShow(false)
                }

                // Each Lottie frame either tears the guide down after a user scroll or, on a frame
                // whose fraction is exactly 1f, starts another scroll cycle.
                binding.scrollGuideLottie?.addAnimatorUpdateListener { animation ->
                    if (binding.mapScrollView.isUserScrollEd) {
                        PicScrollGuidePresenter.mapVerticalGuideShown = true
                        PicScrollGuidePresenter.guideVisibility.tryEmit(true)
                        binding.scrollGuideLottie?.setInvisible()
                        binding.scrollGuideLottie?.cancelAnimation()
                        animator?.cancel()
                    } else if (animation.animatedFraction == 1f) {
                        startScrollAnimation()
                    }
                }
                // The first scroll cycle starts at once rather than waiting for a Lottie cycle to
                // end.
                startScrollAnimation()
            }
        }, waitTimeMS)
    }

    private fun startScrollAnimation() {
        // Cancelling first stops two animators from fighting over scrollY.
        animator?.cancel()
        val scrollDistanceDp = 40f
        val scrollDistancePx = Density.dpToPx(scrollDistanceDp)
        // The start position is captured per cycle, so each cycle returns to where that cycle
        // began.
        val start = binding.mapScrollView.scrollY
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // First half scrolls down linearly, second half eases back to the start
                val multiplier = if (fraction <= 0.5f) {
                    fraction * 2
                } else {
                    // Both branches give 1 at fraction 0.5. At 0.75, t is 0.5, easeOutQuart gives
                    // 0.9375 and the multiplier is 0.0625, about 2.5dp of the 40dp; at 1.0 the
                    // multiplier is 0.
                    1 - easeOutQuart(((fraction - 0.5f) * 2))
                }
                val dy = (scrollDistancePx * multiplier).toInt()
                binding.mapScrollView.scrollTo(0, start + dy)
            }
            start()
        }
    }

    private fun easeOutQuart(t: Float): Float {
        // Maps 0 to 0 and 1 to 1, moving fastest near 0, so the return leg snaps back quickly and
        // then settles.
        return 1f - (1f - t).pow(4f)
    }

    fun hideGuideIfShown() {
        // Only the Lottie view is hidden here; the scroll animator is stopped separately through
        // cancelScrollAnimation.
        binding.scrollGuideLottie?.let {
            if (it.isVisible()) {
                it.setInvisible()
                it.cancelAnimation()
            }
        }
    }

    fun cancelScrollAnimation() {
        animator?.cancel()
        // Clearing the reference means a later startScrollAnimation has nothing to cancel.
        animator = null
    }
}
