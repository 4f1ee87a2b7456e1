package com.alnenor.activity

import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.utils.AppLog

/**
 * Runs the caller's action after a successful bottom-sheet login, unless the activity has gone.
 */
class BottomLoginCallback(
    private val loginCallBack: () -> Unit,
    private val activity: WeatherActivity,
    private val pageName: String
) : LoginCallback {
    override fun onLoginSuccess(loginInfo: LoginInfo) {
        AppLog.logDebug("BottomLoginCallback", "$pageName login status=${loginInfo.status}")
        if (loginInfo.status == 0 && !activity.isFinishing) {
            loginCallBack()
        }
    }
}
