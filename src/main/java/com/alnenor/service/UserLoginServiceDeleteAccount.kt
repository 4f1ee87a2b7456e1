/*
 * Deletes the account by sending the phone number, SMS code and codeId to destroyUser inside
 * connect. The outcome is reported only through callBack.
 */
package com.alnenor.service

import com.alnenor.bean.login.BindOrDelPhoneParams
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.ResourceUtil

/**
 * 删除账号
 */
internal suspend fun UserLoginService.deleteAccount(
    phoneNum: String,
    smsCode: String,
    codeId: String,
    callBack: (Boolean) -> Unit,
) {
    val errorMsg = ResourceUtil.getString(R.string.logout_failed)
    when (val result = connect(true, errorMsg) {
        RestDataSource.bizApiService.destroyUser(BindOrDelPhoneParams(phoneNum, smsCode, codeId))
    }) {
        is ApiResult.Success -> {
            // Any Success counts, even one whose value is null, unlike changePhone.
            callBack(true)
        }
        is ApiResult.Failure -> {
            callBack(false)
        }
    }
}
