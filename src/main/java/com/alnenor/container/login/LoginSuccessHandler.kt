package com.alnenor.container.login

import com.alnenor.bean.login.LoginInfo

abstract class LoginSuccessHandler : LoginCallback {
    override fun onLogin(loginInfo: LoginInfo) {
        // Only status 0 reaches onLoginSuccess. Any other status is ignored.
        if (loginInfo.status == 0) {
            onLoginSuccess(loginInfo.beforeIsLogin)
        }
    }

    abstract fun onLoginSuccess(isLogin: Boolean = false)
}
