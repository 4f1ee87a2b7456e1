/*
 * Routes a login request to one of two paths: a one-key login through OneKeyLoginHelper, or a
 * fallback flow picked by a mode number, where mode 2 shows a bottom dialog and mode 1 opens
 * LoginActivity. Results come back through OneKeyLoginCallback or loginListener. Each result is
 * reported to the shared loginCallback as a LoginInfo status, and success or failure also sends a
 * local broadcast. The loggedIn field is set in login, so login must run before any of these
 * results are reported. Every report carries the login state from before the request, not after
 * it.
 */
package com.alnenor.container.login.manager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.LoginAnalytics
import com.alnenor.util.AppConstants
import com.alnenor.activity.LoginActivity
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.dialog.login.BottomLoginDialogV2
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TopicUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils

object LoginManager {
    /**
     * This is set only when useOneKeyLogin is true, so otherwise it keeps whatever was assigned
     * before. Every report uses a safe call, so a null callback means the outcome goes unreported.
     */
    var loginCallback: LoginCallback? = null

    /** 登录前的登录状态 */
    private var loggedIn = false

    fun login(activity: FragmentActivity, builder: LoginConfig) {
        if (builder.useOneKeyLogin) {
            this.loginCallback = builder.loginCallBack
        }
        // Captured before any flow starts, so every LoginInfo reports the state from before the
        // login, not after it.
        this.loggedIn = UserManager.getInstance().isLoggedIn
        if (builder.onKeyLoginConfig != null) {
            // An already logged-in user gets no one-key flow and no callback at all.
            if (UserManager.getInstance().isLoggedIn) return
            if (builder.enablePrivacyCheck) {
                LoadingDialog.show(activity)
                // 兜底：延时关闭loading
                HandlerUtils.postDelayedToMain({ LoadingDialog.dismiss() }, 4500)
            }
            OneKeyLoginHelper.startLogin(
                activity,
                builder.onKeyLoginConfig!!.scene,
                builder.pageName,
                builder.enableOtherLogin
            )
            // Assigned after startLogin, and it replaces the handler left by any earlier one-key
            // request.
            OneKeyLoginHelper.loginCallback = OneKeyLoginCallback(builder, activity)
        } else {
            // 先关闭loading
            LoadingDialog.dismiss()
            // Drops the handler left from an earlier one-key request before taking the fallback
            // path.
            OneKeyLoginHelper.loginCallback = null
            this.launchLogin(activity, builder, loggedIn)
        }
    }

    /**
     * A non-null type only marks the activity intent as one-click. If there is no origin config,
     * status 2 is reported at once instead of showing any UI.
     */
    internal fun launchLogin(
        activity: FragmentActivity,
        builder: LoginConfig,
        loggedIn: Boolean,
        type: String? = null
    ) {
        if (builder.originLoginConfig != null) {
            // Mode 2 does nothing when the user is already logged in. Values other than 1 or 2
            // show nothing and report nothing.
            when (builder.originLoginConfig!!.mode) {
                2 -> {
                    if (!UserManager.getInstance().isLoggedIn) {
                        // 显示登录对话框
                        // 记录弹窗登录页面当时的时间
                        PreferenceStore.getInstance()
                            .putLong(
                                AppConstants.keyLoginDialogShowTime,
                                System.currentTimeMillis()
                            )

                        BottomLoginDialogV2.showLoginDialog(
                            activity.supportFragmentManager,
                            -1,
                            builder.pageName
                        )
                    }
                }

                1 -> {
                    val intent = Intent(activity, LoginActivity::class.java)
                    // The value of type is ignored: any non-null type adds "one_click".
                    type?.let {
                        intent.putExtra(LoginActivity.LOGIN_TYPE, "one_click")
                    }
                    intent.putExtra(
                        LoginActivity.LOGIN_CALL_BACK,
                        true
                    )
                    intent.putExtra(
                        LoginActivity.NEED_JUDGE_PERMISSION,
                        builder.enableOtherLogin
                    )
                    activity.startActivity(intent)
                    LoginAnalytics.logLoginPhoneShow(builder.pageName)
                }

                else -> {
                    //空实现
                }
            }
        } else {
            loginCallback?.onLoginSuccess(LoginInfo(loggedIn, 2))
        }
    }

