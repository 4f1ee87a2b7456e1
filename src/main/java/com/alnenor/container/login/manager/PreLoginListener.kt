/*
 * Receives the pre-fetch results started by preloadLoginPage and only logs them under the helper's
 * tag. Neither outcome changes any state.
 */
package com.alnenor.container.login.manager

import com.alnenor.utils.AppLog
import com.umeng.umverify.listener.UMPreLoginResultListener

class PreLoginListener : UMPreLoginResultListener {
    override fun onTokenSuccess(vendor: String) {
        AppLog.logDebug("OneKeyLoginHelper", "预取号成功！")
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        AppLog.logDebug("OneKeyLoginHelper", "预取号失败！$ret")
    }
}
