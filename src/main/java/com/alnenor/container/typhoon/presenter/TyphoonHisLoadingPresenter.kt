/*
 * Switches a typhoon history overlay between loading, empty, error and hidden states by toggling
 * three view groups and the overlay root. Only showLoading starts the spinning image, and only
 * showContent cancels it.
 */
package com.alnenor.container.typhoon.presenter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutTyphoonHisLoadingLayoutBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker

class TyphoonHisLoadingPresenter(val binding: LayoutTyphoonHisLoadingLayoutBinding) {

    val context: Context = binding.root.context

    /**
     * Scoped to the hosting activity's view model store, so the instance is shared with other
     * views of that activity; the cast fails if the view's activity is not a FragmentActivity.
     */
    val viewModel by binding.root.createViewModelLazy(TyphoonViewModel::class, {
        (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
    }, null)

    /**
     * 属性动画
     */
    private var animator: ObjectAnimator? = null

    /**
     * 隐藏加载层，显示内容
     */
    fun showContent() {
        cancelAnimation()
        binding.loadingGroup.setInvisible()
        binding.errorGroup.setInvisible()
        binding.emptyGroup.setInvisible()
        // Gone rather than invisible, so the hidden overlay takes no layout space.
        binding.root.setGone()
    }

    /**
     * 显示空白页面
     */
    fun showEmpty() {
        binding.loadingGroup.setInvisible()
        binding.errorGroup.setInvisible()
        binding.emptyGroup.setVisible()
        binding.root.setVisible()
    }

    /**
     * 显示错误页面
     */
    fun showError() {
        binding.loadingGroup.setInvisible()
        binding.errorGroup.setVisible()
        binding.emptyGroup.setInvisible()
        binding.root.setVisible()
    }

    /**
     * 显示加载页面
     */
    fun showLoading() {
        startRotation()
        binding.loadingGroup.setVisible()
        binding.errorGroup.setInvisible()
        binding.emptyGroup.setInvisible()
        binding.root.setVisible()
    }

    /**
     * 开启旋转动画
     */
    fun startRotation() {
        // Cancel before replacing so repeated showLoading calls never stack two spins on the same
        // image.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f)
        animator?.apply {
            // One full turn every 720 ms with a linear interpolator, a constant 0.5 degrees per
            // millisecond.
            this.duration = 720
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        animator?.cancel()
    }

    fun setRetryListener(retryListener: () -> Unit) {
        // Each call replaces the previous click listener; the click is tracked before the caller's
        // callback runs.
        binding.tvRetry.setOnClickListener {
            ClickTracker.trackClick(it)
            retryListener.invoke()
        }
    }
}
