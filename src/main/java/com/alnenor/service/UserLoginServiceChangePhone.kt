/*
 * Changes the bound phone number with a request run inside connect, then refreshes the user info
 * through UserCenterService with a ChangePhoneSyncListener for this context. A Success whose value
 * is null is treated as a failed bind and shows the bind-failure toast.
 */
package com.alnenor.service

import android.content.Context
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils

internal suspend fun UserLoginService.changePhone(
    areaCode: String, phoneNum: String, code: String, codeId: String,
    phoneToken: String, context: Context,
) {
    val errorMsg = ResourceUtil.getString(R.string.bind_filed)
    when (val result = connect(true, errorMsg) {
        // changePhoneRequest takes the code before the phone number, unlike this function's own
        // parameter order.
        changePhoneRequest(areaCode, code, phoneNum, codeId, phoneToken)
    }) {
        is ApiResult.Success -> {
            if (result.value != null) {
                UserCenterService.getInstance()
                    .getUserInfo(true, ChangePhoneSyncListener(context))
            } else {
                ToastUtils.showText(context, ResourceUtil.getString(R.string.bind_filed))
            }
        }
        is ApiResult.Failure -> {
        }
    }
}
