package com.alnenor.activity

import com.alnenor.bean.sms.SmsResultEntityV2
import com.alnenor.utils.ToastUtils

/** The SMS code was sent: keeps its verify id for the login request and starts the resend countdown. */
class SmsCodeCallback(private val activity: LoginActivity) : (SmsResultEntityV2?) -> Unit {
    override fun invoke(result: SmsResultEntityV2?) {
        val verifyId = result?.verifyId
        if (verifyId.isNullOrEmpty()) return
        activity.codeId = verifyId
        ToastUtils.showResource(activity, R.string.send_has_code)
        activity.sendSmsCodeSuccess()
    }
}
