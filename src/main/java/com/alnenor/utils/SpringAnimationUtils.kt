/*
 * Pops a view into sight with spring physics. showWithScale first sets the view's scale and alpha
 * to 0. It then builds a ScaleSpringAnimator whose three springs drive scaleX, scaleY and alpha
 * back to 1. The animator's animations are lateinit and only createScaleAnimator fills them, so
 * startAnimations must be called on an instance from that factory. All springs are built by the
 * shared private createSpringAnimation.
 */
package com.alnenor.utils

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class SpringAnimationUtils {

    /**
     * 缩放动画
     */
    class ScaleSpringAnimator {
        /**
         * These stay uninitialized on a directly constructed instance, and startAnimations would
         * then throw UninitializedPropertyAccessException.
         */
        lateinit var scaleXAnimation: SpringAnimation
        lateinit var scaleYAnimation: SpringAnimation
        lateinit var alphaAnimation: SpringAnimation

        companion object {
            const val TARGET_SCALE = 1f
            /**
             * Scale uses a much stiffer spring than alpha (750 vs 60), so the size settles well
             * before the fade does. Both damping ratios are below 1, so each spring overshoots its
             * target before settling.
             */
            const val SCALE_STIFFNESS = 750f
            const val SCALE_DAMPING = 0.7f

            const val TARGET_ALPHA = 1f
            const val ALPHA_STIFFNESS = 60f
            const val ALPHA_DAMPING = 0.5f

            /**
             * 创建缩放动画
             */
            fun createScaleAnimator(scalingView: View): ScaleSpringAnimator {
                return ScaleSpringAnimator().apply {
                    scaleXAnimation = createSpringAnimation(
                        scalingView,
                        DynamicAnimation.SCALE_X,
                        TARGET_SCALE,
                        SCALE_STIFFNESS,
                        SCALE_DAMPING
                    )
                    scaleYAnimation = createSpringAnimation(
                        scalingView,
                        DynamicAnimation.SCALE_Y,
                        TARGET_SCALE,
                        SCALE_STIFFNESS,
                        SCALE_DAMPING
                    )
                    alphaAnimation = createSpringAnimation(
                        scalingView,
                        DynamicAnimation.ALPHA,
                        TARGET_ALPHA,
                        ALPHA_STIFFNESS,
                        ALPHA_DAMPING
                    )
                }
            }
        }

        /**
         * 开始动画
         */
        fun startAnimations() {
            scaleXAnimation.start()
            scaleYAnimation.start()
            alphaAnimation.start()
        }
    }

    companion object {
        /**
         * 缩放显示View的动画
         */
        fun showWithScale(targetView: View) {
            targetView.apply {
                // Starting from 0 gives the springs a distance to travel; a view already at scale
                // and alpha 1 would not visibly move.
                scaleX = 0f
                scaleY = 0f
                alpha = 0f
            }
            ScaleSpringAnimator.createScaleAnimator(targetView).startAnimations()
        }

        private fun createSpringAnimation(
            view: View, property:
            DynamicAnimation.ViewProperty, finalPosition: Float,
            stiffness: Float, dampingRatio: Float
        ): SpringAnimation {
            return SpringAnimation(view, property).apply {
                // The spring's final position is the target value, and the animation starts from
                // the property's current value on the view.
                spring = SpringForce(finalPosition).apply {
                    this.stiffness = stiffness
                    this.dampingRatio = dampingRatio
                }
            }
        }
    }
}
