/*
 * Builds the binding with inflateViewBinding in onCreateView and returns its root; the binding
 * getter's !! throws if it is read before onCreateView or after onDestroy.
 */
package com.alnenor.framework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {
    private var _binding: VB? = null

    abstract fun inflateViewBinding(): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateViewBinding()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    val binding: VB
        get() = _binding!!
}
