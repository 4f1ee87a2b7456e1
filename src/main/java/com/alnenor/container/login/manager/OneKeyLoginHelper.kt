/*
 * Runs one-click phone-number login through the Umeng verify SDK from a single process-wide
 * object. startLogin switches to the main thread, stores loginType and pageName, and may ask once
 * for the phone-state permission. It then calls checkEnvironment, whose result arrives in
 * tokenListener. When that result contains the retry-env code, startLoginToken shows the auth page
 * and requests a token. A success code sends the token to UserLoginService, and every outcome is
 * reported through loginCallback. The SDK helper is created lazily and shares both listeners,
 * which read the pageName and loginType stored by the latest startLogin.
 */
package com.alnenor.container.login.manager

import analytics.LoginAnalytics
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.permission.PermissionUtils
import com.alnenor.application.AlnenorApplication
import com.alnenor.differ.reportConversion
import com.alnenor.huawei.R
import com.alnenor.service.UserLoginService
import com.alnenor.util.ClickThrottle
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.PermissionTipsToast
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import app.login.AuthUiConfigFactory

/**
 * 登录控制器
 */
object OneKeyLoginHelper {
    /** 环境检查类型  */
    private const val CHECK_ENV_TYPE = 2

    /** 超时时间  */
    private const val TIMEOUT_MS = 5000

    /**
     *  点击切换按钮的返回码
     */
    private const val CODE_SWITCH_LOGIN = "700002"

    /**
     * 取消登录returnCode
     */
    private const val CODE_CANCEL_LOGIN = "700000"

    /**
     *  点击其他登录方式 returnCode
     */
    private const val CODE_OTHER_LOGIN = "700001"

    /**
     * onTokenSuccess 中包含该返回码时拉起一键登录页
     */
    private const val CODE_RETRY_ENV = "600024"

    /**
     * onTokenSuccess 中的返回码，不按唤起失败处理
     */
    private const val CODE_CONFIG_ERROR = "600001"

    /**
     * onTokenSuccess returnCode  获取 token 成功
     */
    private const val CODE_SUCCESS = "600000"

    private const val TAG = "OneKeyLoginHelper"

    /**
     * 页面名称，用于埋点
     */
    private var pageName = "other"

    /**
     * Stays 1 until startLogin overwrites it. The retry path in onTokenSuccess reads it to build
     * the auth UI.
     */
    private var loginType: Int = 1

    /**
     * 预取号
     */
    fun preloadLoginPage() {
        // The first access creates the lazy helper and registers its listeners. Results go to
        // PreLoginListener, which only logs them.
        umVerifyHelper.accelerateLoginPage(TIMEOUT_MS, PreLoginListener())
    }

    /**
     * 一键登录入口
     */
    fun startLogin(
        activity: FragmentActivity,
        loginType: Int,
        pageName: String,
        useOneKeyLogin: Boolean = true
    ) {
        val currentContext = activity
        // Each call overwrites loginType and pageName, so callbacks that are still pending from an
        // earlier attempt read the newest values.
        HandlerUtils.postToMain {
            this.loginType = loginType
            this.pageName = pageName

            // The flag defaults to true. A stored value that is not a Boolean becomes null, which
            // is also treated as "show the tip".
            val showReadPhoneStateTip =
                PreferenceStore.getInstance()
                    .get("read_phone_state_permission_is_show", true) as? Boolean

            // 是第一次登录
            if (showReadPhoneStateTip != false && useOneKeyLogin) {
                // 首次进入登录界面，设置读取手机信息权限
                val hasPhoneStatePermission =
                    PermissionHelper.getInstance(currentContext).hasPhoneStatePermission()
                // When the permission is already granted, the flag stays true, so this branch is
                // checked again on the next login.
                if (hasPhoneStatePermission) {
                    checkEnvironment()
                } else {
                    PermissionTipsToast.getInstance().showPermissionTip(
                        activity,
                        activity.getString(R.string.permission_phone_state_name),
                        activity.getString(R.string.permission_phone_state_tips)
                    )
                    // The flag is cleared before the request, so the tip appears at most once even
                    // if the request throws.
                    PreferenceStore.getInstance().put("read_phone_state_permission_is_show", false)
                    try {
                        PermissionUtils.builderForActivity(currentContext)
                            .permissions("android.permission.READ_PHONE_STATE")
                            .request { allGranted, _, _ ->
                                PermissionTipsToast.getInstance().animateOutTips(activity)
                                // Runs whether or not the permission was granted, because
                                // allGranted is not consulted.
                                checkEnvironment()
                            }
                    } catch (e: Exception) {
                        // Here the tip is dismissed and checkEnvironment is not called, so this
                        // attempt ends with no callback.
                        e.printStackTrace()
                        PermissionTipsToast.getInstance().animateOutTips(activity)
                    }
                }
            } else {
                // Reached when the tip was already shown or useOneKeyLogin is false. Both cases
                // still run the environment check.
                checkEnvironment()
            }
        }
    }


    /**
     * 运营商点击回调接口
     */
    private val uiClickListener = UMAuthUIControlClickListener { code, context, jsonString ->
        AppLog.logDebug(TAG, "UMAuthUIControlClickListener=$code")
        // Any other code is only logged.
        when (code) {
            CODE_SWITCH_LOGIN -> {
                LoginAnalytics.logLoginOneClickButton()
            }
            CODE_CANCEL_LOGIN -> {
                umVerifyHelper.quitLoginPage()
            }
        }
    }

