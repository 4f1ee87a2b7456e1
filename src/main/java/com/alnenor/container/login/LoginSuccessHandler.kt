package com.alnenor.container.login

import com.alnenor.bean.login.LoginInfo

abstract class LoginSuccessHandler : LoginCallback {
    override fun onLoginSuccess(loginInfo: LoginInfo) {
        // Only status 0 reaches onLoginResult. Any other status is ignored.
        if (loginInfo.status == 0) {
            onLoginResult(loginInfo.beforeIsLogin)
        }
    }

    abstract fun onLoginResult(isSuccess: Boolean = false)
}
