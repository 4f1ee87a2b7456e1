/*
 * Supplies the ViewModelStore of the FragmentActivity that hosts a given View, so view models can
 * be scoped to that activity.
 */
package com.alnenor.container.tide.presenter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.alnenor.utils.ActivityUtils

class ActivityViewModelStore(private val thisActivityViewModels: View) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The cast throws if the hosting activity is not a FragmentActivity.
        val activity = ActivityUtils.getActivityFromView(thisActivityViewModels) as FragmentActivity
        return activity.viewModelStore
    }

}
