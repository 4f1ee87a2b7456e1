package com.alnenor.service

import android.content.Context
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.utils.AppLog
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取qq的unionId登录
 * */
suspend fun getQQLoginUnionIdAndLogin(
    accessToken: String?,
    map: HashMap<String, String?>,
    service: UserLoginService,
    context: Context,
    platformName: String
) {
    // Only a successful fetch leads to login. A failure is logged and reported to the simple
    // listener, as a failed login request is.
    when (val apiResult = connect {
        requestQQUnionId(accessToken)
    }) {
        is ApiResult.Success -> {
            try {
                // the response is wrapped as "callback(...);"
                val jsonObject =
                    JSONObject(apiResult.value.toString().replace("callback(", "")
                        .replace(");", "")
                        .trim { it <= ' ' })
                // getString throws JSONException when "unionid" is missing, so sendLoginUrl is
                // skipped and the failure is reported.
                map["uid"] = jsonObject.getString("unionid")
                map["app_name"] = "weather"
                service.reqLoginUrl(context, map, platformName)
            } catch (e: JSONException) {
                AppLog.logError(e.message!!)
                e.printStackTrace()
                service.getSimpleListener()?.onFail()
            }
        }
        is ApiResult.Failure -> {
            service.getSimpleListener()?.onFail()
            AppLog.logDebug(
                "getQQLoginUnionIdAndLogin",
                apiResult.toString()
            )
        }
    }
}
