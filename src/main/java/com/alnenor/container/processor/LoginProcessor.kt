/*
 * Starts a login flow at startup when a stored flag marks a change from logged in to logged out.
 * Otherwise it reports back at once. The flag is cleared before login starts, so each time it is
 * set it triggers a single prompt.
 */
package com.alnenor.container.processor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.util.PreferenceStore
import app.processor.Processor

class LoginProcessor(override val tag: String, val context: Context) : Processor {
    override fun process(
        processResult: Array<Processor.ProcessResult?>,
        processCallback: (Processor.ProcessResult) -> Unit
    ) {
        // 登录状态变为未登录后，启动时弹出登录
        val loginToUnLogin = PreferenceStore.getInstance()
            .get("login_to_un_login", false)

        // If the context is not a FragmentActivity, login is skipped and the flag is left set.
        if (loginToUnLogin && context is FragmentActivity) {
            PreferenceStore.getInstance().put("login_to_un_login", false)
            val loginConfig = LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                .withOriginLoginConfig(LoginMode(2))
                .withPageName("abnormal_login_ttatus")
                .withLoginCallBack(object : LoginCallback {
                    override fun onLoginSuccess(loginInfo: LoginInfo) {
                        // Only onLoginSuccess is overridden here, so this callback reports back to
                        // the processor only when login succeeds.
                        processCallback(Processor.ProcessResult(null, true, tag, false))
                    }

                })
            LoginManager.login(context, loginConfig)
        } else {
            processCallback(Processor.ProcessResult(null, false, tag, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
