/*
 * Drives the map screen's loading animation and error layout from LiveData flags on
 * LeafMapViewModel. The retry button, wired at construction, hides the error layout, posts loading
 * progress and refetches leaf data. initObserver ties its observers to the fragment that owns
 * layoutError, so it must run once the binding is attached to that fragment's views.
 */
package com.alnenor.container.leafmap.presenter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.leafmap.LeafMapViewModel
import tracking.ClickTracker

class LeafExceptionPresenter(val binding: FragmentLeafMapBinding) {

    val viewModel by binding.layoutError.activityViewModels<LeafMapViewModel>()

    init {
        binding.btnRetry.setOnClickListener {
            ClickTracker.onClick(it)
            hideErrorLayout()
            viewModel.showLoadingProgress.postValue(true)
            viewModel.getLeafData()
        }
    }

    fun initObservers() {
        initObserver()
    }

    /**
     * 监听ViewModel Livedata
     */
    fun initObserver() {
        // findFragment throws if layoutError is not inside a fragment's view; each call also
        // registers another pair of observers.
        viewModel.showLoadingLayoutLiveData.observe(binding.layoutError.findFragment<Fragment>()) {
            if (it) {
                showLoadingAnimation()
            } else {
                hideLoadingAnimation()
            }
        }
        viewModel.showErrorLiveData.observe(binding.layoutError.findFragment<Fragment>()) {
            if (it) {
                showErrorLayout()
            } else {
                hideErrorLayout()
            }
        }
    }

    /**
     * 显示加载动画
     */
    fun showLoadingAnimation() {
        binding.leafLoadAnimationView.visibility = View.VISIBLE
        binding.leafLoadAnimationView.startAnimation()
    }

    /**
     * 显示错误界面
     */
    fun showErrorLayout() {
        // Showing and hiding the error layout both post false, so the loading progress is cleared
        // either way.
        viewModel.showLoadingProgress.postValue(false)
        binding.layoutError.visibility = View.VISIBLE
    }

    /**
     * 隐藏错误界面
     */
    fun hideErrorLayout() {
        viewModel.showLoadingProgress.postValue(false)
        binding.layoutError.visibility = View.GONE
    }

    fun hideAllLayouts() {
        hideLoadingAnimation()
        hideErrorLayout()
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoadingAnimation() {
        // Hiding the loading animation posts startLeafAnimation, so hideAllLayouts also triggers
        // it.
        binding.leafLoadAnimationView.visibility = View.GONE
        binding.leafLoadAnimationView.stopAnimation()
        // 动画消失后再执行leaf动画
        viewModel.startLeafAnimation.postValue(true)
    }

}
