package com.alnenor.activity

import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback

/** Ends the login started by the H5 page: the page gets the login state (status 0 = logged in). */
internal class AdJsLoginCallback(private val activity: AdWebviewActivity) : LoginCallback {
    override fun onLoginSuccess(loginInfo: LoginInfo) {
        activity.onUserLogin(loginInfo.status == 0)
    }
}
