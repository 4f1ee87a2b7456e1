/*
 * Obtains an access token from the push service using the OAuth 2 client-credentials grant and
 * sends notification messages to device push tokens, using one shared OkHttpClient. getAccessToken
 * keeps the token in cachedToken under LOCK and passes it to a callback. sendPushMessage builds
 * the JSON body, posts it with that token as a bearer header and parses the per-token result.
 * sendTestNotification chains the two, and sendPushToDeviceToken and testSendPush first read this
 * device's token from AppInitializer.honorPushToken. Requests run on Dispatchers.IO, and the
 * callbacks that follow them are delivered on the main thread.
 */
package com.alnenor.util

import app.AppInitializer
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * A singleton, so the token cache and the HTTP client are shared by every caller in the process.
 */
object HonorPushTestUtil {
    const val TOKEN_URL = "https://iam.developer.honor.com/auth/token"
    const val PUSH_API_BASE_URL = "https://push-api.cloud.honor.com/api/v1"
    const val LOG_TAG = "HonorPushTest"
    /**
     * obtainTime defaults to the moment of construction, so building the instance right after the
     * token response makes that moment the reference for expiry. expiresIn is in seconds, as
     * returned by the server.
     */
    data class TokenInfo(
        val accessToken: String,
        val expiresIn: Int,
        val obtainTime: Long = System.currentTimeMillis()
    ) {
        // Treated as expired 60 seconds before the server-side expiry
        fun isValid(): Boolean {
            // Counts whole seconds since obtainTime; integer division truncates, so 59,999 ms
            // counts as 59 s. With expiresIn = 3600 the token stays valid while elapsed < 3540.
            // With expiresIn of 60 or less, including 0 when the field was missing, the check is
            // false at once.
            val elapsed = (System.currentTimeMillis() - obtainTime) / 1000
            return elapsed < (expiresIn - 60)
        }
    }

    /**
     * Guards only reads and writes of cachedToken; the HTTP request itself runs outside the lock.
     */
    private val LOCK = Object()

    /**
     * Holds a single token for the whole process and is not keyed by clientId. It is null until
     * the first successful token response and again after clearAccessTokenCache.
     */
    private var cachedToken: TokenInfo? = null

    /**
     * Created on the first request and then reused for both token and send calls. The 30-second
     * limits apply separately to connect, read and write.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * After this, the next getAccessToken call goes to the token endpoint even without
     * forceRefresh.
     */
    fun clearAccessTokenCache() {
        synchronized(LOCK) {
            cachedToken = null
            AppLog.logDebug(LOG_TAG, "已清除 Access Token 缓存")
        }
    }

    /**
     * Targets this device only. When the stored device token is null or empty, it reports failure
     * synchronously on the calling thread without any network call. Otherwise it delegates to
     * sendTestNotification with isTestMessage left at true.
     */
    fun sendPushToDeviceToken(
        clientId: String,
        clientSecret: String,
        appId: String,
        title: String = "测试通知",
        body: String = "这是一条发送到当前设备的测试推送消息",
        callback: (Boolean, String) -> Unit
    ) {
        val currentDeviceToken = AppInitializer.honorPushToken
        
        if (currentDeviceToken.isNullOrEmpty()) {
            callback(false, "当前设备未获取到荣耀 Push Token，请检查荣耀推送是否正常初始化")
            AppLog.logError(LOG_TAG, "荣耀 Push Token 为空")
            return
        }
        
        AppLog.logDebug(LOG_TAG, "当前设备荣耀 Push Token: $currentDeviceToken")
        
        sendTestNotification(
            clientId = clientId,
            clientSecret = clientSecret,
            appId = appId,
            pushToken = currentDeviceToken,
            title = title,
            body = body,
            callback = callback
        )
    }

