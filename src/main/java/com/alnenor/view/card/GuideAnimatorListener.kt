/*
 * Hides the lottie view of the progress binding once its animation stops. Both a normal end and a
 * cancel hide it. Start and repeat do nothing.
 */
package com.alnenor.view.card

import android.animation.Animator
import com.alnenor.activity.databinding.MapProgressViewV2Binding
import com.alnenor.common.extensions.setGone

private class GuideAnimatorListener(private val binding: MapProgressViewV2Binding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottie.setGone()
    }

    override fun onAnimationCancel(animation: Animator) {
        binding.lottie.setGone()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
