/*
 * Result callback for a subscription request. It first passes the success flag to the optional
 * wrapped callback, then shows the net_error toast if the request failed. A null callback leaves
 * only the toast.
 */
package com.alnenor.activity

import app.AppInitializer
import com.alnenor.utils.ToastUtils
import app.resource.ResourceHelper

/**
 * 订阅天气通知服务回调
 * 转发请求结果，失败时提示网络错误
 */
class SubscribeNotificationCallback(
    private val callBack: ((isChecked: Boolean) -> Unit)?
) : Function1<Boolean, Unit> {

    override fun invoke(isSucceed: Boolean) {
        callBack?.invoke(isSucceed)
        if (!isSucceed) {
            ToastUtils.show(
                AppInitializer.getContext(),
                ResourceHelper.getString(R.string.net_error)
            )
        }
    }
}
