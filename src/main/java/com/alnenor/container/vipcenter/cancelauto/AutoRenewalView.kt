/*
 * Shows a short summary of an auto-renewal plan with a VIP or SVIP badge and a manage button.
 * bindData maps the plan codes to labels through the lookup maps and formats the next renewal
 * time. The manage button opens CancelAutoRenewalDetailActivity with the same RenewalNotiInfo.
 */
package com.alnenor.container.vipcenter.cancelauto

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutCancelAutoRenewalBinding
import com.alnenor.container.vipcenter.cancelauto.activity.CancelAutoRenewalDetailActivity
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import app.resource.ResourceHelper
import java.util.Locale

class AutoRenewalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
    val binding = LayoutCancelAutoRenewalBinding.inflate(LayoutInflater.from(context), this, true)

    val vipType = mapOf(
        "month" to ResourceHelper.getString(R.string.pay_type_1),//1个月
        "three_month" to ResourceHelper.getString(R.string.pay_type_2),//3个月
        "six_month" to ResourceHelper.getString(R.string.pay_type_3),//6个月
        "year" to ResourceHelper.getString(R.string.pay_type_4)//12个月
    )

    val payChannel = mapOf(
        "alipay" to ResourceHelper.getString(R.string.alipay_des),
        "weixin" to ResourceHelper.getString(R.string.weixin_des),
        "appstore" to ResourceHelper.getString(R.string.appstore),
    )

    fun bindData(info: RenewalNotiInfo) {
        // Only the exact string svip selects the SVIP text and icon; any other value, including
        // null, gets the VIP ones.
        if ("svip" == info.vipType) {
            binding.tvVipType.text = ResourceHelper.getString(R.string.auto_renewal_svip_des)
            binding.ivViptype.setImageResource(R.drawable.icon_svip_v3)
        } else {
            binding.ivViptype.setImageResource(R.drawable.icon_vip_v3)
            binding.tvVipType.text = ResourceHelper.getString(R.string.auto_renewal_vip_des)
        }
        // An autoRenewalType missing from the map shows an empty label.
        binding.tvType.setText(vipType.getOrDefault(info.autoRenewalType, ""))
        // Seconds are multiplied by 1000 to get milliseconds, so for example 3600 becomes 3600000.
        binding.tvNextTime.text = simpleDateFormat.format(info.autoRenewalTime * 1000)
        binding.tvMoney.text = "CNY ¥${info.price.formatPrice()}"
        // A null or unknown payChannel shows the alipay label.
        binding.tvPay.text = payChannel.getOrDefault(info.payChannel ?: "", ResourceHelper.getString(R.string.alipay_des))
        // The info passed to bindData is captured, so a later bindData call replaces the listener
        // with one carrying the new info.
        binding.tvManager.setOnClickListener { CancelAutoRenewalDetailActivity.start(binding.root.context, info) }
    }
}
