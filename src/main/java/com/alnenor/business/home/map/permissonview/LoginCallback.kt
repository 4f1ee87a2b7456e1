/*
 * Passes a login result on to the view's refresh callback, always with true whatever isSuccess is.
 */
package com.alnenor.business.home.map.permissonview

import com.alnenor.container.login.LoginSuccessHandler

internal class LoginCallback(
    private val callBack: (isNeedRefresh: Boolean) -> Unit
) : LoginSuccessHandler() {

    override fun onLoginResult(isSuccess: Boolean) {
        callBack.invoke(true)
    }
}
