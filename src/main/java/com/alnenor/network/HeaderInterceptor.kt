/*
 * Adds common identity, language, auth and tracing headers to every OkHttp request passing through
 * this interceptor, while the companion exposes the same kind of header set for code outside
 * OkHttp. intercept first lets token endpoints through untouched. Otherwise it appends fixed
 * headers, adds Accept-Language only when the caller has not set one, and drops Authorization on
 * logout. For login-style paths it also adds an X-Signature computed from the same User-Agent,
 * device ID and request ID it sends.
 */
package com.alnenor.network

import android.os.Build
import app.AppInitializer
import app.api.AppLog
import app.network.sign.RequestSigner
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import java.util.Locale
import java.util.UUID
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    companion object {

        // User-Agent 只保留可打印的 ASCII 字符
        private const val minPrintableChar = 32
        private const val maxPrintableChar = 126

        const val TAG = "HeaderInterceptor"
        /**
         * Every path list is matched by substring, so "/api/v1/logout/all" also counts as a logout
         * path.
         */
        private val favoritePlacePaths = listOf("/v3/favorite_places")
        private val logoutPaths = listOf("/api/v1/logout")
        private val tokenPaths = listOf("/api/v1/token/upgrade", "/api/v1/token/device", "/api/v1/token/refresh")
        private val loginPaths = listOf(
            "/api/v2/upload_credential",
            "/api/v1/sms/login",
            "/api/v1/mobile/login",
            "/api/v1/oauth/app/login",
            "/api/v1/oauth/verify",
            "/api/v1/identity_tags",
        )

        fun getHeaderMap(): Map<String, String> {
            // toMultimap yields a list per name; each name is added once in buildHeaders, so the
            // first entry is the only value.
            return buildHeaders().toMultimap().mapValues {
                it.value[0]
            }
        }

        /**
         * Each call generates a fresh X-Request-ID, so two calls never share one.
         */
        fun buildHeaders(): Headers {
            return Headers.Builder().add("User-Agent", getUserAgent())
                .add("Device-Id", AppUtils.getUUID(AppInitializer.context))
                .add("Accept-Language", getAcceptLanguage())
                .add("X-Request-ID", UUID.randomUUID().toString())
                .add("Authorization", UserManager.instance.getAuthHeader())
                .build()
        }

        fun getUserAgent(): String {
            // Characters outside 32..126 are dropped, so a non-ASCII model name loses those
            // letters while spaces survive.
            val output = "weather_pro/7.54.0 (${Build.MANUFACTURER}:${Build.MODEL}; android/${Build.VERSION.RELEASE})"
            return buildString {
                output.forEach {
                    if (it.code in minPrintableChar..maxPrintableChar) {
                        append(it)
                    }
                }
            }
        }

        // 这些 API 需要对请求参数进行签名
        fun isSignedPath(urlPath: String): Boolean {
            // Despite the list's name, isSignedPath is the only user of loginPaths, so adding a
            // path there makes it signed.
            loginPaths.forEach {
                if (urlPath.contains(it)) {
                    return true
                }
            }
            return false
        }

        // token 相关 API，跳过 Interceptor
        fun isTokenPath(urlPath: String): Boolean {
            tokenPaths.forEach {
                if (urlPath.contains(it)) {
                    return true
                }
            }
            return false
        }

        fun isLogoutPath(urlPath: String): Boolean {
            logoutPaths.forEach {
                if (urlPath.contains(it)) {
                    return true
                }
            }
            return false
        }

        fun isFavoritePlacePath(urlPath: String): Boolean {
            favoritePlacePaths.forEach {
                if (urlPath.contains(it)) {
                    return true
                }
            }
            return false
        }

        /**
         * Produces a BCP 47 tag such as "en-US" from the JVM default locale.
         */
        fun getAcceptLanguage(): String = Locale.getDefault().toLanguageTag()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Unlike the other checks, this matches against the full URL string, including host and
        // query, not just the path.
        if (isTokenPath(request.url.toUrl().toString())) {
            /// token 相关的接口跳过 Interceptor
            return chain.proceed(request)
        }

        val userAgent = getUserAgent()
        val requestId = UUID.randomUUID().toString()
        val deviceId = AppUtils.getUUID(AppInitializer.context)
        val originHeaders = request.headers
        // addHeader appends rather than replaces, so a header already set by the caller is sent
        // twice.
        val requestBuilder = request.newBuilder()
            .addHeader("User-Agent", userAgent).addHeader("Device-Id", deviceId!!)
            .addHeader("X-Request-ID", requestId)
            .addHeader("App-Name", "weather").addHeader("app-version", AppUtils.getVersionName())
            .addHeader("SSID", AppLog.getSsid())
        // Adding the default only when the header is missing or empty lets callers choose a
        // language per request.
        if (originHeaders.get("Accept-Language").isNullOrEmpty()) {
            requestBuilder.addHeader("Accept-Language", getAcceptLanguage())
        }
        if (!isLogoutPath(request.url.toUrl().path)) {
            requestBuilder.addHeader("Authorization", UserManager.instance.getAuthHeader())
        }

        // The signer receives the original request plus the exact userAgent, deviceId and
        // requestId values put in the headers, so the signature matches what is sent. The time
        // value is in milliseconds.
        if (isSignedPath(request.url.toUrl().path)) {
            val timestamp = System.currentTimeMillis()
            val sign = RequestSigner.sign(request, userAgent, deviceId, requestId, timestamp)
            val xSignature = "sign=$sign;time=$timestamp"
            requestBuilder.addHeader("X-Signature", xSignature)
        }

        request = requestBuilder.build()
        return chain.proceed(request)
    }
}
