/*
 * Switches the tide screen between its normal content and two error layouts, and wires the retry
 * button of the general error layout. The info error either replaces the info, description, list
 * and safety content views, or, through updateWeekTideVisibility, replaces the week tide card in a
 * flatter style. Retry asks the activity-scoped TideDetailViewModel to reload and re-emits the
 * current port.
 */
package com.alnenor.container.tide.mvp.presenter

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.FragmentTideBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.extension.Density.dpToPx
import com.alnenor.huawei.R
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker

class TideExceptionPresenter(val binding: FragmentTideBinding) {

    /**
     * The view model comes from the hosting activity's ViewModelStore, so this is the instance
     * shared by everything scoped to that activity. It is first touched on a retry tap, and a host
     * that is not a FragmentActivity fails the cast there.
     */
    private val viewModel by binding.rootLayout.createViewModelLazy(TideDetailViewModel::class, {
        val activity = ActivityUtils.getActivityFromView(binding.rootLayout)
        (activity as FragmentActivity).viewModelStore
    }, null)

    private val views = listOf<View>(
        binding.llInfo,
        binding.tvDes,
        binding.recyclerView,
        binding.layoutSafeDes.content,
    )

    /**
     * The true branch restyles the error card but never sets the card's own visibility. After a
     * false call the card stays gone until updateWeekTideVisibility(true) makes it visible.
     */
    fun setInfoErrorVisible(visible: Boolean) {
        if (visible) {
            binding.layoutInfoError.rootLayout.layoutParams?.let { params ->
                if (params is LinearLayout.LayoutParams) {
                    val marginSize = dpToPx(12).toInt()
                    params.setMargins(marginSize, marginSize, marginSize, marginSize)
                    binding.layoutInfoError.rootLayout.layoutParams = params
                }
            }
            binding.layoutInfoError.clTitle.root.visibility = View.VISIBLE
            binding.layoutInfoError.rootLayout.setBackgroundResource(
                R.drawable.bg_tide_stroke_eee,
            )
            views.forEach {
                it.visibility = View.GONE
            }
        } else {
            binding.layoutInfoError.rootLayout.visibility = View.GONE
            views.forEach {
                it.visibility = View.VISIBLE
            }
        }
    }

    fun setErrorVisible(visible: Boolean) {
        if (visible) {
            showError()
        } else {
            hideError()
        }
    }

    fun updateWeekTideVisibility(visible: Boolean) {
        setInfoErrorVisible(visible)
        // These overrides must come after setInfoErrorVisible, which has just set 12dp margins,
        // shown the title and applied the stroke background.
        if (visible) {
            binding.layoutInfoError.rootLayout.layoutParams?.let { params ->
                if (params is LinearLayout.LayoutParams) {
                    val marginSize = dpToPx(0).toInt()
                    params.setMargins(marginSize, marginSize, marginSize, marginSize)
                    binding.layoutInfoError.rootLayout.layoutParams = params
                }
            }
            binding.layoutInfoError.clTitle.root.visibility = View.GONE
            binding.layoutInfoError.rootLayout.setBackgroundResource(
                R.color.white,
            )
            binding.layoutInfoError.rootLayout.visibility = View.VISIBLE
        }
        // The week tide card and the info error take turns: after this call exactly one of them is
        // visible.
        binding.weekTideCard.visibility =
            if (!visible) View.VISIBLE else View.GONE
    }

    fun hideError() {
        binding.layoutError.rootLayout.visibility = View.GONE
    }

    fun showError() {
        binding.layoutError.rootLayout.visibility = View.VISIBLE
    }

    init {
        binding.layoutError.btnRetry.setOnClickListener {
            ClickTracker.trackViewClick(it)
            viewModel.getWeekTideData()
            viewModel.getAllPortInfo()
            // Re-post the current port so observers reload it
            viewModel.currentPortInfo.value = viewModel.currentPortInfo.value
        }
    }
}
