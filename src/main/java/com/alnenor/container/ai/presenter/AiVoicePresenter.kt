/*
 * Drives the AI voice playback screen through its loading, playing, error and replay states by
 * switching views in FragmentAiVoiceBinding. Playback actions go to an AiVoiceViewModel scoped to
 * the hosting activity, and onDestroy releases its player when this object is registered as a
 * lifecycle observer. showError and showReplay both reassign the click listeners on ivStatus and
 * tvRetry, so a tap runs retry or replay depending on which of the two was called last. Replay is
 * gated by an SVIP check that opens the membership page instead.
 */
package com.alnenor.container.ai.presenter

import android.app.Activity
import android.media.audiofx.Visualizer
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.activity.databinding.FragmentAiVoiceBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.container.ai.videmodel.AiVoiceViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.ResourceUtil
import analytics.VoicePackEvents
import tracking.ClickTracker

class AiVoicePresenter(val binding: FragmentAiVoiceBinding, val context: Context = binding.root.context) :
    DefaultLifecycleObserver {

    /**
     * Scoped to the activity, so the fragment's screens share this instance with the activity.
     */
    private val viewModel: AiVoiceViewModel by binding.root.activityViewModels()

    init {
        // Closing finishes the whole hosting activity and not only the fragment.
        binding.ivClose.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            binding.root.findFragmentActivity()?.finish()
            VoicePackEvents.logPageCloseClick()
        }
    }

    private fun clickReplay() {
        // checkVip returns true after it has opened the membership page, so a non-member never
        // reaches replay.
        if (checkVip()) return // 不是会员跳转会员页
        replay()
        showReplay(false)
    }

    // 绑定波形显示
    fun bindVisualizer(sessionId: Int) {
        try {
            // Any failure while creating or configuring the Visualizer is only printed, and the
            // view is left without a visualizer.
            val visualizer = Visualizer(sessionId)
            // 使用最大采样大小
            visualizer.captureSize = Visualizer.getCaptureSizeRange()[1]
            binding.visualizerView.setVisualizer(visualizer)
            // The capture size can only be changed while the Visualizer is disabled, so enabling
            // comes last.
            visualizer.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 判断不是会员未购买会员跳转会员页
    fun checkVip(): Boolean {
        //不是会员跳转会员页
        if (!UserManager.getInstance().isSvip()) {
            VoicePackEvents.logMembershipPageShow()
            VipCenterHelper.startVipCenter(context, "chat_voicepack")
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant)
            }
            return true
        }
        return false
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        viewModel.releasePlayer()
    }

    /**
     * isVip controls whether the retry group and the status icon are shown at all; non-members see
     * an empty description.
     */
    fun showError(isVip: Boolean) {
        showLoading(false)
        VoicePackEvents.logPageErrorShow()
        binding.visualizerView.setInvisible()
        binding.groupRetry.setVisibleOrGone(isVip)
        binding.ivStatus.setVisibleOrGone(isVip)
        binding.ivStatus.setImageResource(R.drawable.icon_ai_error)
        binding.tvRetry.text = ResourceUtil.getString(R.string.ai_tts_retry)
        binding.tvDes.text = if (isVip) ResourceUtil.getString(R.string.ai_tts_error) else ""
        // Both retry targets do the same things: ask the view model to retry, hide replay and hide
        // the visualizer.
        binding.ivStatus.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            viewModel.retry()
            showReplay(false)
            binding.visualizerView.setInvisible()
        }
        binding.tvRetry.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            showReplay(false)
            viewModel.retry()
            binding.visualizerView.setInvisible()
        }
    }

    /**
     * Showing fades the loading view in over 1000 ms and makes sure the close button is visible.
     * Hiding fades it out over 1000 ms and sets it invisible only when the fade ends.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            binding.aiLoadingView.setVisibleOrGone(show)
            binding.tvDes.setVisibleOrGone(show)
            val animator = AlphaAnimation(0f, 1f)
            animator.duration = 1000
            binding.aiLoadingView.startAnimation(animator)
            if (binding.ivClose.visibility != View.VISIBLE) {
                binding.ivClose.setVisible()
            }
        } else {
            val animator = AlphaAnimation(1f, 0f)
            animator.duration = 1000
            binding.aiLoadingView.startAnimation(animator)
            animator.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.aiLoadingView.setInvisible()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // The loading text is set in both branches; hiding does not hide tvDes.
        binding.tvDes.text = ResourceUtil.getString(R.string.ai_tts_loading)
        if (show) binding.aiLoadingView.startAnimation() else binding.aiLoadingView.cancelAnimation()

    }

    fun showReplay(show: Boolean) {
        // Visualizer visibility is the inverse of show. The icon and retry label are set to replay
        // even when show is false, because the group holding them is hidden then.
        binding.visualizerView.setVisibleOrGone(!show)
        binding.groupRetry.setVisibleOrGone(show)
        binding.ivStatus.setVisibleOrGone(show)
        binding.ivStatus.setImageResource(R.drawable.icon_ai_play)
        binding.tvRetry.text = ResourceUtil.getString(R.string.ai_tts_replay)
        if (show) binding.tvDes.text = ResourceUtil.getString(R.string.ai_tts_more_building)
        // Replaces any retry listener that showError installed, so taps now run the gated replay.
        binding.ivStatus.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            clickReplay()
        }
        binding.tvRetry.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            clickReplay()
        }
    }

    fun showVisualizerView(show: Boolean) {
        if (show) {
            binding.tvDes.setVisible()
            binding.tvDes.text = ResourceUtil.getString(R.string.ai_tts_playing)
            // Any fade still running on the visualizer is dropped before the new fade starts.
            binding.visualizerView.clearAnimation()
            val animator = AlphaAnimation(0f, 1f)
            animator.duration = 1000
            binding.visualizerView.startAnimation(animator)
            binding.visualizerView.setVisible()
        } else {
            binding.visualizerView.clearAnimation()
            val animator = AlphaAnimation(1f, 0f)
            animator.duration = 1000
            binding.visualizerView.startAnimation(animator)
            animator.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                // The view is set gone only after the 1000 ms fade-out, so it stays visible while
                // it fades.
                override fun onAnimationEnd(animation: Animation?) {
                    binding.visualizerView.setGone()
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })
        }

    }


    private fun replay() {
        viewModel.replay()
    }


}
