/*
 * Drives a progress card's loading state through CardV3Binding: showLoading swaps the play button
 * for flLoading and spins ivLoading, and hideLoading reverses it. One ValueAnimator is shared;
 * startRotation builds it only when none exists, and hideLoading or stopAnimation cancel and null
 * it so the next start creates a fresh one.
 */
package map.progress

import android.animation.ValueAnimator
import android.content.Context
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.mapprogress.card.binding.CardV3Binding

class ProgressCardController(
    val context: Context,
    val binding: CardV3Binding,
) {
    /**
     * Null means no rotation is running; this lets startRotation avoid stacking animators.
     */
    private var animator: ValueAnimator? = null

    fun showLoading() {
        setVisible(binding.flLoading)
        setInvisible(binding.ivPlayButton)
        binding.ivPlayButton.isEnabled = false
        startRotation()
    }

    fun hideLoading() {
        animator?.cancel()
        animator = null
        binding.ivLoading.clearAnimation()
        setInvisible(binding.flLoading)
        setVisible(binding.ivPlayButton)
        binding.ivPlayButton.isEnabled = true
    }

    /**
     * Leaves isEnabled alone, so a button disabled by showDisabled stays disabled until
     * hideLoading.
     */
    fun resetSelection() {
        setGone(binding.errorLayout)
        setGone(binding.noPermission)
        binding.ivPlayButton.isSelected = false
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        binding.ivLoading.clearAnimation()
    }

    fun showDisabled() {
        setVisible(binding.errorLayout)
        binding.ivPlayButton.isEnabled = false
    }

    fun startRotation() {
        if (animator == null) {
            animator =
                ValueAnimator.ofFloat(0f, 360f).apply {
                    // One full turn per 720 ms, repeating until cancelled.
                    duration = 720
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { anim ->
                        binding.ivLoading.rotation = anim.animatedValue as Float
                    }
                    start()
                }
        }
    }
}
