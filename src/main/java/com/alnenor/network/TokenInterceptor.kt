/*
 * Keeps the user's or device's access token valid for outgoing OkHttp requests, and reacts when
 * the app's own servers reject a token. Each request that is not excluded first makes sure the
 * server clock offset is known. It then picks one of three actions: upgrade a token that has no
 * refresh token, refresh a token that is near expiry, or register a device token for a user who is
 * not logged in. If that action succeeds, the Authorization header is rewritten. Token state in
 * UserManager and the clock offset in AppInitializer.serverTimeGap are shared by every thread, so
 * all token-changing methods lock on the TokenInterceptor class object. A thread that waited on
 * the lock re-checks expiry and usually returns early. Each token call is built twice: once only
 * to get a Request to sign, then again with the signature headers attached.
 */
package com.alnenor.network

import android.content.Intent
import app.AppInitializer
import app.common.UrlConfig
import app.network.sign.RequestSigner
import com.alnenor.activity.LoginActivity
import com.alnenor.bean.BaseApiErrorEntity
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orZero
import com.alnenor.extension.parseLong
import com.alnenor.huawei.R
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * User token是否过期的拦截器
 */
class TokenInterceptor : Interceptor {

    /**
     * Holds the server error codes that handleErrorResponse checks, and the URL segments that turn
     * off token handling or trigger a simulated refresh.
     */
    companion object {
        const val TAG = "TokenInterceptor"

        // API 错误码常量
        /** Token无效或不存在 */
        const val CODE_TOKEN_INVALID = 10403

        /** Token已过期 */
        const val CODE_TOKEN_EXPIRED = 10402

        /** 时间戳错误 */
        const val CODE_TIMESTAMP_ERROR = 10631

        // 需要排除token验证的路径列表
        private val excludedPaths = listOf(
            "api/v1/token/refresh", // 排除token刷新请求路径
            "/api/v1/time", // 排除服务器时间获取路径
            "/api/v1/logout", // 排除登出请求路径
            "/api/v1/token/upgrade", // 排除许可证登陆
            "api/v1/sms/login", // 排除短信登录
            "/api/v1/token/device"
        )

        /**
         * 检查URL路径是否需要排除token验证
         */
        fun isExcludedPath(path: String): Boolean {
            // Matches by substring against the whole URL string, host and query included. Entries
            // without a leading slash, such as "api/v1/sms/login", therefore match wherever that
            // text appears.
            return excludedPaths.any { path.contains(it) }
        }

        // 模拟token刷新的路径
        private val fakeRefreshPaths = listOf(
            "/api/v1/fake_refresh_token"
        )

        /**
         * Uses the same substring matching as isExcludedPath. A URL containing the fake refresh
         * segment is answered locally by intercept and never sent.
         */
        fun isFakeRefreshPath(path: String): Boolean {
            for (fakePath in fakeRefreshPaths) {
                if (path.contains(fakePath)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Token过期时间阈值（分钟），默认理论值10分钟
     * 当token剩余有效时间小于此值时，认为需要刷新token
     */
    private val expiryThresholdMinutes = 10L
    /**
     * This one-hour window applies only to fake refresh paths: a request to such a path forces a
     * refresh when the token expires within the hour.
     */
    private val longExpiryThresholdMinutes = 60L
    /**
     * This five-minute window decides when a device token for a user who is not logged in must be
     * registered again.
     */
    private val refreshThresholdMinutes = 5L // 5分钟阈值

    /**
     * 获取当前服务器时间
     */
    fun currentServerTimeMillis(): Long {
        // serverTimeGap is stored as local minus server time, so subtracting it gives an estimate
        // of the server clock. For example, a local 1,000,000 ms with a gap of 3,000 gives a
        // server time of 997,000 ms.
        return System.currentTimeMillis() - AppInitializer.serverTimeGap
    }

    /**
     * 检查用户token是否即将在10分钟内过期
     *
     * @return true 如果token将在10分钟内过期，false 否则
     */
    fun isNearExpiry(): Boolean {
        val userInfo = UserManager.instance.userInfo
        // expiresAt is in seconds, so it is multiplied by 1000 to get milliseconds. A missing user
        // or expiry becomes 0, which always counts as near expiry.
        val expireTime = userInfo?.accessTokenExpireTime.orZero() * 1000 // 转换为毫秒
        val currentTime = currentServerTimeMillis()

        // 计算阈值时间（10分钟后的时间戳）
        val thresholdTime = currentTime + TimeUnit.MINUTES.toMillis(expiryThresholdMinutes)

        // Example: an expiry of 2,000 s is 2,000,000 ms. With the server time at 1,500,000 ms, the
        // threshold is 2,100,000 ms, so this returns true.
        return expireTime < thresholdTime
    }

    /**
     * 检查用户token是否即将在1小时内过期
     *
     * @return true 如果token将在1小时内过期，false 否则
     */
    fun isNearLongExpiry(): Boolean {
        val userInfo = UserManager.instance.userInfo
        val expireTime = userInfo?.accessTokenExpireTime.orZero() * 1000 // 转换为毫秒
        val currentTime = currentServerTimeMillis()

        // 计算1小时后的时间戳
        val thresholdTime = currentTime + TimeUnit.MINUTES.toMillis(longExpiryThresholdMinutes)

        // Uses the same comparison as isNearExpiry, but with a 60-minute window, so it returns
        // true in every case where isNearExpiry does.
        return expireTime < thresholdTime
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl().toString()
        // Requests whose URL contains an excluded segment skip clock sync, token work and 401
        // handling, and are sent exactly as given.
        if (isExcludedPath(url)) {
            return chain.proceed(request)
        }
        // A non-forced sync reaches the network only while the stored gap is still 0.
        syncServerTime(false)    // 非强制

        // A logged-in user with no refresh token holds a token that must be exchanged through
        // updateToken before it can be refreshed.
        val tokenNeedUpgrade =
            UserManager.instance.isLoggedIn && UserManager.instance.userInfo?.refreshToken.isNullOrEmpty()

        val tokenIsNearExpiry = isNearExpiry()

        val fakeRefresh = isFakeRefreshPath(url)

        val tokenIsNearLongExpiry = isNearLongExpiry()

        // 模拟刷新路径且token将在1小时内过期
        val fakeRefreshToken = fakeRefresh && tokenIsNearLongExpiry

        // Refreshing applies only to logged-in users. Visitors are handled by the device-token
        // branch below.
        val needRefresh = (UserManager.instance.isLoggedIn) && (tokenIsNearExpiry || fakeRefreshToken)

        val userInfo = UserManager.instance.userInfo
        val expireTime = userInfo?.accessTokenExpireTime.orZero() * 1000 // 转换为毫秒
        val currentTime = currentServerTimeMillis()

        //设备token需要注册
        val thresholdTime = currentTime + TimeUnit.MINUTES.toMillis(refreshThresholdMinutes)
        // For a user who is not logged in, the device token is renewed when it expires within five
        // minutes. A missing user info gives an expiry of 0, so registration is always attempted.
        val deviceTokenNeedRegister =
            !UserManager.instance.isLoggedIn && (expireTime < thresholdTime)

        var newRequest = request
        // At most one branch runs, in priority order: upgrade, then refresh, then device
        // registration. The header is re-attached only when that branch reports success.
        if (tokenNeedUpgrade) {
            val updateAgain = updateToken()
            if (updateAgain) {
                newRequest = attachAuthHeader(request)
            }
        } else if (needRefresh) {
            var refresh = refreshAccessToken(fakeRefreshToken)
            if (refresh) {
                newRequest = attachAuthHeader(request)
            }
        } else if (deviceTokenNeedRegister) {
            var refresh = refreshDeviceToken()
            if (refresh) {
                newRequest = attachAuthHeader(request)
            }
        }

        // A request that already carries a stale Authorization value gets the current one, which
        // covers a token that another thread refreshed in the meantime. Requests with no
        // Authorization header get none here unless a branch above succeeded.
        if (newRequest.headers["Authorization"] != null && newRequest.headers["Authorization"] != UserManager.instance.getAuthHeader()) {
            newRequest = attachAuthHeader(newRequest)
        }

        // 模拟刷新路径直接返回假的数据，避免真正调用接口
        if (fakeRefresh) {
            // The token side effect has already run above, so the fake path returns an empty 200
            // built on the original request without touching the network.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body("".toResponseBody(null))
                .build()
        }

        val proceed = chain.proceed(newRequest)

        // Only responses whose full URL starts with one of the three configured base URLs have
        // their body inspected. Others are returned unchanged.
        val host = newRequest.url.toString()
        // 仅处理自有域名的响应
        if (!host.startsWith(UrlConfig.biz) && !host.startsWith(UrlConfig.apiDomain) && !host.startsWith(UrlConfig.starPluckerDomain)) return proceed

        // 检查响应状态码
        val body = proceed.body
        if (body != null) {
            // string() reads and closes the body, so a new body must be built from this text
            // before the response is returned.
            val responseBody = body.string()
            try {
                // On a 401, the tokens are force-refreshed so that later requests use new ones.
                // This response is still returned with its 401, and the request is not retried.
                if (proceed.code == 401) {
                    if (!UserManager.instance.isLoggedIn) {
                        //设备token更新
                        refreshDeviceToken(true)
                    }
                    // 进行强制刷新
                    refreshAccessToken(true)

                    AppLog.logDebug(
                        "api_401_error",
                        "401=${newRequest.url.toUrl()} msg $responseBody"
                    )
                }
                // The body is rebuilt from the buffered text with the original content type, so
                // callers can still read it.
                val newBody = responseBody.toResponseBody(body.contentType())
                return proceed.newBuilder().body(newBody).build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return proceed
    }

    /**
     * 设备token更新 强制刷新
     */
    fun refreshDeviceToken(isLoginRequired: Boolean = false): Boolean {
        // 双校验锁，防止多个线程同时请求refresh token的接口
        var success = AtomicBoolean(false)
        // Every token method locks on the same class object, so across all instances only one
        // refresh, upgrade, registration, sync or logout runs at a time.
        synchronized(TokenInterceptor::class.java) {

            val userInfo = UserManager.instance.userInfo
            val expireTime = userInfo?.accessTokenExpireTime.orZero() * 1000 // 转换为毫秒
            val currentTime = currentServerTimeMillis()

            // 计算阈值时间（5分钟后的时间戳）
            val thresholdTime = currentTime + TimeUnit.MINUTES.toMillis(refreshThresholdMinutes)

            val needRefresh = expireTime < thresholdTime

            // Returns true without a network call when the token is still valid for more than five
            // minutes and no forced run was asked for. Here true means the current token is
            // usable.
            if (!needRefresh && !isLoginRequired) {
                return true
            }

            val requestId = UUID.randomUUID().toString()
            val deviceId = AppUtils.getDeviceId(AppInitializer.getContext())
            val originTimestamp = currentServerTimeMillis()
            val json = JSONObject()
            // A null refresh token makes org.json's put drop the key, so the body can be an empty
            // object.
            json.put("refresh_token", UserManager.instance.userInfo?.refreshToken)

            val requestBody = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            val userAgent = HeaderInterceptor.getUserAgent()
            try {
                val bizApiService = RestDataSource.bizApiService
                // This first call, with empty headers, exists only so that its Request can be
                // signed. It is cancelled below and never executed.
                val accessTokenCall = bizApiService.registerDeviceToken(requestBody, emptyMap())
                val request = accessTokenCall.request()
                val sign =
                    RequestSigner.sign(request, userAgent, deviceId, requestId, originTimestamp)
                // The signature header has the form "sign=<signature>;time=<timestamp>", using the
                // same timestamp that was passed to the signer.
                val signature = "sign=$sign;time=$originTimestamp"
                val header = mapOf(
                    "X-Signature" to signature,
                    "User-Agent" to userAgent,
                    "Device-Id" to deviceId,
                    "X-Request-ID" to requestId,
                )
                accessTokenCall.cancel()

                // A fresh call is executed synchronously, on the interceptor's thread and inside
                // the lock, with the signature, user agent, device id and request id headers.
                val execute = bizApiService.registerDeviceToken(requestBody, header).execute()
                val refreshToken = execute.body()
                if (refreshToken != null) {
                    // A brand-new UserInfo replaces the current one rather than updating it, so
                    // fields not set here, such as refreshToken, are absent. isLogin 0 marks the
                    // user as not logged in.
                    val deviceUserInfo = UserInfo()
                    deviceUserInfo.token = refreshToken.accessToken
                    deviceUserInfo.uuid = refreshToken.userId
                    deviceUserInfo.isVisitor = refreshToken.isVisitor
                    deviceUserInfo.accessTokenExpireTime = refreshToken.expiresAt

                    deviceUserInfo.isLogin = 0
                    // The new user info is saved before UserManager is switched to it, so both
                    // hold the same object.
                    UserDaoUtils.saveUser(deviceUserInfo)
                    success.set(true)
                    UserManager.instance.setUserInfo(deviceUserInfo)
                    AppLog.logDebug(
                        "device_token_success",
                        "device_token_success"
                    )
                } else {
                    try {
                        AppLog.logDebug(
                            "device_token_error",
                            "error ${execute.errorBody()?.string()}}"
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

            } catch (e: Throwable) {
                AppLog.logDebug(
                    "device_token_error",
                    "exception = ${e.message}"
                )
                e.printStackTrace()
            }
        }
        // Returns false when the body was null or an exception was thrown, and true only after the
        // new device user has been stored.
        return success.get()
    }


    /**
     * token 更新，强制刷新
     */
    fun refreshAccessToken(force: Boolean = false): Boolean {
        // 双校验锁，防止多个线程同时请求refresh token的接口
        var success = AtomicBoolean(false)
        synchronized(TokenInterceptor::class.java) {
            // Expiry is re-checked inside the lock, so threads that waited while another thread
            // refreshed see the new expiry and return true.
            val needRefresh = isNearExpiry()
            if (!needRefresh && !force) {
                return true
            }

            val refreshToken = UserManager.instance.userInfo?.refreshToken
            // Without a refresh token nothing can be exchanged, so this returns false with no
            // network call.
            if (refreshToken.isNullOrEmpty()) {
                AppLog.logDebug(
                    "token_refresh_error",
                    "refreshToken is null"
                )
                return false
            }

            val requestId = UUID.randomUUID().toString()
            val deviceId = AppUtils.getDeviceId(AppInitializer.getContext())
            val originTimestamp = currentServerTimeMillis()
            val json = JSONObject()
            json.put("refresh_token", UserManager.instance.userInfo?.refreshToken)

            val requestBody = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            val userAgent = HeaderInterceptor.getUserAgent()
            try {
                val bizApiService = RestDataSource.bizApiService
                val accessTokenCall = bizApiService.refreshToken(requestBody, emptyMap())
                val request = accessTokenCall.request()
                val sign =
                    RequestSigner.sign(request, userAgent, deviceId, requestId, originTimestamp)
                val signature = "sign=$sign;time=$originTimestamp"

                val header = mapOf(
                    "X-Signature" to signature,
                    "User-Agent" to userAgent,
                    "Device-Id" to deviceId,
                    "X-Request-ID" to requestId,
                )
                accessTokenCall.cancel()

                val execute = bizApiService.refreshToken(requestBody, header).execute()
                val refreshToken = execute.body()
                val userInfo = UserManager.instance.userInfo
                // Success requires both a response body and a current user. The user object from
                // UserManager is then updated in place and saved.
                if (refreshToken == null || userInfo == null) {
                    AppLog.logDebug(
                        "token_refresh_error",
                        "${execute.message()}}"
                    )
                } else {
                    AppLog.logDebug(
                        "token_refresh_success",
                        "refresh_success"
                    )
                    userInfo.token = refreshToken.accessToken
                    userInfo.refreshToken = refreshToken.refreshToken
                    userInfo.uuid = refreshToken.userId
                    userInfo.accessTokenExpireTime = refreshToken.expiresAt
                    UserDaoUtils.saveUser(userInfo)
                    success.set(true)
                }
                // Runs whether or not the refresh succeeded, so a 401 here logs the user out and a
                // timestamp error corrects the clock offset.
                handleErrorResponse(execute)

            } catch (e: Throwable) {
                AppLog.logDebug(
                    "token_refresh_error",
                    e.message ?: ""
                )
                e.printStackTrace()
            }
        }
        return success.get()
    }

    /**
     * 处理错误响应体，并根据错误码进行相应处理
     */
    fun <T : BaseApiErrorEntity> handleErrorResponse(
        response: retrofit2.Response<T>
    ) {
        // For successful responses errorBody is normally null, so the parser gets an empty string.
        var errorBodyString: String? = ""
        try {
            errorBodyString = response.errorBody()?.string()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val errorResponse = GsonUtils.fromJsonSafe<BaseApiErrorEntity>(
            errorBodyString ?: "", BaseApiErrorEntity::class.java
        )

        // A 401 always logs the user out. The server's message is shown only for the token-expired
        // code; otherwise the default expired-token string is used.
        if (response.code() == 401) {
            AppLog.logDebug(
                "token_401_error",
                "401=code ${response.body()?.errorCode} msg ${response.message()} "
            )
            if (errorResponse != null && errorResponse.errorCode == CODE_TOKEN_EXPIRED) {
                redirectToLogin(errorResponse.errorMsg ?: "")
            } else {
                redirectToLogin()
            }
        } else if (response.code() == 400 && errorResponse != null && errorResponse.errorCode == CODE_TIMESTAMP_ERROR) {
            val timestampMillis =
                response.headers().get("X-Timestamp").parseLong()
            if (timestampMillis > 0) {
                val localTimeMillis = System.currentTimeMillis()
                val timeDifference = localTimeMillis - timestampMillis
                // 更新服务器时间偏移量
                AppInitializer.serverTimeGap = timeDifference
            } else {
                // When the header gives no positive value, the offset is fetched from the time
                // endpoint instead.
                syncServerTime(true)
            }
        }
    }

    /**
     * 同步服务器时间
     */
    fun syncServerTime(force: Boolean) {
        synchronized(TokenInterceptor::class.java) {
            // A gap of 0 means "not yet synced", so a true offset of exactly 0 causes another
            // fetch on every non-forced call.
            if (AppInitializer.serverTimeGap == 0L || force) {
                try {
                    val execute = RestDataSource.bizApiService.getServerTime()
                        .execute()
                    val serverTime = execute.body()
                    // The gap is stored as local minus server time, which is the same sign
                    // convention that currentServerTimeMillis subtracts.
                    if (serverTime != null) {
                        // 更新服务器时间偏移量
                        AppInitializer.serverTimeGap = System.currentTimeMillis() - serverTime.timestamp
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 更新token
     */
    fun updateToken(): Boolean {
        synchronized(TokenInterceptor::class.java) {

            // The upgrade condition is re-checked inside the lock. If another thread has already
            // stored a refresh token, this returns false without a network call.
            val tokenNeedUpgrade =
                UserManager.instance.isLoggedIn && UserManager.instance.userInfo?.refreshToken.isNullOrEmpty()

            if (!tokenNeedUpgrade) {
                return false
            }

            if (!UserManager.instance.userInfo?.refreshToken.isNullOrEmpty()) {
                return true
            }
            val requestId = UUID.randomUUID().toString()
            val deviceId = AppUtils.getDeviceId(AppInitializer.getContext())
            val originTimestamp = currentServerTimeMillis()
            val json = JSONObject()
            // The upgrade call sends the current access token under "token" and gets back a full
            // token set, including a refresh token.
            json.put("token", UserManager.instance.getToken())

            val requestBody = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            val userAgent = HeaderInterceptor.getUserAgent()
            try {
                val bizApiService = RestDataSource.bizApiService
                val accessTokenCall = bizApiService.upgradeToken(requestBody, emptyMap())
                val request = accessTokenCall.request()
                val sign =
                    RequestSigner.sign(request, userAgent, deviceId, requestId, originTimestamp)
                val signature = "sign=${sign};time=$originTimestamp"

                val header = mapOf(
                    "X-Signature" to signature,
                    "User-Agent" to userAgent,
                    "Device-Id" to deviceId,
                    "X-Request-ID" to requestId,
                )
                accessTokenCall.cancel()

                val execute = bizApiService.upgradeToken(requestBody, header).execute()
                val refreshToken = execute.body()
                if (refreshToken != null) {
                    AppLog.logDebug(
                        "token_update_success",
                        "update-success"
                    )
                    val userInfo = UserManager.instance.userInfo

                    if (userInfo != null) {
                        val newRefreshToken = refreshToken.refreshToken
                        if (newRefreshToken.isNullOrEmpty()) {
                            AppLog.logDebug(
                                "token_update_error",
                                "refresh token is null"
                            )
                        }
                        // The fields are stored even when the new refresh token is empty, in which
                        // case the return value below is false.
                        userInfo.token = refreshToken.accessToken
                        userInfo.refreshToken = refreshToken.refreshToken
                        userInfo.uuid = refreshToken.userId
                        userInfo.accessTokenExpireTime = refreshToken.expiresAt
                        UserDaoUtils.saveUser(userInfo)
                    } else {
                        AppLog.logDebug("token_update_error", "user info is null")
                    }
                } else {
                    AppLog.logDebug(
                        "token_update_error",
                        "update-error-token-null${execute.message()}"
                    )
                }
                // Error handling runs here as in refreshAccessToken, so a 401 from the upgrade
                // call logs the user out.
                handleErrorResponse(execute)

            } catch (e: Throwable) {
                AppLog.logDebug("token_update_error", e.message ?: "")
                e.printStackTrace()
            }
        }
        // The result comes from the stored state, not from the call: true only if a non-empty
        // refresh token is now present.
        return !UserManager.instance.userInfo?.refreshToken.isNullOrEmpty()
    }

    /**
     * 为请求添加认证头
     */
    fun attachAuthHeader(request: Request): Request {
        // header() replaces any existing Authorization value rather than adding a second one.
        return request.newBuilder()
            .header("Authorization", UserManager.instance.getAuthHeader())
            .build()
    }

    fun redirectToLogin(errorMsg: String = "", pwdUpdateMsg: Boolean = false) {
        // The lock plus the login check mean that several concurrent 401s log the user out only
        // once.
        synchronized(TokenInterceptor::class.java) {
            if (!UserManager.instance.isLoggedIn) {
                return // Already logged out or kicked out.
            }
            UserManager.instance.userInfo?.isLogin = 0

            // 判断是否是更新了密码
            val message: String = when {
                // When the password was changed, an empty message is passed. Otherwise the
                // server's message is used, falling back to the default expired-token string.
                pwdUpdateMsg -> ""
                errorMsg.isEmpty() -> ResourceUtil.getString(R.string.sms_wrong_token_expired)
                else -> errorMsg
            }
            UserManager.instance.logout(message, false)

            // The login screen opens only while some activity is in front. NEW_TASK is required
            // because the start comes from the application context rather than an activity.
            if (AppInitializer.getTopActivity() != null) {
                val intent = Intent(AppInitializer.getContext(), LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppInitializer.getContext().startActivity(intent)
            }
        }

    }

}
