/*
 * Shows the auto-renewal rules page. The title bar is adjusted for the status bar and its back
 * button closes the page. Each resume asks the activity-scoped AntoRenewalViewModel to reload vip
 * info. Every autoRenewalInfo it publishes is rebuilt as one AutoRenewalView per entry.
 */
package com.alnenor.container.vipcenter.cancelauto.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentCancelAutoRenewalBinding
import com.alnenor.container.vipcenter.cancelauto.AutoRenewalView
import com.alnenor.container.vipcenter.cancelauto.viewmodel.AntoRenewalViewModel
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import tracking.ClickTracker
import vipcenter.cancelauto.CancelTitleBarPresenter

/** The user's auto-renewing subscriptions, as the server's vip info lists them; each opens its detail page. */
class CancelAutoRenewalFragment : LazyViewBindingFragment<FragmentCancelAutoRenewalBinding>() {

    private val titleBarPresenter by lazy { CancelTitleBarPresenter() }
    /**
     * Shared with the host activity through activityViewModels, so it outlives this fragment's
     * view.
     */
    private val viewModel: AntoRenewalViewModel by activityViewModels()

    override fun viewCreated(savedInstanceState: Bundle?) {
        titleBarPresenter.adjustTitleBarForStatusBar(binding)
        binding?.titleBar?.setTitle(getString(R.string.auto_renewal_service_rules))
        binding?.titleBar?.setBackClickListener { v ->
            ClickTracker.trackViewOnClick(v)
            activity?.onBackPressed()
        }
        // Observed with the view's lifecycle, so emissions stop once the view is destroyed.
        viewModel.autoRenewalInfo.observe(viewLifecycleOwner) { infos ->
            val container = binding?.llContent ?: return@observe
            // The container is emptied first, so each emission replaces the list instead of
            // appending to it; a null list leaves it empty.
            container.removeAllViews()
            infos?.forEach { info -> container.addView(AutoRenewalView(container.context).apply { bindData(info) }) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so coming back to this page fetches the subscriptions again.
        viewModel.getVipInfo()
    }

    override fun resLayoutId(): Int = R.layout.fragment_cancel_auto_renewal

    override fun bind(view: View): FragmentCancelAutoRenewalBinding = FragmentCancelAutoRenewalBinding.bind(view)
}