    /**
     * Runs a fixed end-to-end send to this device with clickType 1, a custom action and a JSON
     * data payload. It reports only through the log and has no callback, so callers cannot observe
     * the outcome.
     */
    fun testSendPush() {
        val currentDeviceToken = AppInitializer.honorPushToken
        
        if (currentDeviceToken.isNullOrEmpty()) {
            AppLog.logError(LOG_TAG, "❌ Push Token 为空，无法推送！请先获取设备的荣耀 Push Token")
            return
        }
        
        AppLog.logDebug(LOG_TAG, "开始测试降水推送，目标 Token: $currentDeviceToken")
        
        getAccessToken(
            clientId = "YOUR_CLIENT_ID",
            clientSecret = "YOUR_CLIENT_SECRET",
            forceRefresh = false
        ) { success, token, expiresIn, error ->
            if (success && token != null) {
                AppLog.logDebug(LOG_TAG, "✅ 获取 Access Token 成功，有效期: $expiresIn 秒")
                
                // Built as a JSON object and then serialized, because sendPushMessage takes data
                // as a string field rather than a nested object.
                val data = JSONObject().apply {
                    put("event_type_detail", "6")
                    put("location", "116.397128,39.916527")
                    put("noti_id", "test_rain_${System.currentTimeMillis()}")
                    put("channel", "honor")
                    put("batch_id", "test_batch_001")
                }

                val dfReceiptPropertiesMap = JSONObject().apply {
                    put("ab_sdk_version", "test_1.0")
                }
                
                // Stored as a string value, so this nested object ends up as a quoted string with
                // escaped braces inside data.
                data.put("df_receipt_properties", dfReceiptPropertiesMap.toString())
                
                val dataString = data.toString()

                val appId = "YOUR_APP_ID"
                
                sendPushMessage(
                    accessToken = token,
                    appId = appId,
                    pushTokens = listOf(currentDeviceToken),
                    title = "降水提醒",
                    body = "您关注的地区即将降雨，点击查看详情",
                    clickType = 1,
                    clickAction = "com.privovel.com.push.custom",
                    data = dataString
                ) { success, requestId, failTokens, expireTokens, errorMsg ->
                    if (success) {
                        AppLog.logDebug(LOG_TAG, "✅ 降水推送发送成功！requestId: $requestId")
                        AppLog.logDebug(LOG_TAG, "点击通知后会根据VIP状态跳转：")
                        AppLog.logDebug(LOG_TAG, "- VIP/SVIP：跳转到 3h 降水地图页")
                        AppLog.logDebug(LOG_TAG, "- 普通用户：跳转到天气详情页")
                    } else {
                        AppLog.logError(LOG_TAG, "❌ 推送失败：$errorMsg")
                        if (failTokens != null) {
                            AppLog.logError(LOG_TAG, "失败的 Token: $failTokens")
                        }
                        if (expireTokens != null) {
                            AppLog.logError(LOG_TAG, "过期的 Token: $expireTokens")
                        }
                    }
                }
            } else {
                AppLog.logError(LOG_TAG, "❌ 获取 Access Token 失败：$error")
            }
        }
    }

    /**
     * The callback receives success, token, expiresIn and error text. On success the error is
     * null; on failure the token and expiresIn are null. The cached path passes the original
     * expiresIn, not the seconds remaining.
     */
    fun getAccessToken(
        clientId: String,
        clientSecret: String,
        forceRefresh: Boolean = false,
        callback: (Boolean, String?, Int?, String?) -> Unit
    ) {
        // Each call creates a new scope that is not tied to any lifecycle, so the caller cannot
        // cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            if (!forceRefresh) {
                var tokenInfo: TokenInfo? = null
                // Copies the reference under the lock and checks validity outside it. TokenInfo
                // has only val fields, so the copy stays consistent even if another thread
                // replaces cachedToken in the meantime.
                synchronized(LOCK) {
                    tokenInfo = cachedToken
                }

                if (tokenInfo != null && tokenInfo!!.isValid()) {
                    // Remaining seconds are expiresIn minus the elapsed time; for example, a 3600
                    // s token fetched 1000 s ago logs 2600.
                    AppLog.logDebug(LOG_TAG, "使用缓存的 Access Token，剩余有效期: ${tokenInfo!!.expiresIn - ((System.currentTimeMillis() - tokenInfo!!.obtainTime) / 1000)} 秒")
                    HandlerUtils.postToMain {
                        callback(true, tokenInfo!!.accessToken, tokenInfo!!.expiresIn, null)
                    }
                    return@launch
                } else if (tokenInfo != null) {
                    AppLog.logDebug(LOG_TAG, "缓存的 Access Token 已过期，重新获取")
                }
            } else {
                AppLog.logDebug(LOG_TAG, "强制刷新 Access Token")
            }

