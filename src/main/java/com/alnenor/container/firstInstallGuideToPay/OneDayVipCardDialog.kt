/*
 * Shows a full-width one-day card and reports to a Listener either a manual action from a button
 * tap or an automatic action when a five-second countdown ends. Callers use showCard, which shows
 * the dialog and then plays the Lottie animation or jumps it to its end. Showing the dialog runs
 * onCreate on the first show, which wires the clicks and hides the click button for one second.
 * The countdownTimer field is shared: close and both action buttons cancel it, so a tap within the
 * five seconds prevents the automatic onAction(false). Only close dismisses the dialog itself.
 */
package com.alnenor.container.firstInstallGuideToPay

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.alnenor.activity.databinding.LayoutOneDayPassCardDialogBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import tracking.ClickTracker
import analytics.FreeTrialTracker

/**
 * 使用Dialog展示
 */
class OneDayVipCardDialog(context: Context, val mListener: Listener, theme: Int = R.style.CommonDialog) :
    Dialog(context, theme) {
    /**
     * Inflated at construction, so the views exist before onCreate attaches the root.
     */
    private val binding: LayoutOneDayPassCardDialogBinding =
        LayoutOneDayPassCardDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until startCountDown runs, and set back to null when the countdown finishes but not
     * when it is cancelled.
     */
    private var countDownTimer: CountDownTimer? = null

    interface Listener {
        /**
         * Has an empty default, so implementers need to supply only onAction.
         */
        fun onClose() {}
        fun onAction(manual: Boolean)
    }

    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)
        // Cancelling comes before dismiss so that no automatic onAction(false) can fire after the
        // user closes the dialog.
        cancelCountDown()
        binding.lottieActivity.cancelAnimation()
        dismiss()
        mListener.onClose()
        FreeTrialTracker.onFreeTrialPopupClickClose()
    }

    private fun onClickBtnClick(view: View) {
        ClickTracker.trackClick(view)
        // The dialog is not dismissed here, so it stays open until the listener or the close
        // button acts.
        mListener.onAction(true)
        cancelCountDown()

        FreeTrialTracker.onFreeTrialPopupClickGet()
    }

    private fun onLottieBtnClick(view: View) {
        ClickTracker.trackClick(view)
        mListener.onAction(true)
        cancelCountDown()
        FreeTrialTracker.onFreeTrialPopupClickGet()
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.clickBtn.setOnClickListener {
            onClickBtnClick(it)
        }
        binding.lottieBtn.setOnClickListener {
            onLottieBtnClick(it)
        }
        //inVisible
        binding.clickBtn.setInvisible()
        // The button appears 1000 ms after setup, four seconds before the automatic action would
        // fire.
        HandlerUtils.postDelayedToMain({
            showClickBtn()
        }, 1000)
    }

    fun playAnimation(needPlayAnim: Boolean) {
        if (needPlayAnim) {
            binding.lottieActivity.addAnimatorUpdateListener {
                onAnimationUpdate(it)
            }
            binding.lottieActivity.playAnimation()
        } else {
            // Jumps straight to the final frame without animating.
            binding.lottieActivity.progress = 1.0f
        }
        // The countdown starts at once in both branches, not when the animation ends.
        startCountDown()
    }

    fun showCard(needPlayAnim: Boolean) {
        // show() runs first so that onCreate has wired the views before animation and countdown
        // begin.
        show()
        playAnimation(needPlayAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factor 1.0 keeps the full safe width, so a 1080-pixel width stays 1080.
        val selfWidth = (ScreenUtils.getSafeScreenWidth(context) * 1.0).toInt()
        setContentView(binding.root)
        binding.root.run {
            // Layout params exist only after setContentView attaches the root, and if they are
            // null the width is left as inflated.
            val layoutParams = layoutParams
            layoutParams?.let {
                it.width = selfWidth
                setLayoutParams(it)
            }
        }
        // Outside taps do not close the card, but the back key still can because cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false)
        initViews()
    }

    /**
     * 开始计时
     */
    fun startCountDown() {
        // 创建一个倒计时器，距离完成时间为5秒，每1秒运行一次
        countDownTimer = object : CountDownTimer(1000 * COUNTDOWN_SECONDS.toLong(), 1000) {

            // After 5 × 1000 = 5000 ms, with ticks every 1000 ms that only log, this reports an
            // automatic action with manual set to false.
            override fun onFinish() {
                LogUtils.logDebug("CountDownTimer onFinish")
                mListener.onAction(false)
                FreeTrialTracker.onFreeTrialPopupAutoGet()
                // Clearing the field makes a later cancelCountDown a no-op.
                countDownTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.logDebug("OneDayPassCardDialog CountDownTimer=$millisUntilFinished")
            }
        }
        // 最后要记得手动启动定时器才能开始工作
        countDownTimer?.start()
    }

    /**
     * 展示点击按钮
     */
    private fun showClickBtn() {
        binding.clickBtn.setVisible()
    }

    /**
     * 动画过程回调
     */
    private fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        valueAnimator.animatedFraction
    }

    companion object {
        const val COUNTDOWN_SECONDS = 5
    }

    /**
     * 取消计时
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
    }
}
