/*
 * Returns the ViewModelStore of the given view's host activity on each call; the cast throws
 * unless that activity is a FragmentActivity.
 */
package com.alnenor.container.ride.overlay

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.alnenor.utils.ActivityUtils

class RideRouteOverlayStoreProvider(private val thisActivityViewModels: View) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val activityFromView = ActivityUtils.getActivityFromView(thisActivityViewModels)
        return (activityFromView as FragmentActivity).viewModelStore
    }

}
