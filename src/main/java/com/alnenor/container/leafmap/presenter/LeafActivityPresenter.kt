/*
 * Shows or hides the map screen's ad banner from VIP activity info: showActivities decides,
 * showAdBanner loads the image with Glide and wires the click, and hideAdBanner collapses it. Both
 * paths call setBannerMargin, which moves the filter layout's bottom margin to 10dp while the
 * banner shows and to 56dp while it is hidden.
 */
package com.alnenor.container.leafmap.presenter

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.entity.getActivityText
import com.alnenor.entity.isVisibleToUser
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import analytics.LeafMapTracker
import tracking.ClickTracker

class LeafActivityPresenter(val binding: FragmentLeafMapBinding) {
    val viewModel by binding.mapView.activityViewModels<LeafMapViewModel>()

    fun showAdBanner(value: String, linkValue: String?) {
        Glide.with(binding.clAdBanner.context)
            .load(value)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(15)))
            .into(binding.ivBanner)
        binding.clAdBanner.visibility = View.VISIBLE
        //适配布局，不同显示情况下的适配
        setBannerMargin(Density.dpToPxInt(10).toInt())

        binding.ivBanner.setOnClickListener {
            ClickTracker.onClick(it)
            // Signals the view model to stop its animation before any navigation; this and the
            // tracking calls run even when the link is empty.
            viewModel.stopAnimation.postValue(true)
            LeafMapTracker.trackBannerClick()
            if (!linkValue.isNullOrEmpty()) {
                // Links starting with cy: go through CRouter; any other non-empty link opens in
                // AdWebviewActivity.
                if (linkValue.startsWith("cy:")) {
                    CRouter.openUrl(linkValue, binding.clAdBanner.context)
                } else {
                    AdWebviewActivity.start(binding.clAdBanner.context, linkValue, false, "")
                }
            }
        }
    }

    fun hideAdBanner() {
        binding.clAdBanner.visibility = View.GONE
        //恢复banner为初始位置56dp
        setBannerMargin(Density.dpToPxInt(56).toInt())
    }

    fun setBannerMargin(margin: Int) {
        // Cloning contentLayout's current constraints keeps every other constraint as is, so
        // applying the set changes only layoutFilter's bottom margin.
        val set = ConstraintSet()
        set.clone(binding.contentLayout)
        set.setMargin(R.id.layoutFilter, ConstraintSet.BOTTOM, margin)
        set.applyTo(binding.contentLayout)
    }

    fun showActivities(vip: VipActivitiesInfo?) {
        // A null info, or one with neither image, hides the banner; an empty image_dark with a
        // non-empty image_light still passes on to the visibility check.
        if (vip == null || (vip.image_dark.isNullOrEmpty() && vip.image_light.isNullOrEmpty())) {
            hideAdBanner()
        } else {
            if (vip.isVisibleToUser()) {
                showAdBanner(vip.getActivityText(binding.root.context), vip.link)
            } else {
                hideAdBanner()
            }
        }
    }
}
