/*
 * Supplies the ViewModelStore of the FragmentActivity that holds the given view, found when
 * invoked, so view models are shared at activity scope.
 */
package com.alnenor.container.leafmap.presenter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.alnenor.utils.ActivityUtils

internal class ActivityViewModelStoreProvider(private val view: View) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ActivityUtils.getActivityFromView(view) as FragmentActivity).viewModelStore
    }
}