    private val tokenListener = object : UMTokenResultListener {

        override fun onTokenSuccess(ret: String?) {
            // This check runs on the raw string, on the SDK's callback thread and before parsing.
            // The retry uses the application context and the loginType from the last startLogin.
            if (ret != null && ret.contains(CODE_RETRY_ENV)) {
                startLoginToken(AlnenorApplication.getContext(), loginType)
                return
            }
            MobclickAgent.onEvent(AlnenorApplication.getContext(), "phoneTokenSucc")
            HandlerUtils.postToMain {
                // A null ret is parsed as an empty string. If parsing yields null, the result is
                // reported as a token failure.
                val tokenRet = GsonUtils.fromJsonSafe(ret.orEmpty(), UMTokenRet::class.java)
                if (tokenRet == null) {
                    loginCallback?.onTokenFailed(pageName)
                    return@postToMain
                }
                AppLog.logDebug(TAG, "tokenRet:" + tokenRet.msg + tokenRet.code)
                // The config-error code is only logged to analytics. It falls through both
                // branches below, so no callback is made.
                if (tokenRet.code == CODE_CONFIG_ERROR) {
                    LoginAnalytics.logLoginOneClick(pageName)
                }
                // For example, code "600000" sends the token to the server. If the server accepts
                // it, the page closes and success, conversion and registration are reported. If
                // not, the page closes and the token is handed to onAccountChanged.
                if (CODE_SUCCESS == tokenRet.code) {
                    UserLoginService.getInstance()
                        .oneKeyLogin(tokenRet.token) { success ->
                            if (success) {
                                umVerifyHelper.quitLoginPage()
                                loginCallback?.onLoginSucceeded(pageName)
                                reportConversion(
                                    AppInitializer.getContext(),
                                    AppConstants.TYPE_LOGIN,
                                    ""
                                )
                                LoginAnalytics.logRegisterSuccess("One-Click")
                            } else {
                                // 秒验登录失败，
                                umVerifyHelper.quitLoginPage()
                                loginCallback?.onAccountChanged(tokenRet.token, pageName)
                            }
                        }
                } else if (tokenRet.code != CODE_CONFIG_ERROR) {
                    AppLog.logDebug(TAG, "token 唤起失败，" + tokenRet.code + tokenRet.msg)
                    LoginAnalytics.logLoginOneClickFail(tokenRet.code, tokenRet.msg)
                }
            }
        }

        override fun onTokenFailed(ret: String?) {
            // handle token failed message
            HandlerUtils.postToMain {
                AppLog.logDebug(TAG, "onTokenFailed ret:$ret")
                val tokenRet = GsonUtils.fromJsonSafe(ret.orEmpty(), UMTokenRet::class.java)
                // A cancel reports onLogout and leaves the page as it is. Code 700001 closes the
                // page and reports onLoginFailed. Any other code, including an unparsable ret,
                // closes the page and reports onTokenFailed.
                if (TextUtils.equals(CODE_CANCEL_LOGIN, tokenRet?.code)) {
                    loginCallback?.onLogout(pageName)
                } else {
                    umVerifyHelper.hideLoginLoading()
                    umVerifyHelper.quitLoginPage()
                    if (TextUtils.equals(CODE_OTHER_LOGIN, tokenRet?.code)) {
                        loginCallback?.onLoginFailed(pageName)
                    } else {
                        loginCallback?.onTokenFailed(pageName)
                    }
                }
            }
        }
    }

    /**
     * Created on first access. tokenListener handles both the token and the auth results, and any
     * activity result closes the login page.
     */
    private val umVerifyHelper: UMVerifyHelper by lazy {
        val helper =
            UMVerifyHelper.getInstance(AlnenorApplication.getContext(), tokenListener)
        helper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        helper.setAuthListener(tokenListener)
        helper.setUIClickListener(uiClickListener)
        helper.setActivityResultListener { _, _, _ -> umVerifyHelper.quitLoginPage() }
        helper
    }

    /**
     * 检查终端是否支持一键登录
     */
    private fun checkEnvironment() {
        // Calls inside the throttle window are dropped with no callback. The type and page name
        // that startLogin stored stay in place.
        if (ClickThrottle.isRepeatClick()) {
            return
        }

        // Without Umeng initialized, the SDK is not touched and a token failure is reported.
        if (!UMConfigure.isInit) {
            AppLog.logError(TAG, "umeng is not init")
            loginCallback?.onTokenFailed(pageName)
            return
        }

        // Closes any page left open by an earlier attempt before a new check starts.
        umVerifyHelper.quitLoginPage()
        umVerifyHelper.checkEnvAvailable(CHECK_ENV_TYPE)
    }

    /**
     * 一键登录，获取 token
     */
    private fun startLoginToken(context: Context, loginType: Int) {
        AppLog.logDebug("OneKeyLoginHelper", "showOneKeyLoginUi $loginType")
        // Custom views are cleared and the UI config is rebuilt from loginType on each call, so a
        // changed loginType takes effect.
        umVerifyHelper.removeAuthRegisterXmlConfig()
        umVerifyHelper.removeAuthRegisterViewConfig()
        umVerifyHelper.setAuthUIConfig(AuthUiConfigFactory.createConfig(context, loginType))
        // The result arrives in tokenListener, and the timeout is 5000 ms.
        umVerifyHelper.getLoginToken(context, TIMEOUT_MS)
    }

    /**
     * Set by the caller before login starts. While it is null, every outcome is dropped silently.
     */
    var loginCallback: LoginManagerCallback? = null
}
