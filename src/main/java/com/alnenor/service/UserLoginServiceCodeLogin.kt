/*
 * Logs in with an SMS code by sending CodeLoginParamsV2 to the business API's smsLogin inside
 * connect. On success it stores a new logged-in UserInfo in UserManager, then loads that user's
 * details by token. The caller learns the outcome only through getSimpleListener(): onSuccess once
 * the details load, and onFail if they don't or the login request fails.
 */
package com.alnenor.service

import com.alnenor.util.AppConstants
import com.alnenor.bean.login.CodeLoginEntity
import com.alnenor.bean.login.CodeLoginParamsV2
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orDefault
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil

/**
 * 验证码登录
 * @param phoneNumWithAreaCode 带区号的手机号
 * @param code 验证码
 * @param codeId codeId
 * @param phoneNum 保存到用户信息中的手机号
 */
internal suspend fun UserLoginService.codeLogin(
    phoneNumWithAreaCode: String,
    code: String,
    codeId: String,
    phoneNum: String,
) {
    val errorMsg = ResourceUtil.getString(R.string.login_failure_tip)
    when (val result = connect(true, errorMsg) {
        val loginParams = CodeLoginParamsV2(
            phoneNumWithAreaCode, code,
            codeId
        )
        RestDataSource.bizApiService.smsLogin(loginParams)
    }) {
        is ApiResult.Success -> {
            val codeLoginEntity: CodeLoginEntity? = result.value
            // A fresh UserInfo replaces any stored one; if the response value is null, the token,
            // refreshToken and uuid stay null while isLogin is still set to 1.
            val userInfo = UserInfo()
            userInfo.isLogin = 1
            userInfo.token = codeLoginEntity?.accessToken
            userInfo.refreshToken = codeLoginEntity?.refreshToken
            userInfo.uuid = codeLoginEntity?.userId
            // The phone number stored locally is phoneNum, not the area-coded number sent to the
            // server.
            userInfo.phoneNumb = phoneNum
            // A missing expiresAt is replaced by its orDefault value.
            userInfo.accessTokenExpireTime = codeLoginEntity?.expiresAt.orDefault()
            UserManager.getInstance().userInfo = userInfo
            // 根据 token 获取用户信息
            UserCenterService.instance.getUserDetailData(userInfo = userInfo) { isSuccess ->
                if (isSuccess) {
                    getSimpleListener()?.onSuccess()
                } else {
                    getSimpleListener()?.onFail()
                }
            }
        }
        is ApiResult.Failure -> {
            // The listener is told first, then the failure message from connect is logged.
            getSimpleListener()?.onFail()
            AppLog.logError(AppConstants.TAG, "request error for:" + result.message)
        }
    }
}
