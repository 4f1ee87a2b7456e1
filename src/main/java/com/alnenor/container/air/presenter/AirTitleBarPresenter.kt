/*
 * Sets up the air screen toolbar in one call: it wires the back click and grows the height to
 * cover the status bar. It adds top padding equal to the status bar height, shows the location
 * address as the title, and adds a location icon for auto-detected locations.
 */
package com.alnenor.container.air.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.AirActivityBinding
import com.alnenor.entity.CLocation
import com.alnenor.extension.Density.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil

class AirTitleBarPresenter {
    fun bindToolbar(
        binding: AirActivityBinding?,
        location: CLocation?,
        backClick: () -> Unit
    ) {
        binding?.toolbar?.setBackClickListener { backClick() }
        binding?.toolbar?.layoutParams?.let {
            // Height is changed only for ConstraintLayout params; with any other params the
            // padding below is still applied.
            if (it is ConstraintLayout.LayoutParams) {
                // Title bar height is 48dp plus the status bar height
                it.height = dpToPx(48).toInt() + StatusBarUtil.getStatusBarHeight(binding.root.context)
                // Assigning layoutParams back makes the view request a new layout with the new
                // height.
                binding.toolbar.layoutParams = it
            }
        }
        binding?.toolbar?.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(binding.root.context),
            0,
            0
        )
        // A null location or address gives an empty title.
        binding?.toolbar?.setTitle(location?.address ?: "")
        if (location?.isAutoLocation == true) {
            binding?.toolbar?.setDrawableLeft(R.drawable.icon_current_location_path)
        }
    }
}
