/*
 * Shows the details of an auto-renewal plan and offers to cancel it. bindData turns the
 * RenewalNotiInfo codes into display text through the two lookup maps and the date formatter. It
 * then wires the close button to a confirmation dialog whose callback calls closeListener.
 */
package com.alnenor.container.vipcenter.cancelauto

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutCancelAutoRenewalDetailBinding
import com.alnenor.container.vipcenter.cancelauto.dialog.CancelAutoRenewalDialog
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import app.resource.ResourceHelper
import java.util.Locale

class AutoRenewalDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
    val binding =
        LayoutCancelAutoRenewalDetailBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Labels are resolved once, when the view is constructed.
     */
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

    var closeListener: (() -> Unit)? = null

    fun bindData(info: RenewalNotiInfo) {
        // Only the exact string svip shows SVIP; any other value, including null, shows VIP.
        if ("svip" == info.vipType) {
            binding.tvType.setText("SVIP")
        } else {
            binding.tvType.setText("VIP")
        }
        binding.tvStatusDes.setText(ResourceHelper.getString(R.string.auto_renewal_status))
        binding.tvTypeDes1.setText(vipType.getOrDefault(info.autoRenewalType, ""))
        // autoRenewalTime is in seconds and the formatter wants milliseconds, so for example 90
        // becomes 90000.
        binding.tvNextTime.setText(simpleDateFormat.format(info.autoRenewalTime * 1000))
        binding.tvMoney.setText("CNY ¥${info.price.formatPrice()}")
        // A null or unknown channel falls back to the alipay label.
        binding.tvPay.setText(payChannel.getOrDefault(info.payChannel ?: "", ResourceHelper.getString(R.string.alipay_des)))
        binding.tvClose.setOnClickListener {
            // closeListener is read when the dialog calls back, so it may be set after bindData.
            CancelAutoRenewalDialog(context) { closeListener?.invoke() }.show()
        }
    }
}
