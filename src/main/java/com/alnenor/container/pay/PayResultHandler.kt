/*
 * Turns a payment result into a toast when the result asks for one. A null result, or
 * needShowToast false, shows nothing.
 */
package com.alnenor.container.pay

import app.AppInitializer
import com.alnenor.entity.PayResultInfo
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils

object PayResultHandler {
    /**
     * This is the same literal that PayPopWindow2 passes to payWithQuota as the payment source.
     */
    const val NATIVE_CHANNEL = "native"
    const val WEB_CHANNEL = "web"

    fun handleResult(resultInfo: PayResultInfo?) {
        resultInfo?.let {
            if (it.needShowToast) {
                // Status 0, null or any unknown value shows the fixed recharge failure text.
                // Status 2 and 3 prefer the item's own message, falling back to the cancel text
                // and the failure text respectively.
                when (it.payItem?.status) {
                    0 -> ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_failure)
                    2 -> ToastUtils.showToastText(
                        AppInitializer.getContext(),
                        resultInfo.payItem?.message ?: ResourceUtil.getString(R.string.pay_cancel)
                    )
                    3 -> ToastUtils.showToastText(
                        AppInitializer.getContext(),
                        resultInfo.payItem?.message ?: ResourceUtil.getString(R.string.recharge_failure)
                    )
                    else -> ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_failure)
                }
            }
        }
    }
}
