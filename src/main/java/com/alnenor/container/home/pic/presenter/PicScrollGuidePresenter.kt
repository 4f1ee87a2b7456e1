/*
 * Shows a looping scroll hint on the home page and stops it once the user scrolls. After a delay
 * counted from a shared start time, it inflates a Lottie view, stores the shown flag in
 * preferences, and repeatedly nudges the scroll view down 40dp and eases it back. The Lottie frame
 * listener checks for a user scroll; when there is one, it hides the hint, cancels the nudge and
 * emits on guideVisibility. Each instance that found a lifecycle scope collects that flow and
 * hides its own hint.
 */
package com.alnenor.container.home.pic.presenter

import analytics.CommonEventTrack
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieDrawable
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setInvisible
import com.alnenor.container.home.fragment.viewbinding.HomePageViewBinding
import com.alnenor.extension.dpToPx
import com.alnenor.util.PreferenceStore
import com.alnenor.util.isVisible
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.viewmodel.WeatherViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.pow

class PicScrollGuidePresenter(val binding: HomePageViewBinding) {

    companion object {

        /**
         * 广播：通知是否显示纵向引导
         *
         */
        val guideVisibility = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        /**
         * Set when the companion is first loaded, so the 10 s delay counts from then and not from
         * when each presenter is created.
         */
        var startTime = System.currentTimeMillis()

        /**
         * Read once, when the class loads; the preference write in scheduleGuide does not change
         * it, and only a user scroll sets it in memory.
         */
        var mapVerticalGuideShown: Boolean =
            PreferenceStore.getInstance()
                .get("key_show_map_vertical_guide", false)

        /**
         * Keeps the show event to one per process, however many guides are scheduled.
         */
        var hasShownGuide = false

    }

    private val delayMillis = 10_000L

    private val weatherViewModel: WeatherViewModel by binding.rootView.activityViewModels()

    /**
     * 动画
     *
     */
    private var animator: ValueAnimator? = null

    init {
        if (AbTestUtils.isPicScrollGuideEnabled() && !mapVerticalGuideShown) {
            scheduleGuide()
        }
        binding.rootView.getLifecycleScopeOrNull()?.let { scope ->
            guideVisibility.onEach {
                hideGuide()
            }.launchIn(scope)
        }
    }

    /**
     * 隐藏纵向引导
     *
     */
    private fun hideGuide() {
        // The Lottie view is nullable, because it exists only after the stub has been inflated.
        binding.scrollGuideLottie?.apply {
            if (isVisible()) {
                setInvisible()
                cancelAnimation()
            }
        }
    }

    /**
     * 取消动画
     *
     */
    fun cancelAnimator() {
        // Stops only the scroll nudge; the Lottie animation keeps running.
        animator?.cancel()
        animator = null
    }

    /**
     * 延时引导
     *
     */
    private fun scheduleGuide() {
        val deltaTime = System.currentTimeMillis() - startTime
        // For example, 3,000 ms after the start time the delay is 7,000 ms; at 12,000 ms it would
        // be -2,000, which is raised to 50.
        val delay = (delayMillis - deltaTime).coerceAtLeast(50L)
        HandlerUtils.postDelayedToMain({
            // If the user has already scrolled, nothing is inflated or stored, so the hint can be
            // scheduled again on a later launch.
            if (binding.nestScrollView.isUserScrollEd) {
                return@postDelayedToMain
            }
            // A ViewStub throws if it is inflated a second time, so the catch lets the rest of the
            // block reuse the view that already exists.
            try {
                binding.picGuideLayoutStub.inflate()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            binding.scrollGuideLottie?.repeatCount =
                LottieDrawable.INFINITE
            // Stored as soon as the hint starts, so later launches skip it even if the user never
            // scrolls.
            PreferenceStore.getInstance()
                .put("key_show_map_vertical_guide", true)
            binding.scrollGuideLottie?.playAnimation()
            if (!hasShownGuide && weatherViewModel.homeTabType.value == 1) {
                CommonEventTrack.trackSoftguidePageScrollShow(true)
                hasShownGuide = true
            }
            // Runs on every Lottie frame. A frame that reports a fraction of exactly 1.0f restarts
            // the nudge, which keeps it in step with the Lottie loop.
            binding.scrollGuideLottie?.addAnimatorUpdateListener {
                if (binding.nestScrollView.isUserScrollEd) {
                    mapVerticalGuideShown = true
                    guideVisibility.tryEmit(true)
                    binding.scrollGuideLottie?.setInvisible()
                    binding.scrollGuideLottie?.cancelAnimation()
                    animator?.cancel()
                } else if (it.animatedFraction == 1.0f) {
                    startGuideAnimation()
                }
            }
            startGuideAnimation()
        }, delay)
    }

    /**
     * 前半段滚动到最大距离，后半段缓动回到起点
     *
     */
    private fun startGuideAnimation() {
        // Cancelling the old animator stops two animators from writing scrollY at the same time.
        animator?.cancel()
        val maxDistance = 40f.dpToPx()
        // The start position is captured once, so each cycle returns to where it began.
        val startY = binding.nestScrollView.scrollY
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val complete = it.animatedValue as Float
                // Let D be 40dp in pixels. At 0.25 the distance is D*0.5. At 0.75,
                // easeOut(0.5)=0.9375 leaves D*0.0625, and at 1.0 the distance is 0, back at
                // startY.
                val distance = if (complete <= 0.5f) {
                    maxDistance * (complete * 2)
                } else {
                    val remaining = 1f - easeOut((complete - 0.5f) * 2)
                    maxDistance * (remaining)
                }
                binding.nestScrollView.scrollTo(0, startY + distance.toInt())
            }
            start()
        }
    }

    /**
     * 四次方缓出曲线
     *
     */
    private fun easeOut(progress: Float): Float {
        // Maps 0 to 0 and 1 to 1, rising fast at first and flattening near the end.
        return 1f - (1f - progress).pow(4)
    }
}
