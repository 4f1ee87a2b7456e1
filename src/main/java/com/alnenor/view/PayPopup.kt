package com.alnenor.view

import android.content.Context
import android.view.View
import com.alnenor.container.pay.PayListener
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.UserInfo

/** The pay panel (PayPopWindow) for a product, reporting to a PayListener. */
class PayPopup(context: Context, vipType: String) {

    private val window = PayPopWindow(context, vipType)

    fun show(anchor: View?, userInfo: UserInfo?, product: Product, autoRenew: Boolean, payMode: String, listener: PayListener) {
        window.show(anchor, userInfo?.uuid, product, autoRenew, true, payMode, object : PayResultListener {
            // PayPopWindow reports a completed payment through onPayFailure, every other end through onPaySuccess.
            override fun onPayFailure(payResultInfo: PayResultInfo?) = listener.onPaySuccess(payResultInfo)
            override fun onPaySuccess(payResultInfo: PayResultInfo?) = listener.onPayFailed(payResultInfo)
        })
    }

    fun dismiss() = window.dismissOnUi()
}
