/*
 * Builds a centered, full-width popup that shows the user's remaining quota counts and a recharge
 * button, then fills it from quota and privilege data. createDialog inflates the view binding,
 * wraps its root in a CommonDialog, attaches the activity's fragment manager and a tag, wires the
 * close and go-charge buttons, and finally calls bindData. bindData writes each count as text and
 * colors it: the remain color when the count is above zero, the desc color otherwise. The SVIP
 * flag from UserManager chooses between two layouts. SVIP users see a renewal date and no button.
 * Other users see privilege text and a visible button.
 */
package com.alnenor.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantSunLightValueCommonDialogBinding
import com.alnenor.entity.AssistantPrivilegesBean
import com.alnenor.entity.AssistantPrivilegesInfo
import com.alnenor.entity.AssistantQuotasInfo
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker

/**
 * @description 太阳指数
 */

object SunLightValueDialog {

    /**
     * Nothing here shows the dialog, and data is bound once before it is returned, so changed
     * quotas need a fresh call.
     */
    fun createDialog(
        context: FragmentActivity,
        privilegesInfo: AssistantPrivilegesInfo?,
        item: AssistantQuotasInfo,
        mListener: OnGoChargeListener
    ): CommonDialog {
        val inflater = LayoutAssistantSunLightValueCommonDialogBinding.inflate(
            LayoutInflater.from(context)
        )
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val commonDialog = CommonDialog.create(
            view = inflater.root,
            cancelable = false,
            isCanceledOnTouchOutside = true,
            layoutParams = layoutParams,
            gravity = Gravity.CENTER
        )
        commonDialog.attachFragmentManager(context.supportFragmentManager)
        commonDialog.attachTag("AssistantSunLightValueCommonDialog")
        inflater.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            commonDialog.dismiss()
        }
        inflater.tvGoCharge.setOnClickListener {
            ClickTracker.trackClick(it)
            // The listener runs before dismiss, so it is called while the dialog is still
            // attached.
            mListener.onConfirm()
            commonDialog.dismiss()
        }
        bindData(context, inflater, privilegesInfo, item)
        return commonDialog
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(
        activity: FragmentActivity,
        inflater: LayoutAssistantSunLightValueCommonDialogBinding?,
        privilegesInfo: AssistantPrivilegesInfo?,
        quotasInfo: AssistantQuotasInfo
    ) {
        // A null binding skips every step below and leaves the layout's default texts and colors.
        inflater?.run {
            //免费到剩余次数
            val freeRemain = quotasInfo.remain ?: 0
            // The top number comes from the overall remain field, not from free_remain, and a
            // missing value shows as 0.
            tvQuotaNum.text =  "$freeRemain"

            val freeRemainNum = quotasInfo.free_remain ?: 0
            tvFreeTimesRemain.text = freeRemainNum.toString()
            // The total gets a leading slash so it reads after the remaining count; free_remain 2
            // and free_quota 5 show as 2 and /5.
            tvFreeTimesTotal.text = "/" + (quotasInfo.free_quota ?: 0).toString()
            if (freeRemainNum > 0) {
                tvFreeTimesRemain.setTextColor(
                    ContextCompat.getColor(activity, R.color.dialog_sun_light_time_remain)
                )
            } else {
                tvFreeTimesRemain.setTextColor(
                    ContextCompat.getColor(activity, R.color.dialog_sun_light_desc_text)
                )
            }
            //设置文本
            val accountVip = UserManager.getInstance().isSvip()
            if (accountVip) {
                tvGoCharge.text =
                    ResourceUtil.getString(R.string.dialog_sun_light_dosing_packet)
                val subscriptionQuotaEndTime = quotasInfo.subscription_quota_end_time
                // A missing, zero or negative end time leaves the SVIP description as the layout
                // had it.
                if (subscriptionQuotaEndTime != null && subscriptionQuotaEndTime > 0) {
                    // The end time is multiplied by 1000, so it is read as seconds and passed on
                    // as milliseconds; 1,700,000,000 becomes 1,700,000,000,000.
                    tvSvipTimesDesc.text =
                        "将于" + DateUtils2.formatDateChinese(1000 * subscriptionQuotaEndTime) + "更新"
                }
                // The button text set above stays on the view but is not seen while it is gone.
                tvGoCharge.visibility = View.GONE
            } else {
                // Only the first privilege entry is read. Its subscription_chat_quota fills the description only
                // when vip_type is "svip", and a null quota becomes 0.
                var vipType: AssistantPrivilegesBean? = null
                privilegesInfo?.privileges?.run {
                    if (this.isNotEmpty()) {
                        vipType = this[0]
                        // The nullable equals is null-safe, so a null vip_type counts as no
                        // match.
                        if (vipType?.vip_type.equals("svip")) {
                            // The string resource is used as a format pattern with the chat quota
                            // as its one argument.
                            tvSvipTimesDesc.text = java.lang.String.format(
                                ResourceUtil.getString(R.string.dialog_sun_light_vip_times_title_desc),
                                (vipType!!.subscription_chat_quota ?: 0)
                            )
                        }
                    }
                }
                tvGoCharge.text =
                    ResourceUtil.getString(R.string.dialog_sun_light_recharge_svip)
                tvGoCharge.visibility = View.VISIBLE
            }

            // 会员到剩余次数
            val subscriptionRemain = quotasInfo.subscription_remain ?: 0
            val subscriptionQuota = quotasInfo.subscription_quota ?: 0
            // The test is <= 0, so negative counts also get the desc color.
            if (subscriptionRemain <= 0) {
                tvSvipTimesRemain.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_sun_light_desc_text
                    )
                )
            } else {
                tvSvipTimesRemain.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_sun_light_time_remain
                    )
                )
            }
            tvSvipTimesTotal.text = "/$subscriptionQuota"
            tvSvipTimesRemain.text = subscriptionRemain.toString()
            // 充值剩余次数。
            val additionRemain = quotasInfo.addition_remain ?: 0
            // Unlike the free and SVIP rows, the recharge row has no total; its one view shows the
            // remaining count.
            tvChargeTimesTotal.text = additionRemain.toString()
            if (additionRemain <= 0) {
                tvChargeTimesTotal.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_sun_light_desc_text
                    )
                )
            } else {
                tvChargeTimesTotal.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dialog_sun_light_time_remain
                    )
                )
            }
        }
    }


    /**
     * onConfirm fires only from the go-charge button, which bindData makes visible only for
     * non-SVIP users, and it fires just before the dialog closes.
     */
    interface OnGoChargeListener {
        fun onConfirm()
    }

}
