/*
 * Exchanges a one-click login token for account tokens, caches them as the logged-in user, then
 * hands the callback to the user-detail fetch. The callback gets false directly when the request
 * fails or returns no value.
 */
package com.alnenor.service

import com.alnenor.bean.login.CodeLoginEntity
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.util.UserManager

/**
 * One click login service
 *
 * @param token
 * @param callBack
 */
suspend fun oneKeyLogin(token: String, callBack: (Boolean) -> Unit) {
    val apiResult = connect {
        oneKeyLoginRequest(token)
    }
    // On Failure the callback reports false.
    if (apiResult is ApiResult.Success) {
        val either: CodeLoginEntity? = apiResult.value
        // A success with a null value still counts as a failure, and nothing is cached.
        if (either == null) {
            callBack.invoke(false)
            return
        }
        val userInfo = UserInfo()
        userInfo.isLogin = 1
        userInfo.token = either.accessToken
        userInfo.refreshToken = either.refreshToken
        userInfo.uuid = either.userId
        userInfo.accessTokenExpireTime = either.expiresAt.orZero()
        //将用户登录信息缓存起来
        UserManager.getInstance().setUserInfo(userInfo)

        // The caller's callback is wrapped in OneKeyLoginCallback, which forwards the result
        // unchanged.
        UserCenterService.getInstance()
            .getUserDetailData(userInfo = userInfo, callBack = OneKeyLoginCallback(callBack))
    } else {
        callBack.invoke(false)
    }
}
