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
    // Only a successful fetch leads to login. A failure is just logged, and no listener hears
    // about it.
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
                // skipped and only the error is logged.
                map["uid"] = jsonObject.getString("unionid")
                map["app_name"] = "weather"
                service.reqLoginUrl(context, map, platformName)
            } catch (e: JSONException) {
                AppLog.logError(e.message!!)
                e.printStackTrace()
            }
        }
        is ApiResult.Failure -> {
            AppLog.logDebug(
                "getQQLoginUnionIdAndLogin",
                apiResult.toString()
            )
        }
    }
}
