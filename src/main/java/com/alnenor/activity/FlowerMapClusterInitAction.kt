/*
 * Marker-list callback that posts launchInitPosition to the main thread after 150 ms, but only
 * when the activity's view model holds a non-empty init position id and non-zero coordinates.
 */
package com.alnenor.activity

import com.amap.api.maps.model.Marker
import com.alnenor.utils.HandlerUtils

class FlowerMapClusterInitAction(private val activity: FlowerMapActivity) : (List<Marker>) -> Unit {
    override fun invoke(markers: List<Marker>) {
        activity.apply {
            if (viewModel.initPositionId.isNullOrEmpty().not() &&
                viewModel.positionLat != 0.0 &&
                viewModel.positionLon != 0.0
            ) {
                HandlerUtils.postDelayedToMain({ launchInitPosition() }, 150)
            }
        }
    }
}
