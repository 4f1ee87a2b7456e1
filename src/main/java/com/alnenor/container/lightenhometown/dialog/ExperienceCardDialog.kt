package com.alnenor.container.lightenhometown.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutGetSevenDayExperienceCardDialogBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.HandlerUtils

/**
 * Wraps a CommonDialog built in init, which is reached through getDialog(). show() only starts the
 * card animation on ivCard.
 */
class ExperienceCardDialog(
    /**
     * 弹窗所在的 Activity
     */
    private var context: FragmentActivity,
    private var action: CardActionListener? = null,
    private var anchorView: View?
) {
    var commonDialog: CommonDialog?
    private var binding: LayoutGetSevenDayExperienceCardDialogBinding?

    init {
        binding = LayoutGetSevenDayExperienceCardDialogBinding.inflate(LayoutInflater.from(context))
        // -2 is WRAP_CONTENT, so the card spans the width and takes its content's height.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)


        // binding was assigned on the line above, so the dialog is always created here.
        commonDialog = binding?.root?.let {
            CommonDialog.create(
                view = it,
                isCanceledOnTouchOutside = false,
                cancelable = true,
                layoutParams = layoutParams,
                gravity = Gravity.CENTER
            )
        }
        commonDialog?.attachFragmentManager(context.supportFragmentManager)
        commonDialog?.attachTag("GetOneDayExperienceDialog")

    }


    /**
     * 执行卡片进入动画
     */
    private fun playEnterAnimation() {
        // 进入动画
        val scaleAnimation = ScaleAnimation(
            0.5f, 1.0f,
            0.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // The enter sequence runs in three stages. Scale and alpha go from 0.5 to 1 over 1000 ms,
        // then the flip runs for 1000 ms, then a 2000 ms pause precedes the dismiss. That is about
        // 4 s in total.
        scaleAnimation.duration = 1000
        // fillAfter holds the final frame. At scale 1 and alpha 1 that matches the view's own
        // values.
        scaleAnimation.fillAfter = true
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

        // 同时应用透明度动画，确保弹窗逐渐显示
        val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
        alphaAnimation.duration = 1000

        // 创建动画集合
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.fillAfter = true

        // 使用ObjectAnimator来实现自定义的换面效果
        var flipAnimator =
            ObjectAnimator.ofFloat(binding?.ivCard!!, "rotationY", 0f, -2f * 360f).apply {
                duration = 1000
                interpolator =
                    AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        HandlerUtils.getMainHandler().postDelayed({
                            // 动画结束后清除动画状态
                            binding?.ivCard?.clearAnimation()
                            action?.onCardDismissed()
                            commonDialog?.dismissAllowingStateLoss()
                        }, 2000)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

        // 添加动画结束监听器
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The flip starts only after the scale and alpha stage ends, so the two stages
                // never overlap.
                flipAnimator.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding?.ivCard?.startAnimation(animationSet)
    }

    private fun playExitAnimation() {

        // 创建缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(binding?.ivCard, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding?.ivCard, "scaleY", 1f, 0f)

        // 创建平移动画 - 使卡片逐渐向指定位置收缩
        val translateXAnimator = ObjectAnimator.ofFloat(
            binding?.ivCard, "translationX", 0f,
            (ScreenUtils.getSafeScreenWidth(context) / 2 - ScreenUtils.dipToPx(
                context, 32f
            )).toFloat()
        )
        val translateYAnimator = ObjectAnimator.ofFloat(
            binding?.ivCard, "translationY", 0f,
            (ScreenUtils.getSafeScreenHeight(context) / 2 - ScreenUtils.dipToPx(
                context, 148f
            )).toFloat()
        )

        // 创建透明度动画 - 使卡片逐渐消失
        val alphaAnimator = ObjectAnimator.ofFloat(binding?.ivCard, "alpha", 1f, 0f)

        // 创建动画集合
        val animatorSet = AnimatorSet().apply {
            // The set's duration overrides each child animator, so all five finish together.
            duration = 1000
            playTogether(
                alphaAnimator,
                scaleXAnimator,
                scaleYAnimator,
                translateXAnimator,
                translateYAnimator
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    commonDialog?.dismissAllowingStateLoss()
                    action?.onCardDismissed()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        animatorSet.start()
    }

    /**
     * 播放领取动画
     */
    private fun playShowAnimation() {
        val scaleAnimation = ScaleAnimation(
            0.5f,
            1.0f,
            0.5f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)

        // 设置动画时长
        animationSet.duration = 1000
        animationSet.fillAfter = true

        // 设置动画结束监听
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                //两秒后通知卡片消失并关闭弹窗
                HandlerUtils.getMainHandler().postDelayed({
                    action?.onCardDismissed() // 通知卡片消失
                    action?.onCardDismissed() // 通知卡片消失
                    commonDialog?.dismissAllowingStateLoss()
                }, 2000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        binding?.ivCard?.startAnimation(animationSet)

    }

    fun getDialog(): CommonDialog? {
        return commonDialog
    }

    /**
     * 显示弹出窗口
     */
    fun show() {
        playEnterAnimation()
    }

    interface CardActionListener {
        /**
         * The default empty body lets implementers skip the override.
         */
        fun onCardDismissed() {}
    }
}
