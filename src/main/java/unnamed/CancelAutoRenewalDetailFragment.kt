/*
 * Shows the auto-renewal cancel screen, built from a JSON string passed in the "info" argument.
 * viewCreated fits the title bar, wires the back button, then calls initData. initData parses the
 * argument, picks the title from vipType and adds an AutoRenewalDetailView. That view's close
 * listener calls closeAutoRenewal, which asks the activity-scoped view model to cancel, shows a
 * toast with the result and finishes the activity on success.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentCancelAutoRenewalBinding
import com.alnenor.container.vipcenter.cancelauto.AutoRenewalDetailView
import com.alnenor.container.vipcenter.cancelauto.viewmodel.AntoRenewalViewModel
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ToastUtils
import vipcenter.cancelauto.CancelTitleBarPresenter
import app.resource.ResourceHelper
import app.abtest.LoadingView
import tracking.ClickTracker

class CancelAutoRenewalDetailFragment : LazyViewBindingFragment<FragmentCancelAutoRenewalBinding>() {

    private val titleBarPresenter by lazy { CancelTitleBarPresenter() }

    /**
     * activityViewModels gives this fragment the same view model instance as its host activity and
     * that activity's other fragments.
     */
    private val viewModel: AntoRenewalViewModel by activityViewModels()

    private fun closeAutoRenewal(info: RenewalNotiInfo) {
        (activity as? LoadingView)?.showLoading()
        viewModel.cancelAutoRenewal(info) { success ->
            (activity as? LoadingView)?.dismissLoading()
            // On success the activity is finished. On failure only a toast is shown and the screen
            // stays open, so the user can tap close again.
            if (success) {
                ToastUtils.showToast(ResourceHelper.getString(R.string.cancel_auto_success), context)
                activity?.finish()
            } else {
                ToastUtils.showToast(ResourceHelper.getString(R.string.net_error), context)
            }
        }

    }

    private fun initData() {
        // Clearing the container first keeps repeated calls from stacking several detail views.
        binding?.llContent?.removeAllViews()
        // A missing argument becomes an empty string. When parsing yields null, the title and
        // content are left unset.
        val info = GsonUtils.fromJsonSafe(arguments?.getString("info") ?: "", RenewalNotiInfo::class.java)
        if (info != null) {
            // Only an exact, case-sensitive "svip" selects the svip title; any other vipType,
            // including null, selects the vip title.
            binding?.titleBar?.setTitle(
                if ("svip" == info.vipType)
                    ResourceHelper.getString(R.string.svip_manager)
                else
                    ResourceHelper.getString(R.string.vip_manager)
            )
            binding?.let { currentBinding ->
                binding?.llContent?.let { container ->
                    val view = AutoRenewalDetailView(currentBinding.root.context)
                    view.bindData(info)
                    // The listener captures this same parsed info, so a cancel acts on the record
                    // that is shown.
                    view.closeListener = {
                        closeAutoRenewal(info)
                    }
                    container.addView(view)
                }
            }
        }
    }

    override fun viewCreated(savedInstanceState: Bundle?) {
        titleBarPresenter.adjustTitleBarForStatusBar(binding)
        binding?.titleBar?.setBackClickListener { v ->
            ClickTracker.trackViewOnClick(v)
            activity?.onBackPressed()
        }
        // initData runs after the title bar is set up, because it overwrites the title text.
        initData()
    }

    override fun resLayoutId(): Int {
        return R.layout.fragment_cancel_auto_renewal
    }

    override fun bind(root: View): FragmentCancelAutoRenewalBinding {
        return FragmentCancelAutoRenewalBinding.bind(root)
    }
}
