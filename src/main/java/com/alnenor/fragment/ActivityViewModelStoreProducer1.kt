/*
 * Hands out the host activity's ViewModelStore, so ViewModels are shared at activity scope.
 */
package com.alnenor.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer1(
    val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
