/*
 * Gives a lazy ViewModelStore source for a view: each call looks up the activity hosting the view
 * and returns that activity's store, so the activity must be a FragmentActivity.
 */
package com.alnenor.view.card

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import com.alnenor.utils.ActivityUtils

private class ActivityViewModelStore(private val view: View?) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return (ActivityUtils.getActivityFromView(view) as FragmentActivity).viewModelStore
    }
}