            try {
                // Each credential is URL-encoded so that characters such as & or = cannot break
                // the form fields.
                val formData = "grant_type=client_credentials&client_id=${URLEncoder.encode(clientId, "UTF-8")}&client_secret=${URLEncoder.encode(clientSecret, "UTF-8")}"
                val requestBody = formData.toRequestBody("application/x-www-form-urlencoded".toMediaType())

                val request = Request.Builder()
                    .url(TOKEN_URL)
                    .post(requestBody)
                    .build()

                // A blocking execute is acceptable because this runs on the IO dispatcher. The
                // body is read fully before the thread switch, because string() consumes it.
                val response = okHttpClient.newCall(request).execute()
                val responseBody = response.body?.string()

                // Parsing, caching and the callback all run on the main thread.
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && responseBody != null) {
                        try {
                            val jsonObject = JSONObject(responseBody)
                            val accessToken = jsonObject.optString("access_token")
                            // optInt yields 0 when expires_in is absent, which makes the cached
                            // token invalid at once (see isValid).
                            val expiresIn = jsonObject.optInt("expires_in")
                            val tokenType = jsonObject.optString("token_type")

                            // Only a non-empty access_token is cached. A successful HTTP reply
                            // with an empty or missing token is reported as a failure and leaves
                            // any earlier cached token in place.
                            if (accessToken.isNotEmpty()) {
                                synchronized(LOCK) {
                                    cachedToken = TokenInfo(accessToken, expiresIn)
                                }
                                AppLog.logDebug(LOG_TAG, "获取 Access Token 成功并已缓存, 有效期: $expiresIn 秒, 类型: $tokenType")
                                callback(true, accessToken, expiresIn, null)
                            } else {
                                val errorMsg = "Access Token 为空"
                                AppLog.logError(LOG_TAG, errorMsg)
                                callback(false, null, null, errorMsg)
                            }
                        } catch (e: Exception) {
                            val errorMsg = "解析响应失败: ${e.message}"
                            AppLog.logError(LOG_TAG, errorMsg)
                            callback(false, null, null, errorMsg)
                        }
                    } else {
                        // Covers non-2xx responses and a missing body; the raw body is included in
                        // the message for diagnosis.
                        val errorMsg = "获取 Access Token 失败: ${response.code}, $responseBody"
                        AppLog.logError(LOG_TAG, errorMsg)
                        callback(false, null, null, errorMsg)
                    }
                }
            } catch (e: IOException) {
                // Covers connection, timeout and read failures from execute() and string().
                withContext(Dispatchers.Main) {
                    val errorMsg = "网络请求异常: ${e.message}"
                    AppLog.logError(LOG_TAG, errorMsg)
                    callback(false, null, null, errorMsg)
                }
            }
        }
    }

    /**
     * clickType selects which click fields are sent. With 1, clickIntent is sent as intent and
     * clickAction as action; with 2, clickIntent is sent as url; any other value sends only the
     * type. The callback receives success, requestId, failed tokens, expired tokens and error
     * text.
     */
    fun sendPushMessage(
        accessToken: String,
        appId: String,
        pushTokens: List<String>,
        title: String,
        body: String,
        clickType: Int = 3,
        clickIntent: String? = null,
        clickAction: String? = null,
        data: String? = null,
        targetUserType: Int = 1,
        callback: (Boolean, String?, List<String>?, List<String>?, String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Three checks run before any network call and fail in this order: empty list,
                // duplicates, then more than 1000 tokens. For example, 1001 tokens containing one
                // duplicate fail on the duplicate check.
                if (pushTokens.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        val errorMsg = "Push Token 列表为空，必须至少指定一个目标设备"
                        AppLog.logError(LOG_TAG, errorMsg)
                        callback(false, null, null, null, "Push Token 列表不能为空，必须指定推送目标")
                    }
                    return@launch
                }
                
                // distinct() drops repeats, so ["a","b","a"] gives size 2 against 3 and the send
                // is rejected rather than quietly de-duplicated.
                val uniqueTokens = pushTokens.distinct()
                if (uniqueTokens.size != pushTokens.size) {
                    withContext(Dispatchers.Main) {
                        callback(false, null, null, null, "Push Token 列表中有重复项，请去重后再试")
                    }
                    return@launch
                }
                
                if (pushTokens.size > 1000) {
                    withContext(Dispatchers.Main) {
                        callback(false, null, null, null, "Push Token 数量不能超过1000个")
                    }
                    return@launch
                }

                // Title and body appear twice, in the top-level notification and again under
                // android.notification. data is added only when it is non-empty.
                val jsonObject = JSONObject().apply {
                    put("token", JSONArray(pushTokens))
                    
                    val notification = JSONObject().apply {
                        put("title", title)
                        put("body", body)
                    }
                    put("notification", notification)
                    
                    if (!data.isNullOrEmpty()) {
                        put("data", data)
                    }
                    
                    val android = JSONObject().apply {
                        // The time to live is sent as a duration string of 86400 seconds.
                        // targetUserType is passed through unchanged; sendTestNotification maps
                        // isTestMessage true to 1 and false to 0.
                        put("ttl", "86400s")
                        put("targetUserType", targetUserType)
                        val androidNotification = JSONObject().apply {
                            put("title", title)
                            put("body", body)
                            put("importance", "NORMAL")
                            
                            val clickActionObj = JSONObject().apply {
                                put("type", clickType)
                                if (clickType == 1) {
                                    if (!clickIntent.isNullOrEmpty()) {
                                        put("intent", clickIntent)
                                    }
                                    if (!clickAction.isNullOrEmpty()) {
                                        put("action", clickAction)
                                    }
                                } else if (clickType == 2) {
                                    if (!clickIntent.isNullOrEmpty()) {
                                        put("url", clickIntent)
                                    }
                                }
                            }
                            put("clickAction", clickActionObj)
                        }
                        put("notification", androidNotification)
                    }
                    put("android", android)
                }

                // Logs the full request with two-space indentation, including every target token.
                AppLog.logDebug(LOG_TAG, "推送请求 JSON: ${jsonObject.toString(2)}")

                val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                // Current epoch milliseconds as a decimal string, sent in the timestamp header.
                val timestamp = System.currentTimeMillis().toString()

                // appId is placed into the path as given, and the access token is sent as a Bearer
                // credential.
                val request = Request.Builder()
                    .url("$PUSH_API_BASE_URL/$appId/sendMessage")
                    .addHeader("Authorization", "Bearer $accessToken")
                    .addHeader("timestamp", timestamp)
                    .post(requestBody)
                    .build()

                val response = okHttpClient.newCall(request).execute()
                val responseBody = response.body?.string()

                withContext(Dispatchers.Main) {
                    AppLog.logDebug(LOG_TAG, "推送响应: code=${response.code}, body=$responseBody")
                    
                    // Success is decided by the code field in the JSON body, not by the HTTP
                    // status, so a non-2xx response that has a JSON body is still parsed here.
                    if (responseBody != null) {
                        try {
                            val jsonResponse = JSONObject(responseBody)
                            val code = jsonResponse.optInt("code")
                            val message = jsonResponse.optString("message")

                            // Within a code 200 reply, sendResult decides success. When data or
                            // sendResult is missing, it counts as false and the reply's message
                            // becomes the error text.
                            if (code == 200) {
                                val dataObj = jsonResponse.optJSONObject("data")
                                val sendResult = dataObj?.optBoolean("sendResult") ?: false
                                val requestId = dataObj?.optString("requestId")
                                val failTokensArray = dataObj?.optJSONArray("failTokens")
                                val expireTokensArray = dataObj?.optJSONArray("expireTokens")

                                // Both arrays are copied into lists. An empty or missing array is
                                // passed to the callback as null through takeIf.
                                val failTokens = mutableListOf<String>()
                                if (failTokensArray != null) {
                                    for (i in 0 until failTokensArray.length()) {
                                        failTokens.add(failTokensArray.getString(i))
                                    }
                                }

                                val expireTokens = mutableListOf<String>()
                                if (expireTokensArray != null) {
                                    for (i in 0 until expireTokensArray.length()) {
                                        expireTokens.add(expireTokensArray.getString(i))
                                    }
                                }

                                AppLog.logDebug(LOG_TAG, "推送成功: requestId=$requestId, sendResult=$sendResult")
                                // For example, sendResult true with failTokens ["x"] reports
                                // success with the requestId and ["x"], and the error stays null.
                                // When sendResult is false, the message is passed as the error.
                                callback(sendResult, requestId, failTokens.takeIf { it.isNotEmpty() }, expireTokens.takeIf { it.isNotEmpty() }, if (sendResult) null else message)
                            } else {
                                val errorDetail = "推送失败: code=$code, message=$message"
                                AppLog.logError(LOG_TAG, errorDetail)
                                callback(false, null, null, null, errorDetail)
                            }
                        } catch (e: Exception) {
                            val errorMsg = "解析响应失败: ${e.message}"
                            AppLog.logError(LOG_TAG, errorMsg)
                            callback(false, null, null, null, errorMsg)
                        }
                    } else {
                        // Reached only when the response has no body.
                        val errorMsg = "响应为空: code=${response.code}"
                        AppLog.logError(LOG_TAG, errorMsg)
                        callback(false, null, null, null, errorMsg)
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    val errorMsg = "网络请求异常: ${e.message}"
                    AppLog.logError(LOG_TAG, errorMsg)
                    callback(false, null, null, null, errorMsg)
                }
            }
        }
    }

    /**
     * Fetches a token, allowing the cached one, and sends a single-target message with clickType
     * 3, so no click fields are added. The two-argument callback gets a readable summary instead
     * of structured results.
     */
    fun sendTestNotification(
        clientId: String,
        clientSecret: String,
        appId: String,
        pushToken: String,
        title: String = "测试通知",
        body: String = "这是一条测试推送消息",
        isTestMessage: Boolean = true,
        callback: (Boolean, String) -> Unit
    ) {
        getAccessToken(clientId, clientSecret, false) { success, token, expiresIn, error ->
            if (success && token != null) {
                sendPushMessage(
                    accessToken = token,
                    appId = appId,
                    pushTokens = listOf(pushToken),
                    title = title,
                    body = body,
                    clickType = 3,
                    clickIntent = null,
                    clickAction = null,
                    data = null,
                    targetUserType = if (isTestMessage) 1 else 0
                ) { pushSuccess, requestId, failTokens, expireTokens, errorMsg ->
                    if (pushSuccess) {
                        callback(true, "推送成功！requestId: $requestId")
                    } else {
                        // Failed and expired tokens are appended on separate lines, joined with
                        // comma and space, and only when those lists are present.
                        val resultMsg = StringBuilder("推送失败: $errorMsg")
                        if (failTokens != null && failTokens.isNotEmpty()) {
                            resultMsg.append("\n失败的Token: ${failTokens.joinToString()}")
                        }
                        if (expireTokens != null && expireTokens.isNotEmpty()) {
                            resultMsg.append("\n过期的Token: ${expireTokens.joinToString()}")
                        }
                        callback(false, resultMsg.toString())
                    }
                }
            } else {
                // error carries the text built in getAccessToken.
                callback(false, "获取 Access Token 失败: $error")
            }
        }
    }
}
