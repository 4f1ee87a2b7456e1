/*
 * Returns an empty FrameLayout at once and inflates the real layout in a coroutine on the view
 * lifecycle scope through CoroutineLayoutInflater, passing bind to build the binding. When a
 * binding arrives, it is stored and its root is added to the frame, and only then does viewCreated
 * run.
 */
package com.alnenor.framework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import kotlinx.coroutines.launch

/**
 * Binding fragment.
 */
abstract class LazyViewBindingFragment<T : ViewBinding> : BaseFragment() {
    /**
     * Null until inflation finishes and again after onDestroy, so readers must check it.
     */
    var binding: T? = null

    abstract fun resLayoutId(): Int

    @Suppress("UNUSED_PARAMETER")
    abstract fun bind(view: View): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val frameLayout = FrameLayout(requireActivity())
        viewLifecycleOwner.lifecycleScope.launch {
            val boundView = CoroutineLayoutInflater(requireActivity())
                .inflate(resLayoutId(), ::bind, container)
            if (boundView != null) {
                binding = boundView
                frameLayout.addView(boundView.root)
                viewCreated(savedInstanceState)
            }
        }
        return frameLayout
    }

    abstract fun viewCreated(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
