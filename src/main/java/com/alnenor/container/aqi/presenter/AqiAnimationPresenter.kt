/*
 * Animates the AQI map screen in and out: the entrance bar, map view, relocate button and card
 * content. restoreState starts the looping Lottie animation. When the bundle holds "sourceY",
 * restoreState also measures the entrance, runs playEnterAnimation from sourceY to that spot and
 * keeps both values for playExitAnimation. Unchecking the switch, directly or by tapping the
 * entrance content, runs the exit animation and later calls hideFragment.
 */
package com.alnenor.container.aqi.presenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.alnenor.activity.databinding.FragmentAqiMapBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.Density.dpToPx
import com.alnenor.util.AppUtils
import com.alnenor.utils.HandlerUtils

class AqiAnimationPresenter(
    val binding: FragmentAqiMapBinding,
    val entranceVisible: Boolean,
    val context: Context = binding.root.context,
    hideFragment: () -> Unit
) {
    /**
     * Both stay 0 until restoreState finds "sourceY", so an exit before then leaves the entrance
     * where it is.
     */
    private var sourceY: Int = 0
    private var entranceY: Int = 0

    init {
        if (AppUtils.isDarkMode(context)) {
            //加载黑夜模式加载动画
            binding.lottieView.setAnimation("lottie/aqi_dark/lottie_loading.json")
        }

        if (!entranceVisible) {
            binding.aqiMapEntrance.setVisible()
        } else {
            binding.aqiMapEntrance.setInvisible()
        }

        binding.aqiMapEntranceContent.switchBtn.isChecked = true
        // Only unchecking acts; the later recheck to true passes through here with no effect.
        binding.aqiMapEntranceContent.switchBtn.setOnCheckedChangeListener { switchButton, isChecked ->
            if (!isChecked) {
                playExitAnimation {
                    // This runs once the exit set ends, so hideFragment comes one
                    // ANIMATION_DURATION after the fade finishes; rechecking first leaves the
                    // switch on for the next showing.
                    HandlerUtils.postDelayedToMain(Runnable {
                        binding.aqiMapEntranceContent.switchBtn.isChecked = true
                        hideFragment()
                    }, ANIMATION_DURATION)
                }

            }
        }
        // Tapping the entrance content unchecks the switch, which starts the exit through the
        // listener above.
        binding.aqiMapEntranceContent.root.setOnClickListener() {
            binding.aqiMapEntranceContent.switchBtn.isChecked = false
        }

    }

    fun playEnterAnimation(fromY: Int, toY: Int) {
        binding.mapView.alpha = 0F
        binding.flCardContent.alpha = 0F
        binding.ivReLocate.alpha = 1F
        binding.aqiMapEntrance.alpha = 1F
        // Draws the entrance at fromY, then animates to 0, its laid-out spot: fromY 200 and toY
        // 500 give -300, a 300 px slide down.
        binding.aqiMapEntrance.translationY = -(toY - fromY).toFloat()
        ObjectAnimator.ofFloat(
            binding.aqiMapEntrance,
            "translationY",
            -(toY - fromY).toFloat(),
            0F
        )
            .start()
        //加载地图alpha动画
        ObjectAnimator.ofFloat(binding.mapView, "alpha", 0f, 1f).apply {
            duration = ANIMATION_DURATION
            start()
        }
        val alphaAnimator = ObjectAnimator.ofFloat(binding.flCardContent, "alpha", 0f, 1f).apply {
            duration = ANIMATION_DURATION
        }

        //AQI信息展示
        val animator = ObjectAnimator.ofFloat(
            binding.flCardContent,
            "translationY", dpToPx(100),
            0F
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, animator)
        // Overrides each child's duration, so the card rises from 100 dp below while fading in
        // over ANIMATION_DURATION.
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.start()
    }

    fun playExitAnimation(hideFragment: () -> Unit) {
        //加载退出动画
        binding.aqiMapEntrance.animate().translationY(-(entranceY - sourceY).toFloat())
            .setDuration(ANIMATION_DURATION)
            .start()
        ObjectAnimator.ofFloat(binding.mapView, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION
            start()
        }
        val entranceAlphaAnimator = ObjectAnimator.ofFloat(binding.aqiMapEntrance, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION
        }
        //重新定位退出
        val reLocateAlphaAnimator = ObjectAnimator.ofFloat(binding.ivReLocate, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION
        }

        //AQI信息展示退出动画
        val animator = ObjectAnimator.ofFloat(
            binding.flCardContent,
            "translationY",
            0F,
            dpToPx(100)
        )
        val opacityAnimator = ObjectAnimator.ofFloat(binding.flCardContent, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION
        }
        val animatorSet = AnimatorSet()
        // The map fade runs apart from this set; only these four end together and trigger the
        // listener.
        animatorSet.playTogether(opacityAnimator, animator, entranceAlphaAnimator, reLocateAlphaAnimator)
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Runs on a normal end only; a cancelled set hides nothing and never calls
            // hideFragment.
            override fun onAnimationEnd(animation: Animator) {
                binding.aqiCard.setInvisible()
                hideFragment()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    fun restoreState(savedInstanceState: Bundle?) {
        if (binding.aqiCard.visibility == View.VISIBLE) {
            binding.aqiCard.setInvisible()
        }

        //加载动画
        binding.lottieView.apply {
            renderMode = RenderMode.SOFTWARE
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        binding.aqiMapEntranceContent.switchBtn.isChecked = true
        //默认显示在上方
        binding.aqiMapEntrance.translationY = 0.0F
        // Without the key no enter animation runs, so the map and card alpha stay as they are.
        if (savedInstanceState != null && savedInstanceState.containsKey("sourceY")) {
            val sourceY = savedInstanceState.getInt("sourceY")
            val arr = IntArray(2)
            binding.aqiMapEntrance.getLocationOnScreen(arr)
            playEnterAnimation(sourceY, arr[1])
            this.sourceY = sourceY
            this.entranceY = arr[1]
        }
    }

    fun resetEntranceTranslation() {
        binding.aqiMapEntrance.translationY = 0F
    }

    companion object {
        const val ANIMATION_DURATION = 300L
    }
}
