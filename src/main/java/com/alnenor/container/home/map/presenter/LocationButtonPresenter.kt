/*
 * Drives the home map's location button: it chooses the button's size and icons according to the
 * map-menu A/B flag, and reacts to taps. At construction the button is optionally resized, a click
 * listener is attached, and the icon is set from the current location's auto-location state. A tap
 * always switches to the enabled icon, runs the caller's locationCallBack and records a
 * page-tracking event. Other code calls setLocationIcon later to keep the icon in step with
 * location state.
 */
package com.alnenor.container.home.map.presenter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import analytics.PageTracker
import tracking.ClickTracker
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import com.alnenor.extension.Density
import com.alnenor.extension.orDefault
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.ResourceUtils
import com.alnenor.utils.AbTestUtils

/**
 * 首页地图定位按钮 UI逻辑层
 */
internal class LocationButtonPresenter(
    binding: MapFragmentViewBinding,
    val context: Context = binding.root.context,
    val locationCallBack: () -> Unit
) {
    private val locationButton: ImageView = binding.autoLocButtonNewStyleCenter

    init {
        // The test variant makes the button 56dp square, 4dp from the end, with a negative 6dp
        // bottom margin that pushes it below its slot; the as? cast skips all of this when the
        // params are not margin params.
        if (AbTestUtils.isMapMenuTest) {
            (locationButton.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                width = Density.dipToPx(56, context).toInt()
                height = Density.dipToPx(56, context).toInt()
                marginEnd = Density.dipToPx(4, context).toInt()
                bottomMargin = -Density.dipToPx(6, context).toInt()
                // Assigning the mutated params back is what makes the view apply them and request
                // a new layout.
                locationButton.layoutParams = this
            }
        }
        locationButton.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // The enabled icon is set before the callback runs, whatever the previous state was.
            if (AbTestUtils.isMapMenuTest) {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location_enable_v2
                    )
                )
            } else {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location_enable
                    )
                )
            }
            locationCallBack.invoke()
            PageTracker.trackCurrentPosClick("map")
        }
        // A null current location falls through to orDefault, so the initial icon state depends on
        // that extension rather than on a location.
        setLocationIcon(LocationClient.getInstance().currentLocation?.isAutoLocation.orDefault())
    }

    /**
     * 定位按钮图标
     */
    fun setLocationIcon(enable: Boolean) {
        // Four cases: the A/B flag picks the v2 or the original drawable set, and enable picks the
        // enabled or the plain icon within that set.
        if (AbTestUtils.isMapMenuTest) {
            if (enable) {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location_enable_v2
                    )
                )
            } else {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location_v2
                    )
                )
            }
        } else {
            if (enable) {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location_enable
                    )
                )
            } else {
                locationButton.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        R.drawable.map_location
                    )
                )
            }
        }
    }
}
