/*
 * Shows or hides the error overlay in the detail binding as the detail view model's error LiveData
 * changes, and on retry hides it, reloads the detail data and refetches the product list. Both
 * view models are activity-scoped, so they are the same instances any other presenter in that
 * activity gets. The retry button works from construction, but the overlay follows the LiveData
 * only after bind() is called.
 */
package com.alnenor.container.brinevo.presenter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.alnenor.activity.databinding.FragmentBrineVoDetailV2Binding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.viewmodel.BrineVoDetailViewModel
import com.alnenor.viewmodel.ProductsViewModel
import tracking.ClickTracker

/**
 * 错误页展示与重试逻辑。
 */
class BrineVoExceptionPresenter(
    val binding: FragmentBrineVoDetailV2Binding
) {

    private val detailViewModel: BrineVoDetailViewModel by binding.root.activityViewModels()
    private val productsViewModel: ProductsViewModel by binding.root.activityViewModels()

    init {
        // Wired in init, so retry works even before bind() has registered the observer.
        binding.errorException.btnRetry.setOnClickListener {
            ClickTracker.trackClick(it)
            hideError()
            detailViewModel.reloadData()
            productsViewModel.getProductList(binding.root.context, 1009)
        }
    }

    fun bind() {
        initObserver()
    }

    private fun showError() {
        // Both showError and hideError post false to showLoading, so the loading indicator is
        // cleared whichever state the overlay takes.
        detailViewModel.showLoading.postValue(false)
        binding.errorException.rootLayout.visibility = View.VISIBLE
    }

    private fun hideError() {
        detailViewModel.showLoading.postValue(false)
        binding.errorException.rootLayout.visibility = View.GONE
    }

    private fun initObserver() {
        // findFragment throws if the root view is not inside a fragment, so bind() must run after
        // the binding is attached to its fragment.
        detailViewModel.showErrorLiveData.observe(binding.root.findFragment<Fragment>()) {
            if (it) {
                showError()
            } else {
                hideError()
            }
        }
    }

    fun resetErrorState() {
        hideError()
    }
}
