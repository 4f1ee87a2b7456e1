/*
 * Shows a centered card in a CommonDialog that is registered with the activity's fragment manager,
 * then animates the card away. playEntranceAnimation starts the card view's own animation. Once
 * that animation reaches its last frame, it posts playExitAnimation to the main handler 200 ms
 * later. The exit animation shrinks, fades and slides the card for one second. When it ends, the
 * dialog is dismissed and the optional DismissCallback is told.
 */
package com.alnenor.container.firstInstallGuideToPay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutGetOneDayExperienceCardDialogBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.HandlerUtils

class ExperienceCardDialog(
    private var activity: FragmentActivity, private var listener: DismissCallback? = null
) {

    /**
     * The binding is inflated as soon as the object is built, and its root becomes the dialog's
     * content.
     */
    private var binding: LayoutGetOneDayExperienceCardDialogBinding? =
        LayoutGetOneDayExperienceCardDialogBinding.inflate(LayoutInflater.from(activity))
    val dialog: CommonDialog?

    init {
        // The dialog content is full width and only as tall as its content.
        dialog = binding?.root?.let {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            CommonDialog.create(
                it,
                gravity = Gravity.CENTER,
                cancelable = false,
                isCanceledOnTouchOutside = true,
                layoutParams = params
            )
        }
        dialog?.attachFragmentManager(activity.supportFragmentManager)
        dialog?.attachTag("GetOneDayExperienceDialog")
    }

    fun dismiss() {
        // The dialog is dismissed only while it is visible, so calling this on a hidden dialog
        // does nothing.
        if (dialog?.isVisible == true) {
            dialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * 开始动画
     */
    fun playEntranceAnimation() {
        binding?.ivCard?.addAnimatorUpdateListener { animation: ValueAnimator ->
            // 当动画播放结束时开始播放下一个动画
            if (animation.animatedFraction == 1.0f) {
                HandlerUtils.getMainHandler().postDelayed(
                    StartAnimationRunnable(this@ExperienceCardDialog), 200L
                )
            }
        }

        binding?.ivCard?.playAnimation()
    }

    /**
     * Holds the wrapper so the delayed post can start the exit animation on the same instance.
     */
    private class StartAnimationRunnable constructor(private val content: ExperienceCardDialog) : Runnable {
        override fun run() {
            content.playExitAnimation()
        }
    }

    fun playExitAnimation() {
        //缩小动画
        val scaleXX = ObjectAnimator.ofFloat(binding?.ivCard, "scaleX", 1.0f, 0.0f)
        val scaleYY = ObjectAnimator.ofFloat(binding?.ivCard, "scaleY", 1.0f, 0.0f)
        // The Y offset is half the safe screen height minus the converted 295 value. For example,
        // if half the height is 1000 px and 295 converts to 885 px, the card slides 115 px down
        // while it shrinks.
        val translateY = ObjectAnimator.ofFloat(
            binding?.ivCard, "translationY", 0f,
            (ScreenUtils.getSafeScreenHeight(activity) / 2 - ScreenUtils.dipToPx(activity, 295f))
                .toFloat()
        )
        // The X offset works the same way, using half the safe width minus the converted 37.
        val translateX = ObjectAnimator.ofFloat(
            binding?.ivCard, "translationX", 0f,
            (ScreenUtils.getSafeScreenWidth(activity) / 2 - ScreenUtils.dipToPx(activity, 37f))
                .toFloat()
        )

        val alpha = ObjectAnimator.ofFloat(binding?.ivCard, "alpha", 1.0f, 0.0f)
        // 组合到一起同时播放
        val animatorSet = AnimatorSet()
        // The duration set on the AnimatorSet applies to all five child animators, so they all
        // finish together.
        animatorSet.duration = 1000L
        animatorSet.playTogether(alpha, scaleXX, scaleYY, translateX, translateY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Dismissal and the callback happen only in onAnimationEnd, since the cancel handler
            // is empty.
            override fun onAnimationEnd(animation: Animator) {
                dialog?.dismissAllowingStateLoss()
                listener?.onDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.start()
    }

    /**
     * onDismiss has an empty default body, so implementers may leave it out.
     */
    interface DismissCallback {
        /**
         * 关闭
         */
        fun onDismiss() {}
    }
}
