/*
 * Fills the content container of the auto-renewal screen with one AutoRenewalView per renewal
 * entry, in list order.
 */
package vipcenter.cancelauto

import com.alnenor.activity.databinding.FragmentCancelAutoRenewalBinding
import com.alnenor.container.vipcenter.cancelauto.AutoRenewalView
import com.alnenor.entity.RenewalNotiInfo

/**
 * 自动续订状态处理
 */
class CancelDetailPresenter(val binding: FragmentCancelAutoRenewalBinding) {
    /**
     * 展示自动续订的数据
     */
    fun showRenewals(renewals: List<RenewalNotiInfo>?) {
        // Clearing first makes repeated calls replace the views rather than add to them; a null or
        // empty list leaves the container empty.
        binding.llContent.removeAllViews()
        renewals?.forEach { data ->
            val renewalView = AutoRenewalView(binding.root.context)
            renewalView.bindData(data)
            binding.llContent.addView(renewalView)
        }
    }
}
