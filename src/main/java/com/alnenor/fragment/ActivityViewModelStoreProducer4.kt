/*
 * Supplies the host activity's ViewModelStore on each call, giving ViewModels activity scope.
 */
package com.alnenor.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer4(
    val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
