/*
 * Fits the typhoon detail screen's title bar and card view below the system status bar, sets the
 * title from a string resource and sends back-button taps to the hosting activity. All of this
 * happens once, when the presenter is constructed.
 */
package com.alnenor.container.typhoon.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil

class TyphoonDetailTitlePresenter(
    val binding: FragmentTyphoonDetailBinding
) {
    init {
        binding.titleBar.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The height is 48 dp in pixels plus the status bar height, which matches the top
                // padding set below. Reassigning layoutParams applies the change; params that are
                // not ConstraintLayout params are left untouched.
                height =
                    Density.dpToPxInt(48).toInt() +
                            StatusBarUtil.getStatusBarHeight(binding.root.context)
                layoutParams = this
            }
        }
        binding.cardModelView.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = StatusBarUtil.getStatusBarHeight(binding.root.context)
                layoutParams = this
            }
        }
        binding.titleBar.setPadding(
            0, StatusBarUtil.getStatusBarHeight(
                binding.root.context
            ), 0, 0
        )
        binding.titleBar.setTitle(ResourceHelper.getString(R.string.typhoon_detail_title))
        binding.titleBar.setBackClickListener {
            binding.root.findFragmentActivity()?.onBackPressed()
        }
    }
}
