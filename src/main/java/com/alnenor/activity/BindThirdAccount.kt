/*
 * Binds a social account to the signed-in user. The SDK media type becomes a platform name, and
 * the bind request goes through connect. On success a toast shows and the activity reloads its
 * bound accounts.
 */
package com.alnenor.activity

import com.alnenor.bean.login.BindAccountParams
import com.alnenor.bean.login.getAppId
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.ToastUtils
import com.umeng.socialize.bean.SHARE_MEDIA

suspend fun bindThirdAccount(shareMedia: SHARE_MEDIA, accessToken: String, unionId: String, activity: UserActivity) {
    val params = BindAccountParams(
        accessToken = accessToken,
        platform = when (shareMedia) {
            // Only these three media map to names; any other media is sent with an empty platform.
            SHARE_MEDIA.WEIXIN -> "weixin"
            SHARE_MEDIA.SINA -> "weibo"
            SHARE_MEDIA.QQ -> "qq"
            else -> ""
        },
        uid = unionId,
        clientId = shareMedia.getAppId(),
    )

    val networkResult = connect(true) { RestDataSource.bizApiService.bindAccount(params) }
    if (networkResult is ApiResult.Success) {
        networkResult.value
        ToastUtils.showToast(activity, R.string.bind_success)
        activity.getBindAccounts()
    }
}
