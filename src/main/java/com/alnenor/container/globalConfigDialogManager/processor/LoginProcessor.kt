/*
 * Starts the login flow for the item, but only when there is an activity, no user is logged in,
 * and the activity is a FragmentActivity. Each failed check calls handleNext(false) and returns.
 * When all checks pass, it builds a LoginConfig, passes it to LoginManager.login and calls onShow
 * right after, not when a login page reports itself. LoginResultListener then advances the queue.
 * When the item is skipped, a frequency_limit error tagged w11 is recorded.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.LoginAnalytics
import analytics.PopupTracker
import androidx.fragment.app.FragmentActivity
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.util.UserManager

class LoginProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    override fun onSkipped() {
        super.onSkipped()
        // Runs after super.onSkipped, so the base skip handling happens first.
        PopupTracker.trackPopupError("w11", "frequency_limit")
    }

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        val context = activity
        if (context == null) {
            handleNext.invoke(false)
            return
        }
        //已经登录
        if (UserManager.getInstance().isLoggedIn) {
            handleNext.invoke(false)
            return
        }
        // A safe cast, so an activity of another type falls through to handleNext(false) instead
        // of throwing.
        val activity = activity as? FragmentActivity
        if (activity != null) {
            // Other login methods are disabled. The page name comes from the page id
            // manager.displayPriority and falls back to "other" when unmapped.
            val configBuilder = LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                .withEnableOtherLogin(false)
                .withOriginLoginConfig(LoginMode(2))
                .withPageName(LoginAnalytics.getPageNames().getOrDefault(manager.displayPriority, "other"))
                .withLoginCallBack(LoginResultListener(handleNext))
            LoginManager.login(activity, configBuilder)
            // onShow is called right after the login call returns.
            onShow()
        } else {
            handleNext.invoke(false)
        }

    }

    /**
     * Every result (status 0 login, 1 failure, 2 cancel) arrives here and advances the queue.
     * This listener overrides no other callback.
     */
    private class LoginResultListener(
        private val handleNext: (isShowed: Boolean) -> Unit,
    ) : LoginCallback {

        /**
         * The login info is not read. Only the handleNext(true) call matters here.
         */
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            handleNext(true)
        }
    }
}
