/*
 * Sends a social login request and routes the outcome to one of three paths. A null value, a
 * missing token or a failed request calls the listener's onFail. A result that needs verification
 * opens BindMobileActivity with the login type and OAuth token, and it finishes the calling
 * Activity. Otherwise the token fields are copied into a new UserInfo, stored in UserManager, and
 * used to fetch user details through ReqLoginUrlCallback.
 */
package com.alnenor.service

import analytics.LoginAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alnenor.activity.BindMobileActivity
import com.alnenor.activity.LoginActivity
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.util.AppConstants
import java.util.HashMap
import java.util.Locale

suspend fun reqLoginUrlResult(
    body: HashMap<String, String?>,
    service: UserLoginService,
    social: String,
    context: Context
) {
    // Only analytics uses socialKey. Any lowercased name containing "weibo" becomes "weibo", so
    // "SinaWeibo" is logged as "weibo".
    val socialKey = social.lowercase(Locale.getDefault()).let {
        if (it.contains("weibo")) "weibo" else it
    }
    val apiResult = connect(true) {
        reqLoginUrlRequest(body)
    }
    if (apiResult is ApiResult.Success) {
        val result = apiResult.value ?: run {
            service.getSimpleListener()?.onFail()
            return
        }

        // This runs before the verify branch, so it is logged even when the token later proves
        // null. The second argument is 1 for direct login and 0 when binding is needed.
        LoginAnalytics.logRegisterSuccess(socialKey, if (!result.isNeedVerify) 1 else 0)
        if (result.isNeedVerify) {
            //需要绑定手机号
            val intent = Intent(context, BindMobileActivity::class.java)
            intent.putExtra(LoginActivity.LOGIN_TYPE, social)
            intent.putExtra("oath_token", result.oauthToken)
            context.startActivity(intent)
            if (context is Activity) {
                context.finish()
            }
        } else {
            //登录成功
            val token = result.token
            if (token != null) {
                val userInfo = UserInfo()
                userInfo.token = token.accessToken
                userInfo.refreshToken = token.refreshToken
                userInfo.uuid = token.userId
                userInfo.accessTokenExpireTime = token.expiresAt.orZero()
                val userManager = UserManager.getInstance()
                // UserInfo is stored first and then passed to getUserDetailData, which leaves the
                // listener outcome to ReqLoginUrlCallback.
                userManager.setUserInfo(userInfo)
                //获取用户信息
                val userCenterService = UserCenterService.getInstance()
                userCenterService.getUserDetailData(
                    true,
                    userInfo,
                    ReqLoginUrlCallback(service)
                )
            } else {
                service.getSimpleListener()?.onFail()
            }
        }
    }
    // Only a Failure logs its message. A Success with a null value or no token calls onFail
    // without logging.
    if (apiResult is ApiResult.Failure) {
        service.getSimpleListener()?.onFail()
        AppLog.logError(AppConstants.callbackKey, "request error for:${apiResult.message}")
    }
}