    /**
     * Bound to one builder and activity. Each handler first dismisses the loading dialog that
     * login shows when the privacy check is enabled.
     */
    class OneKeyLoginCallback(
        private val builder: LoginConfig,
        private val activity: FragmentActivity,

        ) :
        LoginManagerCallback {
        /**
         * 登陆成功回调
         */
        override fun onLoginSucceeded(pageName: String) {
            if (builder.enablePrivacyCheck) LoadingDialog.dismiss()
            ToastUtils.show(activity, R.string.login_success_tip)
            notifyLoginSuccess(true)
        }

        /**
         * 登陆失败回调
         */
        override fun onLoginFailed(pageName: String) {
            if (builder.enablePrivacyCheck) LoadingDialog.dismiss()
            // This changes the shared config object, so later launches with this builder also open
            // LoginActivity. If there is no origin config, launchLogin reports status 2 instead.
            builder.originLoginConfig?.mode = 1
            // loggedIn is the outer field, read when the callback runs.
            launchLogin(activity, builder, loggedIn, "one_click")
        }

        /**
         * 注销登录
         */
        override fun onLogout(pageName: String) {
            if (builder.enablePrivacyCheck) LoadingDialog.dismiss()
            // A logout is reported as status 2 with the one-key flag set.
            loginCallback?.onLoginSuccess(LoginInfo(loggedIn, 2, true))
        }

        /**
         * 注销登录
         */
        override fun onAccountChanged(token: String?, pageName: String) {
            if (builder.enablePrivacyCheck) LoadingDialog.dismiss()
            // An account change is reported as status 1 through the same broadcast path used for a
            // failure.
            notifyLogout(true)
        }

        /**
         * 拿token失败
         */
        override fun onTokenFailed(pageName: String) {
            if (builder.enablePrivacyCheck) LoadingDialog.dismiss()
            // Unlike a failed login, this keeps the configured mode and passes no one-click type.
            launchLogin(activity, builder, loggedIn)
        }
    }

    fun releaseOneKeyLogin() {
        OneKeyLoginHelper.preloadLoginPage()
    }

    /**
     * The broadcast reaches only receivers in this app. isOneKeyLogin is true from the one-key
     * path and false from loginListener.
     */
    private fun notifyLoginSuccess(isOneKeyLogin: Boolean = false) {
        val intent = Intent()
        intent.action = AppConstants.userLoginActivityName
        LocalBroadcastManager.getInstance(AlnenorApplication.getInstance()).sendBroadcast(intent)
        // Status 0 is a completed login, 1 a failed one and 2 a cancelled one, as the callbacks read it.
        loginCallback?.onLoginSuccess(LoginInfo(loggedIn, 0, isOneKeyLogin))
    }

    private fun notifyLogout(isOneKeyLogin: Boolean = false) {
        val intent = Intent()
        intent.action = AppConstants.userLoginActivityName
        LocalBroadcastManager.getInstance(AlnenorApplication.getInstance()).sendBroadcast(intent)
        // Location topics are re-subscribed before status 1 is reported.
        TopicUtil.subscribeCurrentLocation()
        loginCallback?.onLoginSuccess(LoginInfo(loggedIn, 1, isOneKeyLogin))
    }

    /**
     * Maps outcomes from the other login flows: cancel to status 2, success to status 0 and
     * failure to status 1, each without the one-key flag.
     */
    var loginListener: LoginFlowCallback = object : LoginFlowCallback {
        // 登录取消
        override fun onCancel() {
            notifyLoginCancelled()
        }

        //登录成功回调
        override fun onSuccess() {
            notifyLoginSuccess()
        }

        //登录失败回调
        override fun onFail() {
            notifyLogout()
        }
    }

    private fun notifyLoginCancelled() {
        // Cancellation sends no broadcast, only the status.
        loginCallback?.onLoginSuccess(LoginInfo(loggedIn, 2))
    }

    const val INVITATION_TAG = "INVITATION"

}
